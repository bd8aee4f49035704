/*
 * Extends the base device entity with alarm, lock, update time and device name fields for
 * parceling and Java serialization. The superclass writes and reads its own part first, then this
 * class appends its four fields. Each boolean is stored as one byte, 1 or 0, and any non-zero byte
 * reads back as true.
 */
package com.sybetor.electrombile.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class VehicleDeviceEntity extends VehicleBaseDeviceEntity implements Parcelable, Serializable {

    public boolean alarmEnabled;
    public boolean locked;
    public long updateTime;
    public String deviceName;

    public VehicleDeviceEntity() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first, and the Parcel constructor calls super(in) first to keep the same
        // order.
        super.writeToParcel(dest, flags);
        // Parcel has no boolean write in this code path, so 1 or 0 is written as a byte.
        dest.writeByte(this.alarmEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.locked ? (byte) 1 : (byte) 0);
        dest.writeLong(this.updateTime);
        dest.writeString(this.deviceName);
    }

    protected VehicleDeviceEntity(Parcel in) {
        super(in);
        // Any non-zero byte counts as true, so both 1 and other values map to true.
        this.alarmEnabled = in.readByte() != 0;
        this.locked = in.readByte() != 0;
        this.updateTime = in.readLong();
        this.deviceName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VehicleDeviceEntity> CREATOR = new Creator<VehicleDeviceEntity>() {
        @Override
        public VehicleDeviceEntity createFromParcel(Parcel source) {
            return new VehicleDeviceEntity(source);
        }

        @Override
        public VehicleDeviceEntity[] newArray(int size) {
            return new VehicleDeviceEntity[size];
        }
    };
}
