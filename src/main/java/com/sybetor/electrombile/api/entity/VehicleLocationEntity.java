/*
 * Holds a vehicle's latest position and state report: raw, offset and Baidu-coordinate positions,
 * speed, mileage, power and status codes, plus an address kept behind a getter and setter.
 * fastjson maps the lowercase keys olng, olat, blng and blat onto their fields, and reaches the
 * private lastAddress through its getter and setter. The class is both Parcelable and
 * Serializable. The Parcel constructor and writeToParcel share one order of sixteen values, ending
 * with lastAddress.
 */
package com.sybetor.electrombile.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 车辆位置信息
 */

public class VehicleLocationEntity implements Parcelable, Serializable {
    public String serialNumber;
    public double lat;                                  //纬度
    public double lng;                                 //经度
    @JSONField(name = "olng")
    public double oLng;                               //偏移后经度
    @JSONField(name = "olat")
    public double oLat;                               //偏移后纬度
    @JSONField(name = "blng")
    public double bLng;                               //卫星定位经度（百度坐标）
    @JSONField(name = "blat")
    public double blat;                               //卫星定位纬度（百度坐标）
    public String utcDate;                                //UTC时间
    public double speed;                              //速度
    public int online;                                //在线离线状态
    public double mile;                                //总里程
    public double power;                                 //剩余电量
    public int powerStatus;                     //充电状态   1:正在充电 2:停止充电 3:充满
    public int pStatus;                         //设防状态 1=已设防,2=解防
    public int accStatus;                     //车辆状态 1=车辆在使用,2=车辆已停止

    /**
     * Unlike the other fields, this one is private, so fastjson and other code reach it through
     * getLastAddress and setLastAddress. It is still carried in the Parcel and by Java
     * serialization.
     */
    private String lastAddress;       //地址

    public VehicleLocationEntity() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the values back by position, in the order writeToParcel wrote them. The raw
     * coordinates go lat then lng, while the offset pair goes oLng then oLat and the Baidu pair
     * bLng then blat. Since all of these are doubles, mixing up either order here or in
     * writeToParcel would swap coordinates without any error.
     */
    protected VehicleLocationEntity(Parcel in) {
        serialNumber = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
        oLng = in.readDouble();
        oLat = in.readDouble();
        bLng = in.readDouble();
        blat = in.readDouble();
        utcDate = in.readString();
        speed = in.readDouble();
        online = in.readInt();
        mile = in.readDouble();
        power = in.readDouble();
        powerStatus = in.readInt();
        pStatus = in.readInt();
        accStatus = in.readInt();
        lastAddress = in.readString();
    }

    public String getLastAddress() {
        return lastAddress;
    }

    public void setLastAddress(String lastAddress) {
        this.lastAddress = lastAddress;
    }

    public static final Creator<VehicleLocationEntity> CREATOR = new Creator<VehicleLocationEntity>() {
        @Override
        public VehicleLocationEntity createFromParcel(Parcel in) {
            return new VehicleLocationEntity(in);
        }

        @Override
        public VehicleLocationEntity[] newArray(int size) {
            return new VehicleLocationEntity[size];
        }
    };

    /**
     * Prints every field, including lastAddress, with the string fields quoted.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("VehicleLocationEntity{");
        sb.append("serialNumber='").append(serialNumber).append('\'');
        sb.append(", lat=").append(lat);
        sb.append(", lng=").append(lng);
        sb.append(", oLng=").append(oLng);
        sb.append(", oLat=").append(oLat);
        sb.append(", bLng=").append(bLng);
        sb.append(", blat=").append(blat);
        sb.append(", utcDate='").append(utcDate).append('\'');
        sb.append(", speed=").append(speed);
        sb.append(", online=").append(online);
        sb.append(", mile=").append(mile);
        sb.append(", power=").append(power);
        sb.append(", powerStatus=").append(powerStatus);
        sb.append(", pStatus=").append(pStatus);
        sb.append(", accStatus=").append(accStatus);
        sb.append(", lastAddress='").append(lastAddress).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * This method must mirror the Parcel constructor value for value, so a field added to the
     * class needs the same slot in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serialNumber);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeDouble(oLng);
        dest.writeDouble(oLat);
        dest.writeDouble(bLng);
        dest.writeDouble(blat);
        dest.writeString(utcDate);
        dest.writeDouble(speed);
        dest.writeInt(online);
        dest.writeDouble(mile);
        dest.writeDouble(power);
        dest.writeInt(powerStatus);
        dest.writeInt(pStatus);
        dest.writeInt(accStatus);
        dest.writeString(lastAddress);
    }
}
