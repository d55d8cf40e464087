// Stand-in for XUtil's ClickUtils (JitPack-only library, not served here): "press twice to
// exit" - the first press asks to retry, a second one within the interval exits.
package com.xuexiang.xutil.common;

import android.os.SystemClock;

public final class ClickUtils {

    private static long sLastExitClickTime;

    private ClickUtils() {
    }

    /**
     * 双击退出
     *
     * @param intervalMillis 两次点击的最大间隔（毫秒）
     * @param listener       退出监听
     */
    public static void exitBy2Click(long intervalMillis, OnClick2ExitListener listener) {
        long now = SystemClock.uptimeMillis();
        if (sLastExitClickTime != 0 && now - sLastExitClickTime < intervalMillis) {
            sLastExitClickTime = 0;
            listener.onExit();
        } else {
            sLastExitClickTime = now;
            listener.onRetry();
        }
    }

    public interface OnClick2ExitListener {
        /**
         * 再点击一次
         */
        void onRetry();

        /**
         * 退出
         */
        void onExit();
    }
}
