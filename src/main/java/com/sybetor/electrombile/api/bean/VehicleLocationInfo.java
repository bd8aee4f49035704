/*
 * Holds a vehicle's latest reported position and status: raw coordinates, the 国测局 and 百度
 * coordinate pairs, time, speed, online flag, remaining range, power, and lock and ACC states.
 * Each coordinate pair has its own JSON key, and the Baidu latitude key is bLat while the
 * longitude key is blng. Only the 国测局 pair is turned into a map position.
 */
package com.sybetor.electrombile.api.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.amap.api.maps.model.LatLng;

/**
 * 车辆当前位置状态Info类
 */
public class VehicleLocationInfo {

    public String serialNumber;

    /**
     * Raw coordinates are kept but not used by getGDLatLng.
     */
    public double lat;
    public double lng;

    /**
     * 国测局经度
     */
    @JSONField(name = "olng")
    public double oLng;
    /**
     * 国测局纬度
     */
    @JSONField(name = "olat")
    public double oLat;

    /**
     * 百度经度
     */
    @JSONField(name = "blng")
    public double bLng;

    /**
     * 百度纬度
     */
    @JSONField(name = "bLat")
    public double blat;

    /**
     * The time stays as a string and is not parsed here.
     */
    public String utcDate;
    public double speed;
    /**
     * 车辆在线状态标识
     */
    public int online;
    /**
     * 剩余里程
     */
    public double mile;
    public double power;
    /**
     * 电量状态
     */
    public int powerStatus;

    /**
     * 电子锁状态
     */
    public int pStatus;

    /**
     * ACC 状态
     */
    public int accStatus;

    /**
     * 获取高德地图需要的latlng
     */
    public LatLng getGDLatLng() {
        // AMap works in 国测局 (GCJ-02) coordinates, so the o-prefixed pair is used, with latitude
        // first, e.g. oLat 30.5 and oLng 120.1 give LatLng(30.5, 120.1).
        return new LatLng(oLat,oLng);
    }


    @Override
    public String toString() {
        return "VehicleLocationInfo{" +
                "serialNumber='" + serialNumber + '\'' +
                ", lat=" + lat +
                ", lng=" + lng +
                ", oLng=" + oLng +
                ", oLat=" + oLat +
                ", bLng=" + bLng +
                ", blat=" + blat +
                ", utcDate='" + utcDate + '\'' +
                ", speed=" + speed +
                ", online=" + online +
                ", mile=" + mile +
                ", power=" + power +
                ", powerStatus=" + powerStatus +
                ", pStatus=" + pStatus +
                ", accStatus=" + accStatus +
                '}';
    }
}
