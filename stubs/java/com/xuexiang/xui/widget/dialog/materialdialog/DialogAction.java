// Stand-in for XUI's MaterialDialog DialogAction (JitPack-only library, not served here): which
// dialog button was pressed.
package com.xuexiang.xui.widget.dialog.materialdialog;

public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
