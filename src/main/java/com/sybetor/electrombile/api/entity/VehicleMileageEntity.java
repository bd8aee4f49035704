/*
 * Receives a vehicle's total and daily mileage from fastjson, with the JSON key dayMileage read
 * into todayMileage. The class is not Parcelable, and toString prints both values.
 */
package com.sybetor.electrombile.api.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 车辆里程
 */

public class VehicleMileageEntity {
    public double totalMileage;                    //车辆累计里程
    @JSONField(name = "dayMileage")
    public double todayMileage;                    //车辆日里程

    public VehicleMileageEntity() {
    }


    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("VehicleMileageInfo{");
        sb.append("totalMileage=").append(totalMileage);
        sb.append(", todayMileage=").append(todayMileage);
        sb.append('}');
        return sb.toString();
    }
}
