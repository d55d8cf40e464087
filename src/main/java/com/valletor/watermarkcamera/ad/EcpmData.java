/*
 * Holds one eCPM report: slot, placement label, value and ad type from the caller, plus app, user
 * and device fields that the five-argument constructor collects itself. Fields have getters only,
 * so values are fixed once built.
 */
package com.valletor.watermarkcamera.ad;

import com.valletor.watermarkcamera.MyApp;
import com.valletor.watermarkcamera.common.dao.DbConfigHelper;
import com.valletor.watermarkcamera.common.entity.MineInfo;
import com.valletor.watermarkcamera.common.utils.SettingUtils;
import com.valletor.watermarkcamera.common.utils.UniqueDeviceIdTool;

public class EcpmData {
    private String account;
    private int adType;
    private String appVersion;
    private double ecpm;
    private String packageName;
    private int platform;
    private String showPlace;
    private String slotId;
    private int subType;
    private long timestamp;
    private String userId;
    private String deviceId;
    private String contact;

    /**
     * Leaves every field at its Java default, null or 0.
     */
    public EcpmData() {
    }

    public String getSlotId() {
        return this.slotId;
    }

    public String getShowPlace() {
        return this.showPlace;
    }

    public String getAccount() {
        return this.account;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public int getPlatform() {
        return this.platform;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public double getEcpm() {
        return this.ecpm;
    }

    public String getContact() {
        return this.contact;
    }

    public int getSubType() {
        return this.subType;
    }

    public int getAdType() {
        return this.adType;
    }

    public String getUserId() {
        return this.userId;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * platform is always 5, and subType comes from the caller. The timestamp is taken when the
     * report is built. Without stored user info, userId, contact and account become empty strings,
     * not null.
     */
    public EcpmData(String slotId, String showPlace, double ecpm, int adType, int subType) {
        MineInfo mineInfo = SettingUtils.getMineInfo();
        this.platform = 5;
        this.slotId = slotId;
        this.showPlace = showPlace;
        this.appVersion = DbConfigHelper.getAppVersionName();
        this.ecpm = ecpm;
        this.timestamp = System.currentTimeMillis();
        this.userId = mineInfo != null ? mineInfo.getUserId() : "";
        // MyApp.getInstance() must already exist when a report is built.
        this.packageName = MyApp.getInstance().getPackageName();
        this.deviceId = UniqueDeviceIdTool.uniqueDeviceId;
        this.contact = mineInfo != null ? mineInfo.getContact() : "";
        this.account = mineInfo != null ? mineInfo.getAccount() : "";
        this.adType = adType;
        this.subType = subType;
    }
}
