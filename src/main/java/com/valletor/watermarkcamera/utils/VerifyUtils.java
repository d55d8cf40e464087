/*
 * Validates contact strings with precompiled patterns; each check requires the whole string to
 * match, not just a part of it.
 */
package com.valletor.watermarkcamera.utils;

import java.util.regex.Pattern;

/**
 * 联系方式校验：手机号、微信号、邮箱
 */
public final class VerifyUtils {

    // 大陆手机号：1 开头，第二位 3-9，共 11 位
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    // 微信号：6-20 位，字母开头，可含字母、数字、下划线和减号
    private static final Pattern WECHAT = Pattern.compile("^[a-zA-Z][-_a-zA-Z0-9]{5,19}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    private VerifyUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Pattern.matcher throws on null, so callers must pass a string.
     */
    public static boolean isPhone(String text) {
        return PHONE.matcher(text).matches();
    }

    public static boolean isWechat(String text) {
        return WECHAT.matcher(text).matches();
    }

    public static boolean isEmail(String text) {
        return EMAIL.matcher(text).matches();
    }
}
