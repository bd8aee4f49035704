package com.sybetor.electrombile.api.bean;

/**
 * <p>车辆档案
 */
public class VehicleRecordEntity extends VehicleInfoEntity {
    /**
     * 车辆品牌
     */
    public String brand;
    /**
     * 车架号
     */
    public String specification;
    /**
     * 电机编号
     */
    public String motorNo;
    /**
     * 购入时间
     */
    public String number;
    /**
     * 上次缴费时间
     */
    public String payDate;
    /**
     * 车辆信息照片
     */
    public String carPhotoUrl;

    /**
     * Prints only the six fields declared here. id, serialNumber and the other inherited fields do
     * not appear.
     */
    @Override
    public String toString() {
        return "VehicleRecordEntity{" +
                "brand='" + brand + '\'' +
                ", specification='" + specification + '\'' +
                ", motorNo='" + motorNo + '\'' +
                ", number='" + number + '\'' +
                ", payDate='" + payDate + '\'' +
                ", carPhotoUrl='" + carPhotoUrl + '\'' +
                '}';
    }
}
