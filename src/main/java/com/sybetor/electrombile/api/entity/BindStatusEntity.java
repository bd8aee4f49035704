/*
 * Holds a device's binding state (serial string, bound flag, phone number) and moves it between
 * Android components as a Parcelable. The Parcel constructor reads the three values in exactly the
 * order writeToParcel writes them: a string, one byte, then a string.
 */
package com.sybetor.electrombile.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <pre>
 *     desc   : 激活状态实体类
 * </pre>
 */

public class BindStatusEntity implements Parcelable {


    public String encryptSerialNumber;
    public boolean bindingStatus;
    public String mobilePhone;


    public BindStatusEntity(){
    }

    /**
     * Must stay in step with writeToParcel. The boolean comes back from a byte, and any non-zero
     * value counts as true.
     */
    protected BindStatusEntity(Parcel in) {
        this.encryptSerialNumber = in.readString();
        this.bindingStatus = in.readByte() != 0;
        this.mobilePhone = in.readString();
    }

    /**
     * Android rebuilds instances through createFromParcel, which hands the whole Parcel to the
     * constructor above. newArray only allocates an array of null slots.
     */
    public static final Creator<BindStatusEntity> CREATOR = new Creator<BindStatusEntity>() {
        @Override
        public BindStatusEntity createFromParcel(Parcel in) {
            return new BindStatusEntity(in);
        }

        @Override
        public BindStatusEntity[] newArray(int size) {
            return new BindStatusEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "BindStatusEntity{" +
                "encryptSerialNumber='" + encryptSerialNumber + '\'' +
                ", bindingStatus=" + bindingStatus +
                ", mobilePhone='" + mobilePhone + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.encryptSerialNumber);
        // The flag travels as byte 1 or 0, so a true value becomes 1 and reads back as true.
        dest.writeByte(this.bindingStatus ? (byte) 1 : (byte) 0);
        dest.writeString(this.mobilePhone);
    }
}
