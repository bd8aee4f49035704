/*
 * Describes a product package offered for sale: id, name, remark, price, background image URL and
 * the list of products it bundles. Name and remark come from the JSON keys combinationName and
 * productRemark. As a Parcelable it can be passed between Android components, with the nested
 * product list written and read through Parcel's generic list support.
 */
package com.sybetor.electrombile.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/**
 * 套餐实体类
 */
public class ProductGroupInfo implements Parcelable {
    public String id;
    /**
     * 套餐名
     */
    @JSONField(name = "combinationName")
    public String name;
    /**
     * 服务说明
     */
    @JSONField(name = "productRemark")
    public String remark;
    /**
     * 价格
     */
    public String price;
    /**
     * 背景
     */
    public String backgroundPhotoUrl;
    /**
     * Elements are ProductInfo, which is Serializable rather than Parcelable, so Parcel writes
     * each element using Java serialization.
     */
    public List<ProductInfo> productDetailList;

    public ProductGroupInfo() {
    }

    protected ProductGroupInfo(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.remark = in.readString();
        this.price = in.readString();
        this.backgroundPhotoUrl = in.readString();
        // The list must exist before readList, because readList adds the items it reads into the
        // list it is given instead of returning a new one.
        productDetailList = new ArrayList<>();
        // ProductInfo's class loader is passed so the serialized elements can be resolved back to
        // ProductInfo when they are read.
        in.readList(this.productDetailList, ProductInfo.class.getClassLoader());
    }

    public static final Creator<ProductGroupInfo> CREATOR = new Creator<ProductGroupInfo>() {
        @Override
        public ProductGroupInfo createFromParcel(Parcel source) {
            return new ProductGroupInfo(source);
        }

        @Override
        public ProductGroupInfo[] newArray(int size) {
            return new ProductGroupInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.remark);
        dest.writeString(this.price);
        dest.writeString(this.backgroundPhotoUrl);
        // Written last to match the constructor, which reads the list after the five strings.
        dest.writeList(this.productDetailList);
    }

    @Override
    public String toString() {
        return "ProductGroupInfo{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", remark='" + remark + '\'' +
                ", price='" + price + '\'' +
                ", backgroundPhotoUrl='" + backgroundPhotoUrl + '\'' +
                ", productDetailList=" + productDetailList +
                '}';
    }
}
