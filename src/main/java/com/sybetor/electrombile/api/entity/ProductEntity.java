/*
 * Describes a purchasable product with its price, previous price, validity, type and links to
 * terms. fastjson maps the key serviceProvision onto remark. As a Serializable, it can be passed
 * whole through Java serialization.
 */
package com.sybetor.electrombile.api.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * <pre>
 *     desc   : 产品实体类
 * </pre>
 */

public class ProductEntity implements Serializable {

    public String id;
    public String name;
    public String companyName;
    /**
     * price and oldPrice are binary floats, so a value like 19.9 is stored approximately, and
     * toString prints the float form.
     */
    public float price;
    public float oldPrice;
    public int validity;
    @JSONField(name = "serviceProvision")
    public String remark;
    public int type;
    public String clauseUrl;
    public String claimUrl;

    @Override
    public String toString() {
        return "ProductInfo{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", companyName='" + companyName + '\'' +
                ", price=" + price +
                ", oldPrice=" + oldPrice +
                ", validity=" + validity +
                ", remark='" + remark + '\'' +
                ", type=" + type +
                ", clauseUrl='" + clauseUrl + '\'' +
                ", claimUrl='" + claimUrl + '\'' +
                '}';
    }
}
