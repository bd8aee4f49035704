/*
 * Receives one trip's summary from fastjson: start time, mileage, durations and counts. The JSON
 * keys cdate, allmile, acount and pcount are mapped onto cTime, allMile, aCount and pCount, and
 * the other fields match by name. The class is not Parcelable, and toString prints every field.
 */
package com.sybetor.electrombile.api.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 车辆行驶信息
 */

public class VehicleRunInfoEntity {
    public String serialNumber;         //设备serialNumber
    @JSONField(name = "cdate")
    public long cTime;         //轨迹开始时间
    @JSONField(name = "allmile")
    public double allMile;      //累计里程（精确到0.01KM）
    public double mileage;      //行驶里程（精确到0.01KM）
    public int speeding;        //超速时间
    public int stopTime;        //停止时间
    public int alertTime;       //车辆警报时间
    @JSONField(name = "acount")
    public int aCount;          //ACC开启次数
    @JSONField(name = "pcount")
    public int pCount;          //车辆警报次数

    public VehicleRunInfoEntity() {
    }

    @Override
    public String toString() {
        return "ContrailInfo{" +
                "serialNumber='" + serialNumber + '\'' +
                ", cTime='" + cTime + '\'' +
                ", allMile=" + allMile +
                ", mileage=" + mileage +
                ", speeding=" + speeding +
                ", stopTime=" + stopTime +
                ", alertTime=" + alertTime +
                ", aCount=" + aCount +
                ", pCount=" + pCount +
                '}';
    }
}
