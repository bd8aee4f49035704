/*
 * Holds a user's account and device record as decoded from JSON, including the device model code,
 * coordinates, main-user flag and two photo URLs. It can move between components both as a
 * Parcelable and by Java serialization. fastjson fills it through the no-arg constructor and reads
 * the keys equmodel, noFortifiedPhoto and fortifiedPhoto into fields with different names. The
 * Parcel constructor and writeToParcel handle all fourteen fields in one fixed order, so adding or
 * moving a field means editing both at the same position.
 */
package com.sybetor.electrombile.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Parcel transfer uses only writeToParcel and the Parcel constructor, while Serializable covers
 * every non-transient field by default, so the two paths can drift apart if one is edited alone.
 */
public class UserEntity implements Parcelable, Serializable {
    /**
     * 用户名
     */
    public String userName;
    /**
     * 串号
     */
    public String serialNumber;
    /**
     * 授权四位密码
     */
    public String authorizationPsw;
    /**
     * 设备类型
     * 102-st6
     * 103-JK3
     */
    @JSONField(name = "equmodel")
    public int equModel;
    /**
     * 状态描述
     */
    public String statusDesc;
    /**
     * 注册时间
     */
    public long registerTime;
    /**
     * 其他电话
     */
    public String otherPhone;
    /**
     * 协议类型
     */
    public int protocolType;
    /**
     * 经度
     */
    public double lng;
    /**
     * 纬度
     */
    public double lat;
    /**
     * 是否是主用户
     */
    public boolean whetherMain;
    /**
     * 任务登录时间
     */
    public long loginTime;
    /**
     * 非加固照片
     */
    @JSONField(name = "noFortifiedPhoto")
    public String unShieldImageUrl;
    /**
     * 加固照片
     */
    @JSONField(name = "fortifiedPhoto")
    public String shieldImageUrl;

    /**
     * fastjson needs this constructor: it creates the instance first and then assigns the public
     * fields.
     */
    public UserEntity() {
    }

    @Override
    public String toString() {
        return "UserInfo{" +
                "userName='" + userName + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", authorizationPsw='" + authorizationPsw + '\'' +
                ", equModel=" + equModel +
                ", statusDesc='" + statusDesc + '\'' +
                ", registerTime=" + registerTime +
                ", otherPhone='" + otherPhone + '\'' +
                ", protocolType=" + protocolType +
                ", lng=" + lng +
                ", lat=" + lat +
                ", whetherMain=" + whetherMain +
                ", loginTime=" + loginTime +
                ", unShieldImageUrl='" + unShieldImageUrl + '\'' +
                ", shieldImageUrl='" + shieldImageUrl + '\'' +
                '}';
    }

    protected UserEntity(Parcel in) {
        userName = in.readString();
        serialNumber = in.readString();
        authorizationPsw = in.readString();
        equModel = in.readInt();
        statusDesc = in.readString();
        registerTime = in.readLong();
        otherPhone = in.readString();
        protocolType = in.readInt();
        // lng is read before lat, matching writeToParcel; swapping only one side would silently
        // exchange the two coordinates.
        lng = in.readDouble();
        lat = in.readDouble();
        // whetherMain is packed as one byte, 1 for true and 0 for false, and any nonzero byte
        // reads back as true.
        whetherMain = in.readByte() != 0;
        loginTime = in.readLong();
        unShieldImageUrl = in.readString();
        shieldImageUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userName);
        dest.writeString(serialNumber);
        dest.writeString(authorizationPsw);
        dest.writeInt(equModel);
        dest.writeString(statusDesc);
        dest.writeLong(registerTime);
        dest.writeString(otherPhone);
        dest.writeInt(protocolType);
        dest.writeDouble(lng);
        dest.writeDouble(lat);
        dest.writeByte((byte) (whetherMain ? 1 : 0));
        dest.writeLong(loginTime);
        dest.writeString(unShieldImageUrl);
        dest.writeString(shieldImageUrl);
    }

    public static final Creator<UserEntity> CREATOR = new Creator<UserEntity>() {
        @Override
        public UserEntity createFromParcel(Parcel in) {
            return new UserEntity(in);
        }

        @Override
        public UserEntity[] newArray(int size) {
            return new UserEntity[size];
        }
    };
}
