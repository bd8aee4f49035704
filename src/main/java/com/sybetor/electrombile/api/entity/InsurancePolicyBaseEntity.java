/*
 * Holds the details of a policy holder and vehicle that fastjson maps from JSON, with several
 * fields renamed through @JSONField keys. It can be passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor handle the nine strings in the same order,
 * and CREATOR rebuilds instances through that constructor. Adding a field means adding it at
 * matching positions in both methods.
 */
package com.sybetor.electrombile.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class InsurancePolicyBaseEntity implements Parcelable {
    public String name;
    /**
     * Read from and written to the JSON key "idcard".
     */
    @JSONField(name = "idcard")
    public String idCard;
    //联系方式
    public String contactWay;
    //车架号
    @JSONField(name = "number")
    public String frameNumber;
    //电机号
    @JSONField(name = "motorNo")
    public String motorNumber;
    //地址
    public String address;
    //车辆型号
    @JSONField(name = "specification")
    public String carType;
    //购车日期
    public String buyDate;
    //车辆图片
    @JSONField(name = "carPhoto")
    public String carPhotoUrl;

    @Override
    public String toString() {
        return "InsuranceActivateEntity{" +
                "name='" + name + '\'' +
                ", idCard='" + idCard + '\'' +
                ", contactWay='" + contactWay + '\'' +
                ", frameNumber='" + frameNumber + '\'' +
                ", motorNumber='" + motorNumber + '\'' +
                ", address='" + address + '\'' +
                ", carType='" + carType + '\'' +
                ", buyDate='" + buyDate + '\'' +
                ", carPhotoUrl='" + carPhotoUrl + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format; the Parcel constructor must read the fields back in
        // exactly the same sequence.
        dest.writeString(this.name);
        dest.writeString(this.idCard);
        dest.writeString(this.contactWay);
        dest.writeString(this.frameNumber);
        dest.writeString(this.motorNumber);
        dest.writeString(this.address);
        dest.writeString(this.carType);
        dest.writeString(this.buyDate);
        dest.writeString(this.carPhotoUrl);
    }

    /**
     * Empty instance for callers or JSON mapping to fill field by field.
     */
    public InsurancePolicyBaseEntity() {
    }

    /**
     * Reads the strings in the order writeToParcel wrote them; a mismatch would silently shift
     * values into the wrong fields.
     */
    protected InsurancePolicyBaseEntity(Parcel in) {
        this.name = in.readString();
        this.idCard = in.readString();
        this.contactWay = in.readString();
        this.frameNumber = in.readString();
        this.motorNumber = in.readString();
        this.address = in.readString();
        this.carType = in.readString();
        this.buyDate = in.readString();
        this.carPhotoUrl = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<InsurancePolicyBaseEntity> CREATOR = new Creator<InsurancePolicyBaseEntity>() {
        @Override
        public InsurancePolicyBaseEntity createFromParcel(Parcel source) {
            return new InsurancePolicyBaseEntity(source);
        }

        @Override
        public InsurancePolicyBaseEntity[] newArray(int size) {
            return new InsurancePolicyBaseEntity[size];
        }
    };
}
