/*
 * Collects the data for an insurance claim report: sign date, price, place, cause, and the paths
 * of the uploaded photos. Fastjson's JSONField annotations give several fields a different JSON
 * key from their Java name, e.g. idCardFrontPath is read and written as idCardFront and
 * certificatePath as qualification. This class has no logic of its own beyond toString.
 */
package com.sybetor.electrombile.api.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 保险报案信息
 */
public class InsuranceClaimInfo {

    /**
     * 签单日期
     */
    public String payDate;

    /**
     * Price is kept as text, so no numeric parsing, rounding or formatting happens in this class.
     */
    public String costPrice;
    /**
     * 出险地点
     */
    public String address;

    /**
     * 事故原因
     */
    public String area;

    /**
     * 身份证正面照
     */
    @JSONField(name = "idCardFront")
    public String idCardFrontPath;
    /**
     * 身份证反面照
     */
    @JSONField(name = "idCardBack")
    public String idCardBackPath;
    /**
     * 保险依据资料
     */
    @JSONField(name = "insuranceSign")
    public String insuranceSignPath;
    /**
     * 有效证件照(尽量拍摄车主本人驾驶证照)
     */
    @JSONField(name = "qualification")
    public String certificatePath;
    /**
     * 车主陪同照 (尽量拍摄时包含事故车辆)
     */
    @JSONField(name = "invoice")
    public String invoicePath;
    /**
     * 车辆照片
     */
    @JSONField(name = "carPhoto")
    public String vehiclePath;

    /**
     * Lists every field, including all six photo paths, using the Java names rather than the JSON
     * keys.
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
