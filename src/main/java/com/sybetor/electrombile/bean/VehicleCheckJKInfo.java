package com.sybetor.electrombile.bean;

/**
 * 聚康自检信息：each fault field is "0" for ok and "1" for a fault.
 */
public class VehicleCheckJKInfo {
    /**
     * 仪表故障
     */
    public String meterTroubleStatus;
    /**
     * 电池充电器故障
     */
    public String chargerTrouble;
    /**
     * BMS故障
     */
    public String bmsTrouble;
    /**
     * 控制器故障状态（1）
     */
    public String controlTroubleStatus1;
    /**
     * 控制器故障状态（2）
     */
    public String controlTroubleStatus2;
    /**
     * ECU故障
     */
    public String ecuTrouble;
    /**
     * ECU在线检测
     */
    public String ecuOnlineCheck;
    /**
     * 陀螺仪故障状态
     */
    public String gyroscopeStatus;
}
