package com.sybetor.electrombile.bean;

/**
 * 申通自检信息
 */
public class VehicleCheckSTInfo {
    /**
     * 车辆信息：one character per item, 0 ok, 1 fault, 2 no data
     */
    public String vehicleInfo;
    /**
     * BMS故障
     */
    public String bmsTrouble;
}
