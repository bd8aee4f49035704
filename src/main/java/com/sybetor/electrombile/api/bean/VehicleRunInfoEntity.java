/*
 * Holds one vehicle run summary decoded from JSON: creation time, total and current mileage,
 * speeding, stop and alert durations, and two counts. fastjson maps the lowercase keys cdate,
 * allmile, acount and pcount onto camel-cased fields. The class is a plain holder with no Parcel
 * support.
 */
package com.sybetor.electrombile.api.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class VehicleRunInfoEntity {
    public String serialNumber;
    @JSONField(name = "cdate")
    public long cTime;
    /**
     * 总里程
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
     * 停留时间（单位：秒）
     */
    public int stopTime;
    /**
     * 报警时长
     */
    public int alertTime;
    /**
     * 静止次数
     */
    @JSONField(name = "acount")
    public int aCount;
    /**
     * 骑行次数
     */
    @JSONField(name = "pcount")
    public int pCount;

    public VehicleRunInfoEntity() {
    }


    @Override
    public String toString() {
        // cTime is a long but is printed in quotes as if it were a string.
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
