/*
 * Fills the static uniqueDeviceId and makes sure DbHelper has a current user before a login call.
 * With a stored MineInfo it picks the id at once, creates the user only if none was stored, and
 * calls ApiService.loginByUserCode. Without one it waits 2000 ms, then reads OAID, Android ID and
 * GUID through DeviceIdentifier and stores them as a new MineInfo. It then picks the id, creates
 * the user if needed, and submits the ids with ApiService.submitFlows before logging in.
 */
package com.valletor.watermarkcamera.common.utils;

import android.os.Handler;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.xuexiang.xutil.common.StringUtils;
import com.valletor.watermarkcamera.MyApp;
import com.valletor.watermarkcamera.common.dao.DbHelper;
import com.valletor.watermarkcamera.common.entity.MineInfo;
import com.valletor.watermarkcamera.core.http.api.ApiService;

public class UniqueDeviceIdTool {
    /**
     * Starts as the empty string; on a first run it stays empty until the delayed task has run, so
     * code reading it right after initDeviceId returns can still see "".
     */
    public static String uniqueDeviceId = "";

    public static void initDeviceId(String cachePath) {
        // 先获取用户信息
        DbHelper.currentUser = SettingUtils.getUserInfo();
        // A null MineInfo means no ids were stored yet and selects the delayed first-run branch.
        MineInfo mineInfo = SettingUtils.getMineInfo();

        if (mineInfo != null) {
            // Takes the primary id, then the secondary id, depending on StringUtils.isEmpty; otherwise
            // it takes the fallback id, which may itself be empty.
            uniqueDeviceId = !StringUtils.isEmpty(mineInfo.getPrimaryId()) ? mineInfo.getPrimaryId() : (!StringUtils.isEmpty(mineInfo.getSecondaryId()) ? mineInfo.getSecondaryId() : mineInfo.getFallbackId());

            // 确保 DbHelper.currentUser 不为 null
            if (DbHelper.currentUser == null) {
                DbHelper.initUser(uniqueDeviceId);
            }

            // 确保 加载用户信息
            try {
                // Login failures are caught and printed, so initDeviceId returns normally either
                // way.
                ApiService.loginByUserCode(null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // 延迟2秒执行
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    String oaid = "";
                    // Each read has its own try, so one failing source leaves its value as ""
                    // without stopping the others.
                    try {
                        oaid = DeviceIdentifier.getOAID(MyApp.getInstance());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String androidId = "";
                    try {
                        androidId = DeviceIdentifier.getAndroidID(MyApp.getInstance());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String guid = "";
                    try {
                        guid = DeviceIdentifier.getGUID(MyApp.getInstance());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    MineInfo mineInfo = new MineInfo(guid, androidId, oaid, "");
                    // Saved before the id is chosen, so the next initDeviceId call finds it and
                    // takes the immediate branch.
                    SettingUtils.setMineInfo(mineInfo);
                    uniqueDeviceId = !StringUtils.isEmpty(mineInfo.getPrimaryId()) ? mineInfo.getPrimaryId() : (!StringUtils.isEmpty(mineInfo.getSecondaryId()) ? mineInfo.getSecondaryId() : mineInfo.getFallbackId());
                    // 确保 DbHelper.currentUser 不为 null
                    if (DbHelper.currentUser == null) {
                        DbHelper.initUser(uniqueDeviceId);
                    }

                    // 向服务器提交最新的 id 信息
                    try {
                        // Runs in its own try before the login call, so a failed submit still lets
                        // the login below run.
                        ApiService.submitFlows(mineInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // 确保 加载用户信息
                    try {
                        ApiService.loginByUserCode(null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 2000);
        }
    }

    public interface DeviceIdCallback {
    }
}
