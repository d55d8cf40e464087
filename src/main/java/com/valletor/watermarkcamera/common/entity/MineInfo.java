/*
 * Holds a device's identifiers plus a contact value and derives one account string from them,
 * preferring oaid, then androidId, then userId. ApiService.submitFlows serializes the fields with
 * Gson, so the field names become the uploaded JSON keys.
 */
package com.valletor.watermarkcamera.common.entity;

/**
 * 设备标识信息：保存在 MMKV "mine_info_key"，并通过 ApiService.submitFlows 上报。
 * 设备账号依次取 oaid、androidId、userId 中第一个不为空的值。
 */
public class MineInfo {

    private String userId;
    private String androidId;
    private String oaid;
    private String contact;

    public MineInfo(String userId, String androidId, String oaid, String contact) {
        this.userId = userId;
        this.androidId = androidId;
        this.oaid = oaid;
        this.contact = contact;
    }

    public String getPrimaryId() {
        return oaid;
    }

    public String getSecondaryId() {
        return androidId;
    }

    public String getFallbackId() {
        return userId;
    }

    public String getUserId() {
        return userId;
    }

    public String getContact() {
        return contact;
    }

    // 设备账号（与 UniqueDeviceIdTool.uniqueDeviceId 取值规则相同）
    public String getAccount() {
        // The first two ids are tested for null and empty, but userId is returned unchecked; e.g.
        // oaid "" and androidId null return userId even when it is null.
        if (oaid != null && !oaid.isEmpty()) {
            return oaid;
        }
        return androidId != null && !androidId.isEmpty() ? androidId : userId;
    }
}
