/*
 * Holds one record of driving statistics for a device: time, total and trip mileage, speeding
 * count, stop and alert durations, and the alarm and power-cut counts. Short lowercase JSON keys
 * such as cdate, allmile, acount and pcount fill the camel-case fields, and the record time is a
 * long.
 */
package com.sybetor.electrombile.api.bean;

import com.alibaba.fastjson.annotation.JSONField;

/***
 * 行车数据Info
 */

public class VehicleRunInfo {
    /**
     * 设备编号
     */
    public String serialNumber;
    /**
     * 记录时间
     */
    @JSONField(name = "cdate")
    public long cTime;
    /**
     * 累计里程
     */
    @JSONField(name = "allmile")
    public double allMile;
    /**
     * 里程
     */
    public double mileage;
    /**
     * 超速
     */
    public int speeding;
    /**
     * 停车时长
     */
    public int stopTime;
    /**
     * 报警时长
     */
    public int alertTime;
    /**
     * 报警数
     */
    @JSONField(name = "acount")
    public int aCount;
    /**
     * 断电数
     */
    @JSONField(name = "pcount")
    public int pCount;

    @Override
    public String toString() {
        // Output starts with the label ContrailInfo rather than the class name, so log searches
        // must use that label, and cTime is printed inside quotes even though it is a number.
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
