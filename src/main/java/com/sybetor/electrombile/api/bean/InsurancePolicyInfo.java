/*
 * Describes one purchased insurance policy as returned by the server and lets it travel between
 * Android components as a Parcelable. Several JSON keys differ from the Java names, e.g.
 * policyStatus fills insuranceStatus, category fills provider and policyMoney fills cost. Money
 * and dates stay as strings, while status, type and perfectStatus are ints. The raw status int can
 * be turned into InsuranceStatusEnum on demand, and the Parcel constructor and writeToParcel must
 * keep the same field order.
 */
package com.sybetor.electrombile.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.sybetor.electrombile.enums.InsuranceStatusEnum;

/**
 * 保险Info
 */
public class InsurancePolicyInfo implements Parcelable {
    /**
     * 保险名
     */
    public String name;
    /**
     * 保险状态{@link InsuranceStatusEnum}
     */
    @JSONField(name = "policyStatus")
    public int insuranceStatus;
    /**
     * 状态说明
     */
    public String statusDesc;
    /**
     * 已购买保险的id
     */
    public String id;
    /**
     * 类型说明
     */
    @JSONField(name = "category")
    public String provider;
    /**
     * 保险编号
     */
    public String policyNo;
    /**
     * 保费
     */
    @JSONField(name = "policyMoney")
    public String cost;
    /**
     * 开始时间
     */
    @JSONField(name = "policyStartDate")
    public String protectionStartDate;
    /**
     * 结束时间
     */
    @JSONField(name = "policyEndDate")
    public String protectionEndDate;
    /**
     * 保险预留电话
     */
    public String phone;
    /**
     * 保险类型
     */
    public int type;


    /**
     * 保单完善资料的状态
     */
    public int perfectStatus;


    /**
     * 条款URL
     */
    @JSONField(name = "clauseUrl")
    public String clauseUrl;

    /**
     * 报案URL
     */
    @JSONField(name = "claimUrl")
    public String claimUrl;

    public InsurancePolicyInfo() {
    }

    /**
     * Reads fourteen values in exactly the order writeToParcel writes them; the ints sit at
     * positions two, eleven and twelve, so adding a field means inserting it at the same position
     * on both sides.
     */
    protected InsurancePolicyInfo(Parcel in) {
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
        this.type = in.readInt();
        this.perfectStatus = in.readInt();
        this.clauseUrl = in.readString();
        this.claimUrl = in.readString();
    }

    /**
     * Android uses this creator to rebuild policies from a Parcel, e.g. when one is passed in an
     * Intent extra, and to allocate typed arrays of them.
     */
    public static final Creator<InsurancePolicyInfo> CREATOR = new Creator<InsurancePolicyInfo>() {
        @Override
        public InsurancePolicyInfo createFromParcel(Parcel source) {
            return new InsurancePolicyInfo(source);
        }

        @Override
        public InsurancePolicyInfo[] newArray(int size) {
            return new InsurancePolicyInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every field is written, including both URLs, so a policy rebuilt from a Parcel keeps the
     * same values it was written with.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
    }

    /**
     * Converts the stored int through InsuranceStatusEnum.fromValue on each call; nothing is
     * cached, so changing insuranceStatus changes the next result. What comes back for a code the
     * enum does not know is decided in fromValue.
     */
    public InsuranceStatusEnum getInsuranceStatusEnum() {
        return InsuranceStatusEnum.fromValue(insuranceStatus);
    }

    @Override
    public String toString() {
        // Prints the raw status int rather than the enum.
        return "InsurancePolicyInfo{" +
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
                '}';
    }
}
