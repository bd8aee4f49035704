/*
 * Holds one vehicle diagnostic result decoded from JSON and splits it into two device-specific
 * views. getVehicleCheckJK copies eight fault fields into a new VehicleCheckJKInfo, and
 * getVehicleCheckST copies vehicleInfo and bmsTrouble into a new VehicleCheckSTInfo. Neither
 * getter looks at equModel, so the caller decides which view fits the device, and neither view
 * carries bmsStatus. The class is neither Parcelable nor Serializable.
 */
package com.sybetor.electrombile.api.bean;

import com.sybetor.electrombile.bean.VehicleCheckJKInfo;
import com.sybetor.electrombile.bean.VehicleCheckSTInfo;

/**
 * 车辆检测信息
 */
public class VehicleCheckEntity {
    /**
     * 设备类型
     */
    public int equModel;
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
    /**
     * BMS状态值
     */
    public String bmsStatus;
    /**
     * 车辆信息
     */
    public String vehicleInfo;

    /**
     * Each call builds a new object. The String fields are shared by reference, and because String
     * is immutable, later reassignment of this entity's fields does not reach a view already
     * returned.
     */
    public VehicleCheckJKInfo getVehicleCheckJK() {
        final VehicleCheckJKInfo vehicleCheckJKInfo = new VehicleCheckJKInfo();
        vehicleCheckJKInfo.meterTroubleStatus = meterTroubleStatus;
        vehicleCheckJKInfo.chargerTrouble = chargerTrouble;
        vehicleCheckJKInfo.bmsTrouble = bmsTrouble;
        vehicleCheckJKInfo.controlTroubleStatus1 = controlTroubleStatus1;
        vehicleCheckJKInfo.controlTroubleStatus2 = controlTroubleStatus2;
        vehicleCheckJKInfo.ecuTrouble = ecuTrouble;
        vehicleCheckJKInfo.ecuOnlineCheck = ecuOnlineCheck;
        vehicleCheckJKInfo.gyroscopeStatus = gyroscopeStatus;
        return vehicleCheckJKInfo;
    }

    /**
     * Only bmsTrouble is common to both views; the meter, charger, controller, ECU and gyroscope
     * fields stay unset in this result.
     */
    public VehicleCheckSTInfo getVehicleCheckST() {
        final VehicleCheckSTInfo vehicleCheckSTInfo = new VehicleCheckSTInfo();
        vehicleCheckSTInfo.vehicleInfo = vehicleInfo;
        vehicleCheckSTInfo.bmsTrouble = bmsTrouble;
        return vehicleCheckSTInfo;
    }

    @Override
    public String toString() {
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
