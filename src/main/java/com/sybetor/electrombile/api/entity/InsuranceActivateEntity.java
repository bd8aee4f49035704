/*
 * Form data for activating insurance: owner identity, contact, vehicle numbers, address, vehicle
 * type and purchase date, all held as strings. Three fields are sent under JSON keys that differ
 * from their Java names, through @JSONField.
 */
package com.sybetor.electrombile.api.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * <pre>
 *     desc   : 投保实体类
 * </pre>
 */

public class InsuranceActivateEntity {


    /**
     * No annotation, so this maps to the key name unchanged.
     */
    public String name;
    /**
     * Sent and read as idcard in lower case, while the Java field is idCard.
     */
    @JSONField(name = "idcard")
    public String idCard;
    /**
     * 手机号
     */
    public String contactWay;
    /**
     * 车架号
     */
    @JSONField(name = "number")
    public String frameNumber;
    /**
     * 电机号
     */
    @JSONField(name = "motorNo")
    public String motorNumber;
    /**
     * 居住地址
     */
    public String address;
    /**
     * 车辆类型
     */
    public String carType;
    /**
     * 购车时间
     */
    public String buyDate;

    /**
     * Prints all eight fields quoted, in declaration order.
     */
    @Override
    public String toString() {
        return "InsuranceActivateEntity{" +
                "name='" + name + '\'' +
                ", idCard='" + idCard + '\'' +
                ", contactWay='" + contactWay + '\'' +
                ", frameNumber='" + frameNumber + '\'' +
                ", motorNumber='" + motorNumber + '\'' +
                ", address='" + address + '\'' +
                ", carType='" + carType + '\'' +
                ", buyDate='" + buyDate + '\'' +
                '}';
    }
}
