/*
 * Pins each contact check with cases on both sides of its boundary. A phone number must be exactly
 * 11 digits with no prefix, and 13 and 19 are accepted as its start while 12 is not. A WeChat id
 * must start with a letter and contain no space; six characters pass, while five and twenty-one
 * fail. An email needs a single @ and a dotted domain.
 */
package com.valletor.watermarkcamera.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * 反馈页联系方式的校验规则：手机号、微信号、邮箱
 */
public class VerifyUtilsTest {

    @Test
    public void phone() {
        assertTrue(VerifyUtils.isPhone("13812345678"));
        assertTrue(VerifyUtils.isPhone("19900001111"));
        // Only the second digit differs from the first valid case, so the rejection comes from the
        // 12 prefix alone.
        assertFalse(VerifyUtils.isPhone("12812345678"));
        assertFalse(VerifyUtils.isPhone("1381234567"));
        assertFalse(VerifyUtils.isPhone("138123456789"));
        assertFalse(VerifyUtils.isPhone("+8613812345678"));
    }

    @Test
    public void wechat() {
        assertTrue(VerifyUtils.isWechat("wx_abc-12"));
        assertTrue(VerifyUtils.isWechat("abcdef"));
        assertFalse(VerifyUtils.isWechat("abcde"));
        assertFalse(VerifyUtils.isWechat("1abcdef"));
        assertFalse(VerifyUtils.isWechat("abc def"));
        // This is twenty-one letters and digits starting with a letter, so length is the only
        // thing that fails it.
        assertFalse(VerifyUtils.isWechat("a12345678901234567890"));
    }

    @Test
    public void email() {
        assertTrue(VerifyUtils.isEmail("user.name+tag@mail.example.com"));
        assertTrue(VerifyUtils.isEmail("a@b.cn"));
        assertFalse(VerifyUtils.isEmail("user@example"));
        assertFalse(VerifyUtils.isEmail("user.example.com"));
        assertFalse(VerifyUtils.isEmail("user@@example.com"));
    }
}
