package com.sybetor.electrombile.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 设备基础信息：the device fields shared by the device entities (see {@link VehicleDeviceDTO}).
 * Subclasses write these first and read them back through {@link #VehicleBaseDeviceEntity(Parcel)}.
 */
public abstract class VehicleBaseDeviceEntity implements Parcelable, Serializable {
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

    public VehicleBaseDeviceEntity() {
    }

    protected VehicleBaseDeviceEntity(Parcel in) {
        this.serialNumber = in.readString();
        this.authorizationPsw = in.readString();
        this.equModel = in.readInt();
        this.protocolType = in.readInt();
        this.whetherMain = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.serialNumber);
        dest.writeString(this.authorizationPsw);
        dest.writeInt(this.equModel);
        dest.writeInt(this.protocolType);
        dest.writeByte(this.whetherMain ? (byte) 1 : (byte) 0);
    }
}
