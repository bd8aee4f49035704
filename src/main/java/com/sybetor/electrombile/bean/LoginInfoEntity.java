/*
 * Holds login details, with the username, encrypted password and device identity, for passing
 * between components as a Parcelable or through Java serialization. The password stays private
 * behind a getter and setter, while the other fields are public. The five strings are parceled in
 * declaration order, and the Parcel constructor reads them back in that same order.
 */
package com.sybetor.electrombile.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class LoginInfoEntity implements Parcelable, Serializable {
    //登录用户名
    public String username;
    //加密后的用户密码
    private String encryptPwd;
    //设备Id
    public String deviceId;
    //设备名称
    public String deviceName;
    //设备类型
    public String deviceType;

    /**
     * Empty instance for callers to fill field by field.
     */
    public LoginInfoEntity() {

    }

    public String getEncryptPwd() {
        return encryptPwd;
    }

    /**
     * Stores the value as given, with no checks.
     */
    public void setEncryptPwd(String encryptPwd) {
        this.encryptPwd = encryptPwd;
    }

    @Override
    public String toString() {
        return "LoginInfo{" +
                "username='" + username + '\'' +
                ", encryptPwd='" + encryptPwd + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", deviceType='" + deviceType + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read the strings back in this exact order.
        dest.writeString(this.username);
        dest.writeString(this.encryptPwd);
        dest.writeString(this.deviceId);
        dest.writeString(this.deviceName);
        dest.writeString(this.deviceType);
    }

    protected LoginInfoEntity(Parcel in) {
        this.username = in.readString();
        this.encryptPwd = in.readString();
        this.deviceId = in.readString();
        this.deviceName = in.readString();
        this.deviceType = in.readString();
    }

    public static final Parcelable.Creator<LoginInfoEntity> CREATOR = new Creator<LoginInfoEntity>() {
        @Override
        public LoginInfoEntity createFromParcel(Parcel source) {
            return new LoginInfoEntity(source);
        }

        @Override
        public LoginInfoEntity[] newArray(int size) {
            return new LoginInfoEntity[size];
        }
    };
}
