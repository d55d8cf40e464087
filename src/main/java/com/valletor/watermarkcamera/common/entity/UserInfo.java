/*
 * Carries a user profile and is passed between Android components as a Parcelable. Parcel reading
 * is positional, so writeToParcel and the protected Parcel constructor must keep the same field
 * order, and CREATOR builds instances through that constructor. On reading, avatar, region and
 * signature turn null or the literal text "null" into an empty string, while the other strings
 * keep null. verified travels as an int.
 */
package com.valletor.watermarkcamera.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class UserInfo implements Parcelable {

    private int userId;
    private boolean verified;
    private String avatar;
    private String phone;
    private String inviteCode;
    private String nickname;
    private String email;
    private String signature;
    /**
     * VipDialog treats only vipLevel 1 as account VIP.
     */
    private int vipLevel;
    private String region;
    private int points;

    /**
     * Leaves every field at its default: verified false, vipLevel and points 0, strings null.
     */
    public UserInfo(){
    }

    // 已验证用户返回true
    public boolean isVerified() {
        return verified;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhone() {
        return phone;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getNickname() {
        return nickname;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeInt(this.userId);
        dest.writeString(this.nickname);
        dest.writeString(this.phone);
        dest.writeString(this.email);
        dest.writeString(this.avatar);
        dest.writeString(this.region);
        dest.writeString(this.signature);
        // Sent as 1 or 0 and read back as true for any nonzero value.
        dest.writeInt(this.verified ? 1 : 0);
        dest.writeInt(this.vipLevel);
        dest.writeString(this.inviteCode);
        dest.writeInt(this.points);
    }

    protected UserInfo(android.os.Parcel in) {
        this.userId = in.readInt();
        this.nickname = in.readString();
        this.phone = in.readString();
        this.email = in.readString();
        String avatar = in.readString();
        // Example: a read avatar of null or "null" becomes "", while "a.png" stays as it is;
        // nickname, phone, email and inviteCode get no such cleanup.
        this.avatar = Objects.equals(avatar, "null") || avatar == null ? "" : avatar;
        String region = in.readString();
        this.region = Objects.equals(region, "null") || region == null ? "" : region;
        String signature = in.readString();
        this.signature = Objects.equals(signature, "null") || signature == null ? "" : signature;
        this.verified = in.readInt() != 0;
        this.vipLevel = in.readInt();
        this.inviteCode = in.readString();
        this.points = in.readInt();
    }

    /**
     * Parcel readers call this to rebuild a UserInfo; newArray only allocates an array of the
     * given size, with null slots.
     */
    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(android.os.Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
