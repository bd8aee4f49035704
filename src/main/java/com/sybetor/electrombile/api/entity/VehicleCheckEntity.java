/*
 * Holds the result of a vehicle fault check: one status string per component, plus a device model
 * and free-text fields. The class can cross Android components as a Parcel. No field has a JSON
 * annotation, so fastjson matches keys to field names directly. The Parcel constructor and
 * writeToParcel share one order: equModel first, then the ten strings as they are declared.
 */
package com.sybetor.electrombile.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VehicleCheckEntity implements Parcelable {
    public int equModel;                    //设备型号
    public String meterTroubleStatus;       //仪表故障状态  0正常，1故障
    public String chargerTrouble;           //充电器故障状态 0正常，1故障
    public String bmsTrouble;               //BMS故障状态   0正常，1故障
    public String controlTroubleStatus1;     //控制器故障查询指令1  0正常，1故障
    public String controlTroubleStatus2;     //控制器故障查询指令2  0正常，1故障
    public String ecuTrouble;               //ecu故障状态  0正常，1故障
    public String ecuOnlineCheck;           //ecu在线检测  0正常，1故障
    public String gyroscopeStatus;          //陀螺仪状态    0正常，1故障
    public String bmsStatus;                //BMS上报错误状态
    public String vehicleInfo;              //车辆信息

    public VehicleCheckEntity() {
    }

    /**
     * Reads equModel as an int, then ten strings in a row. Because they are all strings, an
     * ordering mismatch with writeToParcel would not fail; it would silently give one component's
     * status to another.
     */
    protected VehicleCheckEntity(Parcel in) {
        equModel = in.readInt();
        meterTroubleStatus = in.readString();
        chargerTrouble = in.readString();
        bmsTrouble = in.readString();
        controlTroubleStatus1 = in.readString();
        controlTroubleStatus2 = in.readString();
        ecuTrouble = in.readString();
        ecuOnlineCheck = in.readString();
        gyroscopeStatus = in.readString();
        bmsStatus = in.readString();
        vehicleInfo = in.readString();
    }

    /**
     * Android uses this static field to rebuild VehicleCheckEntity objects and arrays of them from
     * a Parcel.
     */
    public static final Creator<VehicleCheckEntity> CREATOR = new Creator<VehicleCheckEntity>() {
        @Override
        public VehicleCheckEntity createFromParcel(Parcel in) {
            return new VehicleCheckEntity(in);
        }

        @Override
        public VehicleCheckEntity[] newArray(int size) {
            return new VehicleCheckEntity[size];
        }
    };

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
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

    /**
     * This method must stay in step with the Parcel constructor, so a new field needs the same
     * position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(equModel);
        dest.writeString(meterTroubleStatus);
        dest.writeString(chargerTrouble);
        dest.writeString(bmsTrouble);
        dest.writeString(controlTroubleStatus1);
        dest.writeString(controlTroubleStatus2);
        dest.writeString(ecuTrouble);
        dest.writeString(ecuOnlineCheck);
        dest.writeString(gyroscopeStatus);
        dest.writeString(bmsStatus);
        dest.writeString(vehicleInfo);
    }
}
