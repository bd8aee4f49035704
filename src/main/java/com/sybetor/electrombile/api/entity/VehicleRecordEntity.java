/*
 * Holds a vehicle's record details, such as plate number, motor number, purchase date and photo
 * URLs, for passing between Android components as a Parcel or through Java serialization. There
 * are no JSON annotations, so fastjson matches each key to the field of the same name.
 */
package com.sybetor.electrombile.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 车辆档案
 */

public class VehicleRecordEntity implements Parcelable, Serializable {
    public String serialNumber;                 //设备ID
    public String carPhotoUrl;                  //车辆照片
    public String brand;                        //品牌
    public String plateNumber;                  //车牌号
    public String specification;                //型号
    public String motorNo;                      //电机号
    public String number;                       //发票编号
    public String payDate;                      //购买日期
    public int platformType;                    //平台类型
    public String specificationImgUrl;          //发票图片地址

    public VehicleRecordEntity() {
    }

    /**
     * Reads nine strings and one int in the order writeToParcel wrote them. platformType is the
     * only int, read between payDate and specificationImgUrl.
     */
    protected VehicleRecordEntity(Parcel in) {
        serialNumber = in.readString();
        carPhotoUrl = in.readString();
        brand = in.readString();
        plateNumber = in.readString();
        specification = in.readString();
        motorNo = in.readString();
        number = in.readString();
        payDate = in.readString();
        platformType = in.readInt();
        specificationImgUrl = in.readString();
    }

    /**
     * Android looks up this static field to rebuild these records, and arrays of them, from a
     * Parcel.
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the contract with the Parcel constructor. Because the strings are read by
     * position, swapping two of them here, such as number and payDate, would put each value into
     * the other field without any error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serialNumber);
        dest.writeString(carPhotoUrl);
        dest.writeString(brand);
        dest.writeString(plateNumber);
        dest.writeString(specification);
        dest.writeString(motorNo);
        dest.writeString(number);
        dest.writeString(payDate);
        dest.writeInt(platformType);
        dest.writeString(specificationImgUrl);
    }

    /**
     * Prints all ten fields, quoting the strings.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("VehicleRecordEntity{");
        sb.append("serialNumber='").append(serialNumber).append('\'');
        sb.append(", carPhotoUrl='").append(carPhotoUrl).append('\'');
        sb.append(", brand='").append(brand).append('\'');
        sb.append(", plateNumber='").append(plateNumber).append('\'');
        sb.append(", specification='").append(specification).append('\'');
        sb.append(", motorNo='").append(motorNo).append('\'');
        sb.append(", number='").append(number).append('\'');
        sb.append(", payDate='").append(payDate).append('\'');
        sb.append(", platformType=").append(platformType);
        sb.append(", specificationImgUrl='").append(specificationImgUrl).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
