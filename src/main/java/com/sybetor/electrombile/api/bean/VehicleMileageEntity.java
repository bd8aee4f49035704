/*
 * Holds a vehicle's total and same-day mileage decoded from JSON, with fastjson reading the key
 * dayMileage into todayMileage.
 */
package com.sybetor.electrombile.api.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * <p>车辆里程信息
 */
public class VehicleMileageEntity {
    /**
     * 车辆总里程
     */
    public double totalMileage;
    /**
     * 车辆当天里程
     */
    @JSONField(name = "dayMileage")
    public double todayMileage;

    public VehicleMileageEntity() {
    }


    @Override
    public String toString() {
        return "VehicleMileageInfo{" +
                "totalMileage=" + totalMileage +
                ", todayMileage=" + todayMileage +
                '}';
    }
}
