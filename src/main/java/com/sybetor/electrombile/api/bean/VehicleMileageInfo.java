/*
 * Holds a vehicle's total mileage and today's mileage, where today's value arrives under the JSON
 * key dayMileage.
 */
package com.sybetor.electrombile.api.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 里程Info
 */
public class VehicleMileageInfo {

    /**
     * 累计里程数
     */
    public double totalMileage;

    /**
     * 今日里程数
     */
    @JSONField(name = "dayMileage")
    public double todayMileage;

    @Override
    public String toString() {
        return "VehicleMileageInfo{" +
                "totalMileage=" + totalMileage +
                ", todayMileage=" + todayMileage +
                '}';
    }
}
