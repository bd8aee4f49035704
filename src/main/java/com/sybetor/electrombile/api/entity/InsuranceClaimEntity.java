/*
 * Collects the data for an insurance claim: owner and vehicle identity, purchase price and date,
 * location, and six image references. fastjson writes the image fields under shorter keys such as
 * idCardFront, invoice and carPhoto. vehiclePower and costPrice are boxed Float, so an unset value
 * stays null rather than 0.
 */
package com.sybetor.electrombile.api.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * <pre>
 *     desc   : 投保理赔信息
 * </pre>
 */

public class InsuranceClaimEntity {

    /**
     * 车主姓名、身份证号、联系方式（激活表单）
     */
    public String name;
    /**
     * Declared in lower case, so it maps to idcard directly without the annotation that
     * InsuranceActivateEntity needs.
     */
    public String idcard;
    public String contactWay;
    /**
     * 电机功率
     */
    public Float vehiclePower;
    /**
     * 车架号、电机号、车牌号
     */
    public String frameNumber;
    /**
     * Neither motorNumber nor plateNumber is renamed, so both keep their Java names as keys.
     */
    public String motorNumber;
    public String plateNumber;

    /**
     * 购车时间
     */
    public String payDate;
    /**
     * 购车价格
     */
    public Float costPrice;
    /**
     * 居住地址
     */
    public String address;
    /**
     * 所在地区
     */
    public String area;
    /**
     * 身份证正面
     */
    @JSONField(name = "idCardFront")
    public String idCardFrontPath;
    /**
     * 身份证背面
     */
    @JSONField(name = "idCardBack")
    public String idCardBackPath;
    /**
     * 保险单
     */
    @JSONField(name = "insuranceSign")
    public String insuranceSignPath;
    /**
     * 资格证
     */
    @JSONField(name = "qualification")
    public String certificatePath;
    /**
     * 购车发票
     */
    @JSONField(name = "invoice")
    public String invoicePath;
    /**
     * 车辆照片
     */
    @JSONField(name = "carPhoto")
    public String vehiclePath;

    /**
     * Prints only the purchase, address and image fields. Owner, identity and vehicle numbers are
     * left out, and a null costPrice shows as 'null'.
     */
    @Override
    public String toString() {
        return "InsuranceClaimInfo{" +
                "payDate='" + payDate + '\'' +
                ", costPrice='" + costPrice + '\'' +
                ", address='" + address + '\'' +
                ", area='" + area + '\'' +
                ", idCardFrontPath='" + idCardFrontPath + '\'' +
                ", idCardBackPath='" + idCardBackPath + '\'' +
                ", insuranceSignPath='" + insuranceSignPath + '\'' +
                ", certificatePath='" + certificatePath + '\'' +
                ", invoicePath='" + invoicePath + '\'' +
                ", vehiclePath='" + vehiclePath + '\'' +
                '}';
    }
}
