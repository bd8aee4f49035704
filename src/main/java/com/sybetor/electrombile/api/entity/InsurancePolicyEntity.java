/*
 * Describes one insurance policy as read from the server and passes it between Android components.
 * fastjson maps server keys such as policyStatus, policyMoney and category onto fields with
 * different names. The Parcelable side writes and reads all twenty fields as a flat sequence of
 * strings and ints. Changing either method alone shifts every later value, so a field added to one
 * must go in at the same position in the other.
 */
package com.sybetor.electrombile.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * <pre>
 *     desc   : 保险实体类
 * </pre>
 */

public class InsurancePolicyEntity implements Parcelable {

    public String id;
    public String name;
    /**
     * Comes from the server key policyStatus and is kept as a raw int code.
     */
    @JSONField(name = "policyStatus")
    public int insuranceStatus;
    public String statusDesc;
    public String policyNo;
    /**
     * The amount arrives under policyMoney and stays text, so this class does no numeric
     * conversion or rounding.
     */
    @JSONField(name = "policyMoney")
    public String cost;
    @JSONField(name = "policyStartDate")
    public String protectionStartDate;
    @JSONField(name = "policyEndDate")
    public String protectionEndDate;
    public String phone;
    public int type;
    public int perfectStatus;
    /**
     * The annotation names the same key as the field. It changes nothing today, but it keeps the
     * JSON key fixed if the field is renamed.
     */
    @JSONField(name = "clauseUrl")
    public String clauseUrl;
    @JSONField(name = "claimUrl")
    public String claimUrl;
    public String dbPolicyUrl;
    @JSONField(name = "carPhoto")
    public String carPhotoUrl;
    /**
     * Filled from the key category.
     */
    @JSONField(name = "category")
    public String provider;
    public int platformType;
    public int enable;
    public String message;
    /**
     * 设备序列号 of the vehicle this policy covers.
     */
    public String serialNumber;

    /**
     * Empty constructor; every field starts as null or 0 until assigned.
     */
    public InsurancePolicyEntity() {
    }

    /**
     * Reads 20 values in a fixed order, with ints at the positions of insuranceStatus, type,
     * perfectStatus, platformType and enable. writeToParcel must match this exactly.
     */
    protected InsurancePolicyEntity(Parcel in) {
        // The sequence begins name, int status, statusDesc, then id, which is not declaration
        // order. Follow writeToParcel, not the field list, when editing.
        this.name = in.readString();
        this.insuranceStatus = in.readInt();
        this.statusDesc = in.readString();
        this.id = in.readString();
        this.provider = in.readString();
        this.policyNo = in.readString();
        this.cost = in.readString();
        this.protectionStartDate = in.readString();
        this.protectionEndDate = in.readString();
        this.phone = in.readString();
        // Slots written with writeInt must be read with readInt. A readString at an int slot would
        // misalign every value after it.
        this.type = in.readInt();
        this.perfectStatus = in.readInt();
        this.clauseUrl = in.readString();
        this.claimUrl = in.readString();
        this.dbPolicyUrl = in.readString();
        this.carPhotoUrl = in.readString();
        this.platformType = in.readInt();
        this.enable = in.readInt();
        this.message = in.readString();
        // serialNumber is the last value in the stream, so a new field appended on both sides goes
        // after it.
        this.serialNumber = in.readString();
    }

    /**
     * Android calls createFromParcel when unpacking, and it defers entirely to the Parcel
     * constructor. newArray only allocates null slots.
     */
    public static final Creator<InsurancePolicyEntity> CREATOR = new Creator<InsurancePolicyEntity>() {
        @Override
        public InsurancePolicyEntity createFromParcel(Parcel in) {
            return new InsurancePolicyEntity(in);
        }

        @Override
        public InsurancePolicyEntity[] newArray(int size) {
            return new InsurancePolicyEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    /**
     * Lists nineteen fields; serialNumber does not appear in the output.
     */
    @Override
    public String toString() {
        return "InsurancePolicyEntity{" +
                "name='" + name + '\'' +
                ", insuranceStatus=" + insuranceStatus +
                ", statusDesc='" + statusDesc + '\'' +
                ", id='" + id + '\'' +
                ", provider='" + provider + '\'' +
                ", policyNo='" + policyNo + '\'' +
                ", cost='" + cost + '\'' +
                ", protectionStartDate='" + protectionStartDate + '\'' +
                ", protectionEndDate='" + protectionEndDate + '\'' +
                ", phone='" + phone + '\'' +
                ", type=" + type +
                ", perfectStatus=" + perfectStatus +
                ", clauseUrl='" + clauseUrl + '\'' +
                ", claimUrl='" + claimUrl + '\'' +
                ", dbPolicyUrl='" + dbPolicyUrl + '\'' +
                ", carPhotoUrl='" + carPhotoUrl + '\'' +
                ", platformType=" + platformType +
                ", enable=" + enable +
                ", message='" + message + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirrors the constructor slot for slot: 20 values, with ints at positions 2, 11, 12, 17
        // and 18.
        dest.writeString(this.name);
        dest.writeInt(this.insuranceStatus);
        dest.writeString(this.statusDesc);
        dest.writeString(this.id);
        dest.writeString(this.provider);
        dest.writeString(this.policyNo);
        dest.writeString(this.cost);
        dest.writeString(this.protectionStartDate);
        dest.writeString(this.protectionEndDate);
        dest.writeString(this.phone);
        dest.writeInt(this.type);
        dest.writeInt(this.perfectStatus);
        dest.writeString(this.clauseUrl);
        dest.writeString(this.claimUrl);
        dest.writeString(this.dbPolicyUrl);
        dest.writeString(this.carPhotoUrl);
        dest.writeInt(this.platformType);
        dest.writeInt(this.enable);
        dest.writeString(this.message);
        dest.writeString(this.serialNumber);
    }

}
