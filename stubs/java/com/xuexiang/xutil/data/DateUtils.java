// Stand-in for XUtil's DateUtils (JitPack-only library, not served here).
package com.xuexiang.xutil.data;

public final class DateUtils {

    private DateUtils() {
    }

    /**
     * @return 当前时间的毫秒数
     */
    public static long getNowMills() {
        return System.currentTimeMillis();
    }
}
