/*
 * Adds six string archive fields to the basic vehicle record: brand, specification, motorNo,
 * number, payDate and carPhotoUrl. These fields travel in the same Parcel as the inherited ones.
 * Because writeToParcel delegates to VehicleInfoEntity before writing its own strings, the stream
 * layout is the base layout followed by these six.
 */
package com.sybetor.electrombile.api.bean;

import android.os.Parcel;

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

    public VehicleRecordEntity() {
    }

    /**
     * Reads the base fields first, then the six record fields in the order writeToParcel writes them.
     */
    protected VehicleRecordEntity(Parcel in) {
        super(in);
        brand = in.readString();
        specification = in.readString();
        motorNo = in.readString();
        number = in.readString();
        payDate = in.readString();
        carPhotoUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(brand);
        dest.writeString(specification);
        dest.writeString(motorNo);
        dest.writeString(number);
        dest.writeString(payDate);
        dest.writeString(carPhotoUrl);
    }

    /**
     * Declaring CREATOR again hides the base class's field, so unparceling through
     * VehicleRecordEntity.CREATOR yields the subclass with all its fields, while the base CREATOR
     * would stop after the inherited ones.
     */
    public static final Creator<VehicleRecordEntity> CREATOR = new Creator<VehicleRecordEntity>() {
        @Override
        public VehicleRecordEntity createFromParcel(Parcel in) {
            return new VehicleRecordEntity(in);
        }

        @Override
        public VehicleRecordEntity[] newArray(int size) {
            return new VehicleRecordEntity[size];
        }
    };

    /**
     * Only the six record fields appear; the inherited id, serial number and other base fields are
     * left out of this string.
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
