// Stand-in for XUI's XUI entry class (JitPack-only library, not served here): keeps the
// application context that the XUI utils below read.
package com.xuexiang.xui;

import android.app.Application;
import android.content.Context;

public class XUI {

    private static Application sContext;

    private static boolean sIsDebug;

    /**
     * 初始化，在 Application 中调用
     */
    public static void init(Application context) {
        sContext = context;
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new ExceptionInInitializerError("XUI.init(Application) has not been called");
        }
        return sContext;
    }

    /**
     * 调试模式开关（只记录，不影响控件行为）
     */
    public static void debug(boolean isDebug) {
        sIsDebug = isDebug;
    }
}
