/*
 * Carries one insurance policy record (policy number, policy status code and insurer name) between
 * JSON data and Android Parcels. On the JSON side, policyStatus is pinned to the key
 * "policyStatus". On the Parcel side, the three fields are written and read in one fixed order,
 * and CREATOR rebuilds instances through the protected Parcel constructor.
 */
package com.sybetor.electrombile.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class InsuranceInfo implements Parcelable {
    /**
     * 保单号
     */
    public String policyNumber;
    /**
     * 投保状态
     */
    @JSONField(name = "policyStatus")
    public int policyStatus;
    /**
     * 保险公司
     */
    public String insurerName;

    public InsuranceInfo() {
    }

    protected InsuranceInfo(Parcel in) {
        // Reads must follow the write order in writeToParcel exactly (string, int, string);
        // reordering either side shifts every later field.
        policyNumber = in.readString();
        policyStatus = in.readInt();
        insurerName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(policyNumber);
        dest.writeInt(policyStatus);
        dest.writeString(insurerName);
    }

    public static final Creator<InsuranceInfo> CREATOR = new Creator<InsuranceInfo>() {
        @Override
        public InsuranceInfo createFromParcel(Parcel in) {
            return new InsuranceInfo(in);
        }

        @Override
        public InsuranceInfo[] newArray(int size) {
            return new InsuranceInfo[size];
        }
    };
}
