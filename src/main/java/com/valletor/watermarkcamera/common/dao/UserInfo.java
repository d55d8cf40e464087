/*
 * Carries a user's account and membership fields. DbConfigHelper.getVip reads vipType, vipIsValid
 * and vipTime from it to build the membership texts. toString writes the fields out as JSON-shaped
 * text by string concatenation.
 */
package com.valletor.watermarkcamera.common.dao;

public class UserInfo {
    private int isLogin;
    private String vipTime;
    private int vipIsValid;
    private String sessionId;
    private int id;
    private int appId;
    private String mobile;
    private String email;
    private String nickName;
    private String intro;
    private int coinAmount;
    private String shortVipTime;
    private String fullVipTime;
    private String avatar;
    private int vipType;

    public String getNickName() {
        return nickName;
    }

    public int getVipIsValid() {
        return vipIsValid;
    }

    public String getVipTime() {
        return vipTime;
    }

    public int getVipType() {
        return vipType;
    }

    private int vipMM = 0;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setVipIsValid(int vipIsValid) {
        this.vipIsValid = vipIsValid;
    }

    public void setVipMM(int vipMM) {
        this.vipMM = vipMM;
    }

    public void setVipTime(String vipTime) {
        this.vipTime = vipTime;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    @Override
    public String toString() {
        // String values go between quotes as they are, so a null field prints as the text "null".
        // vipType is quoted although it is an int, the session key is spelled "sessionid", and
        // vipTime appears twice with the same value.
        return "{" +
                "\"isLogin\":" + isLogin + "," +
                "\"vipTime\":" + "\"" + vipTime + "\"" + "," +
                "\"vipIsValid\":" + vipIsValid + "," +
                "\"sessionid\":" + "\"" + sessionId + "\"" + "," +
                "\"id\":" + id + "," +
                "\"appId\":" + appId + "," +
                "\"mobile\":" + "\"" + mobile + "\"" + "," +
                "\"email\":" + "\"" + email + "\"" + "," +
                "\"nickName\":" + "\"" + nickName + "\"" + "," +
                "\"intro\":" + "\"" + intro + "\"" + "," +
                "\"vipTime\":" + "\"" + vipTime + "\"" + "," +
                "\"coinAmount\":" + coinAmount + "," +
                "\"shortVipTime\":" + "\"" + shortVipTime + "\"" + "," +
                "\"fullVipTime\":" + "\"" + fullVipTime + "\"" + "," +
                "\"vipMM\":" + vipMM + "," +
                "\"avatar\":" + "\"" + avatar + "\"" + "," +
                "\"vipType\":" + "\"" + vipType + "\"" +
                "}";
    }
}
