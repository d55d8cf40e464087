// Stand-in for XUtil's Logger (JitPack-only library, not served here): writes to logcat
// through android.util.Log.
package com.xuexiang.xutil.common.logger;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void eTag(String tag, Throwable t) {
        Log.e(tag, "", t);
    }

    public static void iTag(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
