/*
 * Holds whether a device binding exists, with a phone number and an encrypted serial number, and
 * carries them between Android components as a Parcelable. The Parcel constructor reads fields in
 * the same order writeToParcel writes them: serial, binding flag as one byte, then phone.
 */
package com.sybetor.electrombile.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 是否已经绑定的状态信息
 */
public class BindStatusInfo implements Parcelable {
    public boolean bindingStatus;
    public String mobilePhone;
    public String encryptSerialNumber;

    public BindStatusInfo() {
    }

    /**
     * Reads must mirror writeToParcel exactly; reading the byte before the first string would
     * shift every later field and corrupt the object.
     */
    protected BindStatusInfo(Parcel in) {
        this.encryptSerialNumber = in.readString();
        this.bindingStatus = in.readByte() != 0;
        this.mobilePhone = in.readString();
    }

    public static final Creator<BindStatusInfo> CREATOR = new Creator<BindStatusInfo>() {
        @Override
        public BindStatusInfo createFromParcel(Parcel source) {
            return new BindStatusInfo(source);
        }

        @Override
        public BindStatusInfo[] newArray(int size) {
            return new BindStatusInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.encryptSerialNumber);
        // The boolean is stored as byte 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte(this.bindingStatus ? (byte) 1 : (byte) 0);
        dest.writeString(this.mobilePhone);
    }


    @Override
    public String toString() {
        // Prints the binding flag and phone only; the encrypted serial is not included in the
        // text.
        return "BindStatusInfo{" +
                "bindingStatus=" + bindingStatus +
                ", mobilePhone='" + mobilePhone + '\'' +
                '}';
    }
}
