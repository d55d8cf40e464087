// Stand-in for XUI's StatusBarUtils (JitPack-only library, not served here): immersive status
// bar, icon colour mode and status bar height on the activity's window.
package com.xuexiang.xui.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /**
     * 沉浸式状态栏：内容延伸到状态栏下，状态栏透明
     */
    public static void translucent(Activity activity) {
        translucent(activity, Color.TRANSPARENT);
    }

    private static void translucent(Activity activity, int colorStatusBar) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(colorStatusBar);
    }

    /**
     * 设置沉浸式状态栏样式
     *
     * @param isDark         是否是深色的状态栏（浅色图标）
     * @param colorStatusBar 状态栏颜色
     */
    public static void initStatusBarStyle(Activity activity, boolean isDark, int colorStatusBar) {
        translucent(activity, colorStatusBar);
        if (isDark) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            setStatusBarLightMode(activity);
        }
    }

    /**
     * 状态栏亮色模式（深色图标）
     */
    public static boolean setStatusBarLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // This stub only adds the light-status-bar flag and always returns true, whereas XUI
        // returns whether light mode could actually be applied on the device.
        return true;
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
