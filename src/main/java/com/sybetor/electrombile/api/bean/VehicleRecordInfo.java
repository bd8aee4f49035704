/*
 * Adds filing details to VehicleInfo: maker, specification, motor number, plate number and a pay
 * date. All parent fields are inherited, and the class has no Parcel code of its own. Its toString
 * prints the inherited serial number and these five fields.
 */
package com.sybetor.electrombile.api.bean;

/**
 * 车辆备案信息
 */
public class VehicleRecordInfo extends VehicleInfo {



    /**
     * 厂商
     */
    public String brand;

    /**
     * 规格
     */
    public String specification;

    /**
     * 电机号
     */
    public String motorNo;

    /**
     * 车牌
     */
    public String number;

    public String payDate;


    @Override
    public String toString() {
        return "VehicleRecordInfo{" +
                "serialNumber='" + serialNumber + '\'' +
                ", brand='" + brand + '\'' +
                ", specification='" + specification + '\'' +
                ", motorNo='" + motorNo + '\'' +
                ", number='" + number + '\'' +
                ", payDate='" + payDate + '\'' +
                '}';
    }
}
