/*
 * Reads and writes the cached MineInfo, UserInfo and privacy-consent flag in MMKV through
 * MMKVUtils under fixed keys.
 */
package com.valletor.watermarkcamera.common.utils;

import com.valletor.watermarkcamera.common.entity.MineInfo;
import com.valletor.watermarkcamera.common.entity.UserInfo;
import com.valletor.watermarkcamera.utils.MMKVUtils;

public final class SettingUtils {

    private SettingUtils() {
        // Throwing blocks instantiation, even through reflection.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 获取本地保存的MineInfo
     */
    public static MineInfo getMineInfo() {

        // Returns null when nothing was stored under this key.
        MineInfo mineInfo = MMKVUtils.getObject("mine_info_key", MineInfo.class, null);
        return mineInfo;
    }

    public static UserInfo getUserInfo() {
        return MMKVUtils.getObject("user_info_key_xundianxhzj", UserInfo.class, null);
    }

    /**
     * 隐私协议是否同意
     */
    public static int getPrivacyAgreed() {
        // Returns 0 until setPrivacyAgreed stores a value; the meaning of other values is left to
        // callers.
        return MMKVUtils.getInt("is_agree_privacy_key", 0);
    }

    public static void setPrivacyAgreed(int isAgreed) {
        MMKVUtils.put("is_agree_privacy_key", isAgreed);
    }

    /**
     * 保存MineInfo
     *
     * @param mineInfo 需要保存的MineInfo
     */
    public static void setMineInfo(MineInfo mineInfo) {
        // Overwrites any MineInfo stored before.
        MMKVUtils.put("mine_info_key", mineInfo);
    }

    public static void setUserInfo(UserInfo user) {
        MMKVUtils.put("user_info_key_xundianxhzj", user);
    }
}
