/*
 * Holds one product combination as fastjson parses it and passes it between Android components as
 * a Parcel. The JSON keys combinationName and productRemark are renamed onto name and remark, and
 * the other fields match by their own names. The Parcel constructor and writeToParcel must visit
 * the fields in the same order. That order puts price before backgroundPhotoUrl, unlike the order
 * the fields are declared in.
 */
package com.sybetor.electrombile.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class ProductGroupEntity implements Parcelable {
    public String id;
    @JSONField(name = "combinationName")
    public String name;
    @JSONField(name = "productRemark")
    public String remark;
    public String backgroundPhotoUrl;
    public double price;
    public List<ProductEntity> productDetailList;

    public ProductGroupEntity() {
    }

    protected ProductGroupEntity(Parcel in) {
        id = in.readString();
        name = in.readString();
        remark = in.readString();
        price = in.readDouble();
        backgroundPhotoUrl = in.readString();
        // The list is created before reading, so an unparceled group has a non-null
        // productDetailList whatever the sender's list held.
        productDetailList = new ArrayList<ProductEntity>();
        in.readList(productDetailList, ProductEntity.class.getClassLoader());
    }

    public static final Creator<ProductGroupEntity> CREATOR = new Creator<ProductGroupEntity>() {
        @Override
        public ProductGroupEntity createFromParcel(Parcel in) {
            return new ProductGroupEntity(in);
        }

        @Override
        public ProductGroupEntity[] newArray(int size) {
            return new ProductGroupEntity[size];
        }
    };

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(remark);
        parcel.writeDouble(price);
        parcel.writeString(backgroundPhotoUrl);
        // writeList writes each element through Parcel's generic value writing, so ProductEntity
        // must be a type Parcel can write. The reader passes ProductEntity's class loader so the
        // elements can be rebuilt.
        parcel.writeList(productDetailList);

    }
}
