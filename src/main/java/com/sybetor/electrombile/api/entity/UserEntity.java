/*
 * Describes a user account as fastjson parses it, and lets it move between Android components as a
 * Parcel or be written with Java serialization. Three fields are renamed from JSON: equmodel to
 * equModel, noFortifiedPhoto to unShieldImageUrl and fortifiedPhoto to shieldImageUrl.
 * writeToParcel and the Parcel constructor must write and read the fifteen fields in the same
 * order, and toString prints every field.
 */
package com.sybetor.electrombile.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class UserEntity implements Parcelable, Serializable {
    public String userName;                                  //账户名（登录手机号）
    public String serialNumber;
    public String authorizationPsw;
    @JSONField(name = "equmodel")
    public int equModel;                                    //设备型号
    public String statusDesc;                            //状态描述
    public long registerTime;                            //注册时间
    public String otherPhone;                              //备用手机
    public int protocolType;                                //协议类型
    public String areaId;                          //地区id
    public double lng;                          //经度
    public double lat;                        //纬度
    public boolean whetherMain;                          //是否为主账号
    public long loginTime;                               //当前账号登录时间
    @JSONField(name = "noFortifiedPhoto")
    public String unShieldImageUrl;                              //未设防照片URL
    @JSONField(name = "fortifiedPhoto")
    public String shieldImageUrl;                              //设防照片URL

    public UserEntity() {
    }

    /**
     * Returns 0 because none of the fields is a file descriptor, so the Parcel carries no special
     * contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is a format shared with the Parcel constructor, which reads strings, ints, longs
     * and doubles back by position, not by name. Inserting or moving a field here without the same
     * change in the constructor shifts every later value or makes the read fail.
     */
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
        dest.writeString(areaId);
        dest.writeDouble(lng);
        dest.writeDouble(lat);
        // whetherMain is stored as a byte, 1 or 0, because the constructor reads a byte and treats
        // any nonzero value as true.
        dest.writeByte((byte) (whetherMain ? 1 : 0));
        dest.writeLong(loginTime);
        dest.writeString(unShieldImageUrl);
        dest.writeString(shieldImageUrl);
    }

    /**
     * Rebuilds a user by reading the values in exactly the order writeToParcel wrote them.
     * CREATOR.createFromParcel calls this constructor.
     */
    protected UserEntity(Parcel in) {
        this.userName = in.readString();
        this.serialNumber = in.readString();
        this.authorizationPsw = in.readString();
        this.equModel = in.readInt();
        this.statusDesc = in.readString();
        this.registerTime = in.readLong();
        this.otherPhone = in.readString();
        this.protocolType = in.readInt();
        this.areaId = in.readString();
        this.lng = in.readDouble();
        this.lat = in.readDouble();
        this.whetherMain = in.readByte() != 0;
        this.loginTime = in.readLong();
        this.unShieldImageUrl = in.readString();
        this.shieldImageUrl = in.readString();
    }

    /**
     * Android looks up this static field by name to unparcel UserEntity values and arrays of them.
     */
    public static final Parcelable.Creator<UserEntity> CREATOR = new Creator<UserEntity>() {
        @Override
        public UserEntity createFromParcel(Parcel source) {
            return new UserEntity(source);
        }

        @Override
        public UserEntity[] newArray(int size) {
            return new UserEntity[size];
        }
    };

    @Override
    public String toString() {
        return "UserEntity{" +
                "userName='" + userName + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", authorizationPsw='" + authorizationPsw + '\'' +
                ", equModel=" + equModel +
                ", statusDesc='" + statusDesc + '\'' +
                ", registerTime=" + registerTime +
                ", otherPhone='" + otherPhone + '\'' +
                ", protocolType=" + protocolType +
                ", areaId='" + areaId + '\'' +
                ", lng=" + lng +
                ", lat=" + lat +
                ", whetherMain=" + whetherMain +
                ", loginTime=" + loginTime +
                ", unShieldImageUrl='" + unShieldImageUrl + '\'' +
                ", shieldImageUrl='" + shieldImageUrl + '\'' +
                '}';
    }
}
