/*
 * Holds only static helpers; the private constructor throws, so even a reflective call cannot
 * create an instance.
 */
package com.valletor.watermarkcamera.common.utils;

public final class StringUtil {

    private StringUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * null 或长度为 0 时返回 true（不去除空格，调用方需要时先 trim）
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
