/*
 * Reports the outcome of a payment: a local success flag, a server-side success flag, an int
 * activation code read from the key isActivated, and a description. The constructors each set a
 * different subset and leave the rest at false, 0 or null. The Parcel path carries all four
 * values.
 */
package com.sybetor.electrombile.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * <pre>
 *     desc   : 支付结果
 * </pre>
 */

public class PayResultEntity implements Parcelable {
    /**
     * 是否支付成功
     */
    public boolean isLocalPaySuccess;
    /**
     * Set apart from isLocalPaySuccess. No constructor ties the two together, so one can be true
     * while the other is false.
     */
    public boolean isPaySuccess;
    /**
     * The server key isActivated maps to an int here, not a boolean.
     */
    @JSONField(name = "isActivated")
    public int activatedStatus;
    /**
     * 说明
     */
    public String desc;


    public PayResultEntity() {
    }

    /**
     * Two bytes for the flags, then an int and a string, matching writeToParcel.
     */
    protected PayResultEntity(Parcel in) {
        this.isLocalPaySuccess = in.readByte() != 0;
        this.isPaySuccess = in.readByte() != 0;
        this.activatedStatus = in.readInt();
        this.desc = in.readString();
    }

    /**
     * activatedStatus stays 0 and isLocalPaySuccess stays false.
     */
    public PayResultEntity(boolean isPaySuccess,String desc) {
        this.isPaySuccess = isPaySuccess;
        this.desc = desc;
    }

    /**
     * Both flags stay false and activatedStatus stays 0; only desc is set.
     */
    public PayResultEntity(String desc) {
        this.desc = desc;
    }

    /**
     * desc stays null and activatedStatus 0.
     */
    public PayResultEntity(boolean isLocalPaySuccess, boolean isPaySuccess) {
        this.isLocalPaySuccess = isLocalPaySuccess;
        this.isPaySuccess = isPaySuccess;
    }

    /**
     * isLocalPaySuccess stays false and desc null. For example, new PayResultEntity(true, 1) gives
     * isPaySuccess true and activatedStatus 1.
     */
    public PayResultEntity(boolean isPaySuccess, int activatedStatus) {
        this.isPaySuccess = isPaySuccess;
        this.activatedStatus = activatedStatus;
    }

    public static final Creator<PayResultEntity> CREATOR = new Creator<PayResultEntity>() {
        @Override
        public PayResultEntity createFromParcel(Parcel in) {
            return new PayResultEntity(in);
        }

        @Override
        public PayResultEntity[] newArray(int size) {
            return new PayResultEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // isLocalPaySuccess is not part of the printed string.
        return "PayResultInfo{" +
                "isPaySuccess=" + isPaySuccess +
                ", activatedStatus=" + activatedStatus +
                ", desc='" + desc + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isLocalPaySuccess ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPaySuccess ? (byte) 1 : (byte) 0);
        dest.writeInt(this.activatedStatus);
        dest.writeString(this.desc);
    }
}
