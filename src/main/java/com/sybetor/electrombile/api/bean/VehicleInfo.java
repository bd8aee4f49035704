/*
 * Describes a vehicle bound to the user: record id, device id, user id, serial number, alias (JSON
 * key vehicleName), model, brand, a frequently-used flag and a permission level. As a Parcelable
 * it can be handed between Android components. The Parcel constructor and writeToParcel must keep
 * the same order of seven strings, one byte and one int.
 */
package com.sybetor.electrombile.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 车辆信息
 */
public class VehicleInfo implements Parcelable {
    public String id;
    /**
     * 设备ID
     */
    public String equipmentId;
    /**
     * 用户ID
     */
    public String userId;
    public String serialNumber;
    /**
     * 车辆别名
     */
    @JSONField(name = "vehicleName")
    public String vehicleAlias;

    /**
     * 车型号
     */
    public String vehicleModel;

    /**
     * 车品牌
     */
    public String vehicleBrand;

    /**
     * 是否为常用设备
     */
    public boolean whetherCommon;

    /**
     * 车辆权限等级
     */
    public int userLevel;


    public VehicleInfo() {
    }

    /**
     * Reads must follow writeToParcel exactly; the seven strings come first, so inserting a string
     * anywhere else would shift the byte and int that follow.
     */
    protected VehicleInfo(Parcel in) {
        this.id = in.readString();
        this.equipmentId = in.readString();
        this.userId = in.readString();
        this.serialNumber = in.readString();
        this.vehicleAlias = in.readString();
        this.vehicleModel = in.readString();
        this.vehicleBrand = in.readString();
        // Any non-zero byte counts as true, matching the 1 or 0 written for whetherCommon.
        this.whetherCommon = in.readByte() != 0;
        this.userLevel = in.readInt();
    }

    /**
     * This creator always constructs a VehicleInfo, both when rebuilding from a Parcel and when
     * allocating arrays.
     */
    public static final Creator<VehicleInfo> CREATOR = new Creator<VehicleInfo>() {
        @Override
        public VehicleInfo createFromParcel(Parcel source) {
            return new VehicleInfo(source);
        }

        @Override
        public VehicleInfo[] newArray(int size) {
            return new VehicleInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.equipmentId);
        dest.writeString(this.userId);
        dest.writeString(this.serialNumber);
        dest.writeString(this.vehicleAlias);
        dest.writeString(this.vehicleModel);
        dest.writeString(this.vehicleBrand);
        // The boolean becomes byte 1 or 0, which keeps it to one byte in the stream.
        dest.writeByte(this.whetherCommon ? (byte) 1 : (byte) 0);
        // userLevel is written last as an int, so the constructor must read it last too.
        dest.writeInt(this.userLevel);
    }

    @Override
    public String toString() {
        // Uses the Java field names, so the alias appears as vehicleAlias even though the JSON key
        // is vehicleName.
        return "VehicleInfo{" +
                "id='" + id + '\'' +
                ", equipmentId='" + equipmentId + '\'' +
                ", userId='" + userId + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", vehicleAlias='" + vehicleAlias + '\'' +
                ", vehicleModel='" + vehicleModel + '\'' +
                ", vehicleBrand='" + vehicleBrand + '\'' +
                ", whetherCommon=" + whetherCommon +
                ", userLevel=" + userLevel +
                '}';
    }
}
