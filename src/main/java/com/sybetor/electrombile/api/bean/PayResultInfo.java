/*
 * Carries the outcome of a payment: whether it succeeded, an activation code that fastjson reads
 * from the JSON key isActivated, a message, and whether success was decided locally rather than by
 * the server. Overloaded constructors each fill one subset of fields and leave the rest at their
 * defaults. The object moves between Android components as a Parcelable, with the Parcel
 * constructor and writeToParcel using the same field order.
 */
package com.sybetor.electrombile.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Pay信息Info类
 */
public class PayResultInfo implements Parcelable {
    /**
     * 是否支付成功
     */
    public boolean isPaySuccess;
    /**
     * 是否激活
     */
    @JSONField(name = "isActivated")
    public int activatedStatus;

    /**
     * 结果消息
     */
    public String desc;

    /**
     * 是否是本地支付成功的
     */
    public boolean isLocalPaySuccess;

    public PayResultInfo() {
    }

    /**
     * Local flag comes first and the payment result second; both are booleans, so swapping the
     * arguments still compiles and silently inverts their meaning.
     */
    public PayResultInfo(boolean isLocalPaySuccess, boolean isPaySuccess) {
        this.isLocalPaySuccess = isLocalPaySuccess;
        this.isPaySuccess = isPaySuccess;
    }

    /**
     * Only the result and message are set; activatedStatus stays 0 and isLocalPaySuccess stays
     * false.
     */
    public PayResultInfo(boolean isPaySuccess, String desc) {
        this.isPaySuccess = isPaySuccess;
        this.desc = desc;
    }

    /**
     * Overloads differ only in the second parameter's type (boolean, String or int), so a literal
     * picks the constructor, e.g. new PayResultInfo(true, 1) stores an activation code, not a
     * local flag.
     */
    public PayResultInfo(boolean isPaySuccess, int activatedStatus) {
        this.isPaySuccess = isPaySuccess;
        this.activatedStatus = activatedStatus;
    }

    /**
     * Only the message is set; both success flags stay false and activatedStatus stays 0.
     */
    public PayResultInfo(String desc) {
        this.desc = desc;
    }

    /**
     * Order must match writeToParcel: local flag byte, success byte, activation int, then message.
     */
    protected PayResultInfo(Parcel in) {
        this.isLocalPaySuccess = in.readByte() != 0;
        this.isPaySuccess = in.readByte() != 0;
        this.activatedStatus = in.readInt();
        this.desc = in.readString();
    }

    public static final Creator<PayResultInfo> CREATOR = new Creator<PayResultInfo>() {
        @Override
        public PayResultInfo createFromParcel(Parcel source) {
            return new PayResultInfo(source);
        }

        @Override
        public PayResultInfo[] newArray(int size) {
            return new PayResultInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isLocalPaySuccess ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPaySuccess ? (byte) 1 : (byte) 0);
        dest.writeInt(this.activatedStatus);
        dest.writeString(this.desc);
    }

    @Override
    public String toString() {
        // The local flag is not printed, so two results differing only in that flag log the same
        // text.
        return "PayResultInfo{" +
                "isPaySuccess=" + isPaySuccess +
                ", activatedStatus=" + activatedStatus +
                ", desc='" + desc + '\'' +
                '}';
    }
}
