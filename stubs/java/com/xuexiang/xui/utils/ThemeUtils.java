// Stand-in for XUI's ThemeUtils (JitPack-only library, not served here): reads colours from
// the context's theme.
package com.xuexiang.xui.utils;

import android.content.Context;
import android.content.res.TypedArray;

public final class ThemeUtils {

    private ThemeUtils() {
    }

    /**
     * 主题色（colorAccent）
     */
    public static int getMainThemeColor(Context context) {
        return resolveColor(context, androidx.appcompat.R.attr.colorAccent);
    }

    public static int resolveColor(Context context, int attr) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }
}
