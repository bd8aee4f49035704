/*
 * Holds one vehicle bound to a user (ids, serial number, alias, model, brand, a common-vehicle
 * flag and the user's level), decoded from JSON and passed between Android components as a
 * Parcelable. fastjson reads the key vehicleName into vehicleAlias. VehicleRecordEntity extends
 * this class and appends its own fields after these in the Parcel. The read order in the Parcel
 * constructor and the write order in writeToParcel must therefore stay identical.
 */
package com.sybetor.electrombile.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class VehicleInfoEntity implements Parcelable {
    public String id;
    public String equipmentId;
    /**
     * 用户ID
     */
    public String userId;
    /**
     * 设备序列号
     */
    public String serialNumber;
    /**
     * 车的别名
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
     * 是否是常用车辆
     */
    public boolean whetherCommon;
    /**
     * 用户级别
     * 1=所有者
     * 2=主用户
     * 3=子用户
     */
    public int userLevel;

    public VehicleInfoEntity() {
    }

    @Override
    public String toString() {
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

    /**
     * Protected so that VehicleRecordEntity can call it through super(in) and then keep reading
     * its own fields from the same Parcel position.
     */
    protected VehicleInfoEntity(Parcel in) {
        id = in.readString();
        equipmentId = in.readString();
        userId = in.readString();
        serialNumber = in.readString();
        vehicleAlias = in.readString();
        vehicleModel = in.readString();
        vehicleBrand = in.readString();
        // whetherCommon is one byte: 1 for true, 0 for false, and any nonzero value reads as true.
        whetherCommon = in.readByte() != 0;
        userLevel = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(equipmentId);
        dest.writeString(userId);
        dest.writeString(serialNumber);
        dest.writeString(vehicleAlias);
        dest.writeString(vehicleModel);
        dest.writeString(vehicleBrand);
        dest.writeByte((byte) (whetherCommon ? 1 : 0));
        dest.writeInt(userLevel);
    }

    /**
     * This builds only the base class; a VehicleRecordEntity has to be rebuilt through its own
     * CREATOR to keep its extra fields.
     */
    public static final Creator<VehicleInfoEntity> CREATOR = new Creator<VehicleInfoEntity>() {
        @Override
        public VehicleInfoEntity createFromParcel(Parcel in) {
            return new VehicleInfoEntity(in);
        }

        @Override
        public VehicleInfoEntity[] newArray(int size) {
            return new VehicleInfoEntity[size];
        }
    };
}
