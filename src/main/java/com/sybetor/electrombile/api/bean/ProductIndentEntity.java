/*
 * Holds the order data returned for a product purchase (the payment order string, the external
 * trade number and an auto-activate flag) and passes it between Android components as a
 * Parcelable. The constructor reads the fields in the same order that writeToParcel writes them.
 */
package com.sybetor.electrombile.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * description：商品订单信息
 */
public class ProductIndentEntity implements Parcelable {

    /**
     * orderStr支付宝支付使用
     */
    @JSONField(name = "par")
    public String orderInfo;
    /**
     * 外部订单号
     */
    public String outTradeNo;
    /**
     * 是否自动激活
     */
    public boolean isAutoActivate;

    public ProductIndentEntity() {
    }

    @Override
    public String toString() {
        return "ProductIndentEntity{" +
                "orderInfo='" + orderInfo + '\'' +
                ", outTradeNo='" + outTradeNo + '\'' +
                ", isAutoActivate=" + isAutoActivate +
                '}';
    }


    protected ProductIndentEntity(Parcel in) {
        // orderInfo is filled by fastjson from the JSON key par, not from a key named after the
        // field.
        orderInfo = in.readString();
        outTradeNo = in.readString();
        // The boolean travels as one byte: writeToParcel stores 1 for true and 0 for false, and
        // any nonzero byte reads back as true.
        isAutoActivate = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderInfo);
        dest.writeString(outTradeNo);
        dest.writeByte((byte) (isAutoActivate ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProductIndentEntity> CREATOR = new Creator<ProductIndentEntity>() {
        @Override
        public ProductIndentEntity createFromParcel(Parcel in) {
            return new ProductIndentEntity(in);
        }

        @Override
        public ProductIndentEntity[] newArray(int size) {
            return new ProductIndentEntity[size];
        }
    };
}
