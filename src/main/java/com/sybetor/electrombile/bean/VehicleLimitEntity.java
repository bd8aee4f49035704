/*
 * Carries a limit setting with two flags and a timestamp as a Parcelable. Each flag is written as
 * one byte, 1 or 0, and is read back as true when non-zero. After the flags comes a long, in a
 * fixed order that the Parcel constructor repeats.
 */
package com.sybetor.electrombile.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VehicleLimitEntity implements Parcelable {

    //是否启用
    public boolean enabled;
    public boolean vibrationAlarm;
    /**
     * Stored as a raw long; its unit is not fixed by this class.
     */
    public long timestamp;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both flags and the timestamp must be read back in this same order.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.vibrationAlarm ? (byte) 1 : (byte) 0);
        dest.writeLong(this.timestamp);
    }

    public VehicleLimitEntity() {
    }

    protected VehicleLimitEntity(Parcel in) {
        this.enabled = in.readByte() != 0;
        this.vibrationAlarm = in.readByte() != 0;
        this.timestamp = in.readLong();
    }

    public static final Creator<VehicleLimitEntity> CREATOR = new Creator<VehicleLimitEntity>() {
        @Override
        public VehicleLimitEntity createFromParcel(Parcel source) {
            return new VehicleLimitEntity(source);
        }

        @Override
        public VehicleLimitEntity[] newArray(int size) {
            return new VehicleLimitEntity[size];
        }
    };
}
