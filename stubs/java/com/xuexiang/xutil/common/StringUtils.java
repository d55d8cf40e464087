// Stand-in for XUtil's StringUtils (JitPack-only library, not served here).
package com.xuexiang.xutil.common;

public final class StringUtils {

    private StringUtils() {
    }

    /**
     * @return 字符串为null或长度为0
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
