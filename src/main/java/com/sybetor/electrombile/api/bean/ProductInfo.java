/*
 * Describes one product from the server: id, name, provider company, standard and original price
 * as floats, validity, type, and clause and claim URLs. The service text comes from the JSON key
 * serviceProvision. It implements Serializable so that ProductGroupInfo can carry a list of these
 * products through a Parcel.
 */
package com.sybetor.electrombile.api.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 产品Info
 */
public class ProductInfo implements Serializable {

    /**
     * 产品ID
     */
    public String id;
    /**
     * 产品名称
     */
    public String name;
    /**
     * 提供商 公司名称
     */
    public String companyName;
    /**
     * 标准价格
     */
    public float price;

    /**
     * 原价
     */
    public float oldPrice;

    /**
     * 有效期
     */
    public int validity;

    /**
     * 服务说明
     */
    @JSONField(name = "serviceProvision")
    public String remark;

    /**
     * 产品类型
     */
    public int type;

    /**
     * 条款URL
     */
    public String clauseUrl;

    /**
     * 报案URL
     */
    public String claimUrl;

    @Override
    public String toString() {
        // Prints both prices as float text, e.g. 99.0 for a whole-number price.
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
