// Stand-in for XUI's XToastUtils (JitPack-only library, not served here): shows a toast with
// the XUI.init context, always on the main thread.
package com.xuexiang.xui.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.xuexiang.xui.XUI;

public final class XToastUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private XToastUtils() {
    }

    public static void toast(CharSequence message) {
        show(message);
    }

    public static void error(CharSequence message) {
        show(message);
    }

    public static void error(Throwable error) {
        show(error.getMessage() != null ? error.getMessage() : "");
    }

    public static void info(CharSequence message) {
        show(message);
    }

    public static void success(CharSequence message) {
        show(message);
    }

    public static void warning(CharSequence message) {
        show(message);
    }

    /**
     * Every level (toast, error, info, success, warning) ends up here as the same plain short
     * system toast, so this stub shows them all alike, while XUI gives each level its own styled
     * toast.
     */
    private static void show(final CharSequence message) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            Toast.makeText(XUI.getContext(), message, Toast.LENGTH_SHORT).show();
        } else {
            MAIN_HANDLER.post(() -> Toast.makeText(XUI.getContext(), message, Toast.LENGTH_SHORT).show());
        }
    }
}
