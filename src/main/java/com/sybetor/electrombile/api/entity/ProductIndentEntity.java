/*
 * Carries an order returned by the server, with the JSON key par read into orderInfo, and lets it
 * travel in a Parcel. writeToParcel and the Parcel constructor share one field order: orderInfo,
 * then outTradeNo, then the flag.
 */
package com.sybetor.electrombile.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class ProductIndentEntity implements Parcelable {
    @JSONField(name = "par")
    public String orderInfo;
    public String outTradeNo;
    public boolean isAutoActivate;

    public ProductIndentEntity() {
    }

    protected ProductIndentEntity(Parcel in) {
        orderInfo = in.readString();
        outTradeNo = in.readString();
        // The flag travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        isAutoActivate = in.readByte() != 0;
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

    @Override
    public String toString() {
        return "ProductIndentEntity{" +
                "orderInfo='" + orderInfo + '\'' +
                ", outTradeNo='" + outTradeNo + '\'' +
                ", isAutoActivate=" + isAutoActivate +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderInfo);
        dest.writeString(outTradeNo);
        dest.writeByte((byte) (isAutoActivate ? 1 : 0));
    }
}
