/*
 * Carries the reply to a theft report, with vehicle name, loss time and place, report time, a
 * status code and a refusal reason. It can travel as a Parcelable or through Java serialization.
 * The Parcel write and read sequences must match field for field, including the int status that
 * sits between the strings.
 */
package com.sybetor.electrombile.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class TheftReplyEntity implements Parcelable, Serializable {
    //车辆名称
    public String vehicleName;
    //丢失时间
    @JSONField(name = "loseTime")
    public String loseDate;
    //丢失地点
    public String loseAddress;
    //报失时间
    public String createDate;
    /**
     * Integer status code; the values it can take are not defined in this class.
     */
    public int status;
    //拒绝理赔原因
    public String refuseClaimDesc;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.vehicleName);
        dest.writeString(this.loseDate);
        dest.writeString(this.loseAddress);
        dest.writeString(this.createDate);
        // The int goes between the fourth and fifth strings, and the Parcel constructor reads it
        // at the same point.
        dest.writeInt(this.status);
        dest.writeString(this.refuseClaimDesc);
    }

    public TheftReplyEntity() {
    }

    protected TheftReplyEntity(Parcel in) {
        this.vehicleName = in.readString();
        this.loseDate = in.readString();
        this.loseAddress = in.readString();
        this.createDate = in.readString();
        // Must stay in the same position as in writeToParcel.
        this.status = in.readInt();
        this.refuseClaimDesc = in.readString();
    }

    public static final Parcelable.Creator<TheftReplyEntity> CREATOR = new Parcelable.Creator<TheftReplyEntity>() {
        @Override
        public TheftReplyEntity createFromParcel(Parcel source) {
            return new TheftReplyEntity(source);
        }

        @Override
        public TheftReplyEntity[] newArray(int size) {
            return new TheftReplyEntity[size];
        }
    };
}
