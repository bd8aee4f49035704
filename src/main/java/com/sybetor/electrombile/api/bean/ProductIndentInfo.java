/*
 * Holds the result of placing an order: the trade number, the payment authorization string (JSON
 * key par), and a flag for orders that need no payment because activation was done automatically.
 * As a Parcelable it can be handed between Android components. The Parcel order is signTrade,
 * outTradeNo, then the flag, which differs from the field declaration order but is the same on
 * both the read and the write side.
 */
package com.sybetor.electrombile.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 订单Info
 */
public class ProductIndentInfo implements Parcelable {
    /**
     * 单号
     */
    public String outTradeNo;
    /**
     * 支付授权信息
     */
    @JSONField(name = "par")
    public String signTrade;


    /**
     * 订单无须支付，帮助自动激活了
     */
    public boolean isAutoActivate;

    public ProductIndentInfo() {
    }

    /**
     * signTrade is read before outTradeNo; both are strings, so reversing the order on only one
     * side would swap them silently without any error.
     */
    protected ProductIndentInfo(Parcel in) {
        this.signTrade = in.readString();
        this.outTradeNo = in.readString();
        this.isAutoActivate = in.readByte() != 0;
    }

    public static final Creator<ProductIndentInfo> CREATOR = new Creator<ProductIndentInfo>() {
        @Override
        public ProductIndentInfo createFromParcel(Parcel source) {
            return new ProductIndentInfo(source);
        }

        @Override
        public ProductIndentInfo[] newArray(int size) {
            return new ProductIndentInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.signTrade);
        dest.writeString(this.outTradeNo);
        // The flag becomes byte 1 or 0, and the constructor reads any non-zero byte as true.
        dest.writeByte(this.isAutoActivate ? (byte) 1 : (byte) 0);
    }

    @Override
    public String toString() {
        return "ProductIndentInfo{" +
                "signTrade='" + signTrade + '\'' +
                ", outTradeNo='" + outTradeNo + '\'' +
                ", isAutoActivate=" + isAutoActivate +
                '}';
    }
}
