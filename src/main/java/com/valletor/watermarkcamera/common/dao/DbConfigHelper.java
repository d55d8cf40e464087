/*
 * Provides app-wide static helpers. getVip turns the recharge state, a UserInfo and locally stored
 * free-membership values into the two texts of a MineVip. getAppVersionName reads the package
 * version once and caches it in a static field.
 */
package com.valletor.watermarkcamera.common.dao;

import android.text.TextUtils;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.valletor.watermarkcamera.MyApp;
import com.valletor.watermarkcamera.common.dialog.VipDialog;
import com.valletor.watermarkcamera.common.entity.MineVip;
import com.valletor.watermarkcamera.common.utils.Utils;
import com.valletor.watermarkcamera.utils.MMKVUtils;

public class DbConfigHelper {

    public static String emptyText = "";

    public static IWXAPI wxApi;

    /**
     * 获取vip信息
     */
    public static MineVip getVip(UserInfo userInfo) {
        // 充值未开启时显示永久会员
        if (!VipDialog.isRechargeOpen()) {
            MineVip mineVip = new MineVip("永久会员", "永久有效");
            return mineVip;
        }
        // Reached only when recharge is open; a null user falls through to the guest entry at the
        // end.
        if (userInfo != null) {
            MineVip mineVip = new MineVip("游客", "");
            // Types 1, 2 and 3 show vipTime formatted by Utils.formatUtcTime, 9 shows a fixed
            // never-expiring text, and any other type falls back to the free membership kept in
            // MMKV.
            if (userInfo.getVipType() == 1) {
                mineVip.setDescription("周卡会员");
                mineVip.setTitle(Utils.formatUtcTime(userInfo.getVipTime()));

            } else if (userInfo.getVipType() == 2) {
                mineVip.setDescription("月卡会员");
                mineVip.setTitle(Utils.formatUtcTime(userInfo.getVipTime()));

            } else if (userInfo.getVipType() == 3) {
                mineVip.setDescription("年卡会员");
                mineVip.setTitle(Utils.formatUtcTime(userInfo.getVipTime()));

            } else if (userInfo.getVipType() == 9) {
                mineVip.setDescription("永久会员");
                mineVip.setTitle("永久有效");
            } else {
                // When getVipStatus is not 1, the guest entry returns without the validity check
                // below. A stored free type of 0, 1 or 2 picks temporary, week or month, with the
                // MMKV validity timestamp as the title; any other stored type keeps the guest
                // texts.
                if (VipDialog.getVipStatus() == 1) {
                    int vipType = MMKVUtils.getInt("free_vip_type", 0);
                    long vipValidity = MMKVUtils.getLong("free_vip_validity", 0L);
                    if (vipType == 0) {
                        mineVip.setDescription("临时会员");
                        mineVip.setTitle(Utils.formatTimestamp(vipValidity));
                    } else if (vipType == 1) {
                        mineVip.setDescription("周卡会员");
                        mineVip.setTitle(Utils.formatTimestamp(vipValidity));
                    } else if (vipType == 2) {
                        mineVip.setDescription("月卡会员");
                        mineVip.setTitle(Utils.formatTimestamp(vipValidity));
                    }
                } else {
                    return mineVip;
                }
            }
            // Every branch that gets here is checked, type 9 and free membership included. A
            // vipIsValid of 0 or less replaces the title with "已过期", e.g. type 2 with vipIsValid 0
            // gives "月卡会员" and "已过期".
            mineVip.setTitle(userInfo.getVipIsValid() > 0 ? mineVip.getTitle() : "已过期");
            return mineVip;
        } else {
            MineVip mineVip = new MineVip("游客", "");
            return mineVip;
        }


    }

    public static String cachedVersionName = "";

    public static String getAppVersionName() {
        try {
            // On failure the cache stays empty and "" is returned, so the next call tries the
            // package lookup again.
            if (TextUtils.isEmpty(cachedVersionName)) {
                cachedVersionName = MyApp.getInstance().getPackageManager().getPackageInfo(
                        MyApp.getInstance().getPackageName(), 0).versionName;
                return cachedVersionName;
            } else {
                return cachedVersionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }
}
