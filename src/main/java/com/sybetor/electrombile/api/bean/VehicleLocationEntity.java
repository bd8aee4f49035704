/*
 * Holds one position report for a vehicle: three coordinate pairs, a UTC date string, speed,
 * mileage, battery level and several status codes, decoded from JSON and passed as a Parcelable.
 * The three getters wrap one pair each in a Baidu map LatLng. They label the raw pair as GPS, the
 * o-prefixed pair as GCJ-02 and the b-prefixed pair as BD-09. The Parcel constructor reads the
 * fifteen fields in exactly the order writeToParcel writes them.
 */
package com.sybetor.electrombile.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.baidu.mapapi.model.LatLng;

public class VehicleLocationEntity implements Parcelable {
    public String serialNumber;
    public double lat;
    public double lng;
    @JSONField(name = "olng")
    public double oLng;
    @JSONField(name = "olat")
    public double oLat;
    @JSONField(name = "blng")
    public double bLng;
    /**
     * The JSON key here is bLat with a capital L, unlike the lowercase blng, olng and olat keys
     * beside it, and it also differs in case from the field name blat.
     */
    @JSONField(name = "bLat")
    public double blat;
    /**
     * utcDate stays an unparsed string; nothing in this class converts it to a time value.
     */
    public String utcDate;
    /**
     * 速度
     */
    public double speed;
    /**
     * 是否在线
     */
    public int online;
    /**
     * 里程
     */
    public double mile;
    /**
     * 电量
     */
    public double power;
    /**
     * 充电状态
     */
    public int powerStatus;
    /**
     * 防拆线防拆线警报
     * 1.防拆
     * 2.防动
     */
    public int pStatus;
    /**
     * ACC状态
     * 1：活动
     * 2：未活动
     */
    public int accStatus;

    public VehicleLocationEntity() {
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

    protected VehicleLocationEntity(Parcel in) {
        serialNumber = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
        // For the o and b pairs longitude comes before latitude, but for the raw pair it comes
        // after, mirroring writeToParcel; keep both methods in step when reordering.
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
    }

    public LatLng getLatLngByBD09LL() {
        // Baidu's LatLng takes latitude first, so the pair is passed as (blat, bLng); a new LatLng
        // is created on every call.
        return new LatLng(this.blat, this.bLng);
    }

    public LatLng getLatLngByGCJ02() {
        return new LatLng(this.oLat, this.oLng);
    }

    public LatLng getLatLngByGps() {
        return new LatLng(this.lat, this.lng);
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
}
