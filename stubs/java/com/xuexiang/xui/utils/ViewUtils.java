// Stand-in for XUI's ViewUtils (JitPack-only library, not served here): null-safe view state
// setters.
package com.xuexiang.xui.utils;

import android.view.View;
import android.widget.CompoundButton;

public final class ViewUtils {

    private ViewUtils() {
    }

    public static void setChecked(CompoundButton view, boolean isCheck) {
        if (view != null) {
            view.setChecked(isCheck);
        }
    }

    public static void setEnabled(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }
}
