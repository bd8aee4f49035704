/*
 * Takes a snapshot of a policy's activation state and optionally carries any extra Parcelable
 * along with it. Instances are built only through the fromPolicy factories, since the no-argument
 * constructor is private. The Parcel order is serial number, insurance status, perfect status,
 * description and then the extra object, which differs from the declaration order. The Parcel
 * constructor follows this same order. The extra object is written with writeParcelable, so it may
 * be null and is restored through this class's class loader.
 */
package com.sybetor.electrombile.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.sybetor.electrombile.api.entity.InsurancePolicyEntity;

public class ActivateStatusEntity implements Parcelable {
    //序列号
    public String serialNumber;
    //保险状态
    public int insuranceStatus;
    public String statusDesc;
    //保单信息完整状态
    public int perfectStatus;

    /**
     * Optional payload that travels alongside the status; null when fromPolicy is called without
     * one.
     */
    public Parcelable extraParcelable;

    /**
     * Private, so callers must go through fromPolicy.
     */
    private ActivateStatusEntity() {
    }

    public static ActivateStatusEntity fromPolicy(InsurancePolicyEntity policyEntity) {
        return fromPolicy(policyEntity, null);
    }

    /**
     * Copies four fields from the policy; a null policyEntity throws a NullPointerException on the
     * first access.
     */
    public static ActivateStatusEntity fromPolicy(InsurancePolicyEntity policyEntity, Parcelable extraParcel) {
        ActivateStatusEntity statusEntity = new ActivateStatusEntity();
        statusEntity.serialNumber = policyEntity.serialNumber;
        statusEntity.insuranceStatus = policyEntity.insuranceStatus;
        statusEntity.statusDesc = policyEntity.statusDesc;
        statusEntity.perfectStatus = policyEntity.perfectStatus;
        statusEntity.extraParcelable = extraParcel;
        return statusEntity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.serialNumber);
        dest.writeInt(this.insuranceStatus);
        // The two ints go before statusDesc, unlike the field order, and the reader mirrors this.
        dest.writeInt(this.perfectStatus);
        dest.writeString(this.statusDesc);
        // writeParcelable records the concrete class, so readParcelable can rebuild the right
        // type, or null.
        dest.writeParcelable(this.extraParcelable, flags);
    }

    protected ActivateStatusEntity(Parcel in) {
        this.serialNumber = in.readString();
        this.insuranceStatus = in.readInt();
        this.perfectStatus = in.readInt();
        this.statusDesc = in.readString();
        // An app-defined Parcelable is resolved through this class's loader when it is read back.
        this.extraParcelable = in.readParcelable(ActivateStatusEntity.class.getClassLoader());
    }


    public static final Parcelable.Creator<ActivateStatusEntity> CREATOR = new Parcelable
            .Creator<ActivateStatusEntity>() {
        @Override
        public ActivateStatusEntity createFromParcel(Parcel source) {
            return new ActivateStatusEntity(source);
        }

        @Override
        public ActivateStatusEntity[] newArray(int size) {
            return new ActivateStatusEntity[size];
        }
    };
}
