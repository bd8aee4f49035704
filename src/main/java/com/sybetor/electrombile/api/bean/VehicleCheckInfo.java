/*
 * Holds one vehicle self-check reply whose fields serve two device families: eight fault fields
 * marked 聚康 and the vehicle info marked 申通, with BMS fault and status shared between them. Each
 * getter copies only its family's fields into a new object, so callers choose the getter that
 * matches the vehicle type. equModel and bmsStatus are copied by neither getter.
 */
package com.sybetor.electrombile.api.bean;

import com.sybetor.electrombile.bean.VehicleCheckJKInfo;
import com.sybetor.electrombile.bean.VehicleCheckSTInfo;

/**
 * 车辆自检状态与类型信息
 */
public class VehicleCheckInfo {

    /**
     * 车辆类型
     */
    public int equModel;

    /**
     * 聚康：仪表故障状态类
     */
    public String meterTroubleStatus;
    /**
     * 聚康：充电器故障
     */
    public String chargerTrouble;
    /**
     * 聚康：电池故障 申通：BMS故障
     */
    public String bmsTrouble;
    /**
     * 聚康：控制故障1
     */
    public String controlTroubleStatus1;
    /**
     * 聚康：控制故障2
     */
    public String controlTroubleStatus2;
    /**
     * 聚康：ECU故障类
     */
    public String ecuTrouble;
    /**
     * 聚康：ECU电子锁在线检测类
     */
    public String ecuOnlineCheck;
    /**
     * 聚康：陀螺
     */
    public String gyroscopeStatus;

    /**
     * 聚康：电池状态 申通：BMS状态
     */
    public String bmsStatus;

    /**
     * 申通：车辆信息
     */
    public String vehicleInfo;


    /**
     * 组装对应的聚康自检JK
     */
    public VehicleCheckJKInfo getVehicleCheckJK() {
        // Builds a new object on every call and copies the eight string references; later changes
        // to this object's fields do not reach an object already returned.
        VehicleCheckJKInfo info = new VehicleCheckJKInfo();
        info.meterTroubleStatus = meterTroubleStatus;
        info.chargerTrouble = chargerTrouble;
        info.bmsTrouble = bmsTrouble;
        info.controlTroubleStatus1 = controlTroubleStatus1;
        info.controlTroubleStatus2 = controlTroubleStatus2;
        info.ecuTrouble = ecuTrouble;
        info.ecuOnlineCheck = ecuOnlineCheck;
        info.gyroscopeStatus = gyroscopeStatus;
        return info;
    }

    /**
     * 组装对应的申通自检ST
     */
    public VehicleCheckSTInfo getVehicleCheckST() {
        // Only two fields are copied, vehicle info and BMS fault; the 聚康-only fields are ignored
        // for this family.
        VehicleCheckSTInfo info = new VehicleCheckSTInfo();
        info.vehicleInfo = vehicleInfo;
        // bmsTrouble is shared, so the same string goes to whichever family object is built.
        info.bmsTrouble = bmsTrouble;
        return info;
    }

    @Override
    public String toString() {
        // Prints all eleven fields, including those neither getter copies.
        return "VehicleCheckInfo{" +
                "equModel=" + equModel +
                ", meterTroubleStatus='" + meterTroubleStatus + '\'' +
                ", chargerTrouble='" + chargerTrouble + '\'' +
                ", bmsTrouble='" + bmsTrouble + '\'' +
                ", controlTroubleStatus1='" + controlTroubleStatus1 + '\'' +
                ", controlTroubleStatus2='" + controlTroubleStatus2 + '\'' +
                ", ecuTrouble='" + ecuTrouble + '\'' +
                ", ecuOnlineCheck='" + ecuOnlineCheck + '\'' +
                ", gyroscopeStatus='" + gyroscopeStatus + '\'' +
                ", bmsStatus='" + bmsStatus + '\'' +
                ", vehicleInfo='" + vehicleInfo + '\'' +
                '}';
    }
}
