/*
 * Adds the total mileage to a list of location points taken from the base list entity.
 */
package com.sybetor.electrombile.api.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The list field comes from the base class and holds the track points.
 */
public class VehicleContrailEntity extends ListDataEntity<VehicleLocationEntity> {
    //总里程
    @JSONField(name = "totalMiles")
    public double totalMileage;

    @Override
    public String toString() {
        // Prints the mileage together with the inherited list.
        return new StringBuffer("VehicleContrailEntity{")
                .append("totalMileage=").append(totalMileage)
                .append(", list=").append(list)
                .append('}').toString();
    }
}
