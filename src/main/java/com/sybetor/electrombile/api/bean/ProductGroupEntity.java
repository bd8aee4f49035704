/*
 * Holds one product combination decoded from JSON by fastjson, with its products nested as
 * ProductEntity items, and carries it between Android components as a Parcelable. The Parcel
 * constructor reads exactly the sequence writeToParcel writes: three strings, a double, a string
 * and then the list. The two must therefore change together. CREATOR is what Android calls to
 * rebuild an instance from a Parcel, while fastjson uses the no-arg constructor and then assigns
 * the public fields.
 */
package com.sybetor.electrombile.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.sybetor.electrombile.api.entity.ProductEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * description：商品组合信息
 */
public class ProductGroupEntity implements Parcelable {
    public String id;
    /**
     * 组合名称
     */
    @JSONField(name = "combinationName")
    public String name;
    /**
     * 组合描述
     */
    @JSONField(name = "productRemark")
    public String remark;
    /**
     * 组合价格
     */
    public double price;
    /**
     * 背景图
     */
    public String backgroundPhotoUrl;
    /**
     * 产品列表
     */
    public List<ProductEntity> productDetailList;

    public ProductGroupEntity() {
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

    protected ProductGroupEntity(Parcel in) {
        id = in.readString();
        name = in.readString();
        remark = in.readString();
        price = in.readDouble();
        backgroundPhotoUrl = in.readString();
        // A fresh list is created before readList fills it, so productDetailList is never null
        // after unparceling, whereas an instance from the no-arg constructor starts with it null.
        productDetailList = new ArrayList<>();
        // ProductEntity's class loader lets readList resolve the element type that writeList
        // stored for each item.
        in.readList(productDetailList, ProductEntity.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(remark);
        dest.writeDouble(price);
        dest.writeString(backgroundPhotoUrl);
        dest.writeList(productDetailList);
    }

    @Override
    public int describeContents() {
        return 0;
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
}
