// Stand-in for XUI's KeyboardUtils (JitPack-only library, not served here): the back/home key
// filter used from Activity.onKeyDown.
package com.xuexiang.xui.utils;

import android.view.KeyEvent;

public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /**
     * 禁用返回键和Home键：这两个键返回false，其它键返回true
     */
    public static boolean onDisableBackKeyDown(int keyCode) {
        return keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_HOME;
    }
}
