/*
 * Describes one vehicle bound to a user, parsed by fastjson with the JSON key vehicleName mapped
 * onto vehicleAlias, and passed between Android components as a Parcel. The Parcel constructor and
 * writeToParcel use the same order, which matches the order the fields are declared in.
 */
package com.sybetor.electrombile.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 车辆信息
 */

public class VehicleEntity implements Parcelable {
    public String id;
    public String equipmentId;             // 设备ID
    public String userId;                   // 用户ID
    public String serialNumber;            // 设备serialNumber
    @JSONField(name = "vehicleName")
    public String vehicleAlias;                  // 车辆别名
    public boolean whetherCommon;           //是否为常用车辆
    public boolean whetherCurrent;          //是否为当前车辆
    public int userLevel;                 //用户等级
    public String carPhotoUrl;               //车辆照片URL

    public VehicleEntity() {
    }

    protected VehicleEntity(Parcel in) {
        id = in.readString();
        equipmentId = in.readString();
        userId = in.readString();
        serialNumber = in.readString();
        vehicleAlias = in.readString();
        // The two flags are bytes read in the order whetherCommon, then whetherCurrent, and a
        // nonzero byte reads back as true. Reading them in the other order would swap them without
        // any error.
        whetherCommon = in.readByte() != 0;
        whetherCurrent = in.readByte() != 0;
        userLevel = in.readInt();
        carPhotoUrl = in.readString();
    }

    public static final Creator<VehicleEntity> CREATOR = new Creator<VehicleEntity>() {
        @Override
        public VehicleEntity createFromParcel(Parcel in) {
            return new VehicleEntity(in);
        }

        @Override
        public VehicleEntity[] newArray(int size) {
            return new VehicleEntity[size];
        }
    };

    /**
     * Builds the text with a StringBuilder. String fields are quoted, and a null field prints as
     * null.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("VehicleEntity{");
        sb.append("id='").append(id).append('\'');
        sb.append(", equipmentId='").append(equipmentId).append('\'');
        sb.append(", userId='").append(userId).append('\'');
        sb.append(", serialNumber='").append(serialNumber).append('\'');
        sb.append(", vehicleAlias='").append(vehicleAlias).append('\'');
        sb.append(", whetherCommon=").append(whetherCommon);
        sb.append(", whetherCurrent=").append(whetherCurrent);
        sb.append(", userLevel=").append(userLevel);
        sb.append(", carPhotoUrl='").append(carPhotoUrl).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added to the class must be written here and read in the Parcel constructor at the
     * same position. Otherwise later values are read from the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(equipmentId);
        dest.writeString(userId);
        dest.writeString(serialNumber);
        dest.writeString(vehicleAlias);
        dest.writeByte((byte) (whetherCommon ? 1 : 0));
        dest.writeByte((byte) (whetherCurrent ? 1 : 0));
        dest.writeInt(userLevel);
        dest.writeString(carPhotoUrl);
    }
}
