/*
 * Carries one device's serial number, authorization password, model, protocol type and main-device
 * flag between Android components as a Parcelable. It is built directly or from a UserEntity via
 * fromEntity, and it can carry one extra Parcelable. writeToParcel and the Parcel constructor must
 * handle the same fields in the same order, because a Parcel stores no field names.
 */
package com.sybetor.electrombile.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.sybetor.electrombile.api.entity.UserEntity;

/**
 * 设备信息
 */
public class VehicleDeviceDTO implements Parcelable {
    /**
     * 设备序列号
     */
    public String serialNumber;
    /**
     * 授权密码
     */
    public String authorizationPsw;
    /**
     * 设备类型
     */
    public int equModel;
    /**
     * 协议类型
     */
    public int protocolType;
    /**
     * 是否是主设备
     */
    public boolean whetherMain;

    /**
     * No constructor or fromEntity sets this, so it stays null until assigned, but it is still
     * written to and read from the Parcel.
     */
    public Parcelable extra;


    public VehicleDeviceDTO(String serialNumber, String authorizationPsw, int equModel, int protocolType,
            boolean whetherMain) {
        this.serialNumber = serialNumber;
        this.authorizationPsw = authorizationPsw;
        this.equModel = equModel;
        this.protocolType = protocolType;
        this.whetherMain = whetherMain;
    }

    /**
     * Copies the five device fields from the entity and leaves extra null; a null entity throws
     * NullPointerException on the first field read.
     */
    public static VehicleDeviceDTO fromEntity(UserEntity entity) {
        return new VehicleDeviceDTO(entity.serialNumber, entity.authorizationPsw, entity.equModel, entity
                .protocolType, entity.whetherMain);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("VehicleDeviceDTO{");
        sb.append("serialNumber='").append(serialNumber).append('\'');
        sb.append(", authorizationPsw='").append(authorizationPsw).append('\'');
        sb.append(", equModel=").append(equModel);
        sb.append(", protocolType=").append(protocolType);
        sb.append(", whetherMain=").append(whetherMain);
        sb.append(", extra=").append(extra);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.serialNumber);
        dest.writeString(this.authorizationPsw);
        dest.writeInt(this.equModel);
        dest.writeInt(this.protocolType);
        // The flag is written as a byte, 1 or 0, and is read back as true for any nonzero byte.
        dest.writeByte(this.whetherMain ? (byte) 1 : (byte) 0);
        // Passing the incoming flags on means the nested object is written under the same
        // conditions as this one.
        dest.writeParcelable(this.extra, flags);
    }

    protected VehicleDeviceDTO(Parcel in) {
        this.serialNumber = in.readString();
        this.authorizationPsw = in.readString();
        this.equModel = in.readInt();
        this.protocolType = in.readInt();
        this.whetherMain = in.readByte() != 0;
        // Uses this class's loader to recreate extra; a null written by writeParcelable comes back
        // as null.
        this.extra = in.readParcelable(VehicleDeviceDTO.class.getClassLoader());
    }

    /**
     * Required by the Parcelable contract; Android finds this static field by name to recreate
     * instances from a Parcel.
     */
    public static final Parcelable.Creator<VehicleDeviceDTO> CREATOR = new Parcelable.Creator<VehicleDeviceDTO>() {
        @Override
        public VehicleDeviceDTO createFromParcel(Parcel source) {
            return new VehicleDeviceDTO(source);
        }

        @Override
        public VehicleDeviceDTO[] newArray(int size) {
            return new VehicleDeviceDTO[size];
        }
    };
}
