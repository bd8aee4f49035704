/*
 * Serializable holder with a getter and setter for each field, so the whole record can travel in
 * an Intent or a Bundle. No method converts or checks a value; each getter returns exactly what
 * was last set. Any field added later must also be serializable.
 */
package com.sybetor.electrombile.model;

import java.io.Serializable;

/**
 * A vehicle as the v1 screens show it: its static record (name, number, tracker serial, insurance
 * state) and its last report (position in Baidu coordinates, power, mileage, online state).
 */
public class MotorInfo implements Serializable {

    private String vehicleIMEI;
    private String motorName;
    private String motorNo;
    private String serialNumber;
    /** 0 not insured, 1 under review, 2 refused, 3 insured. */
    private int insuranceStatus;
    private String auditReason;
    private int power;
    /** 1 charging, 2 not charging, 3 full. */
    private int powerStatus;
    /**
     * This is a primitive, so it reads 0.0 when it was never set.
     */
    private double mile;
    /**
     * Latitude and longitude are boxed Doubles, so null can mean no position was reported, unlike
     * the primitive fields, which default to 0.
     */
    private Double latitude;
    private Double longitude;
    /** 0 offline, 1 online. */
    private int onlineStatus;
    /**
     * Kept as the text the caller set; no date parsing happens here.
     */
    private String onlineDate;
    /** km/h, as text. */
    private String speed;

    public String getVehicleIMEI() {
        return vehicleIMEI;
    }

    public void setVehicleIMEI(String vehicleIMEI) {
        this.vehicleIMEI = vehicleIMEI;
    }

    public String getMotorName() {
        return motorName;
    }

    public void setMotorName(String motorName) {
        this.motorName = motorName;
    }

    public String getMotorNo() {
        return motorNo;
    }

    public void setMotorNo(String motorNo) {
        this.motorNo = motorNo;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getInsuranceStatus() {
        return insuranceStatus;
    }

    /**
     * Stores any int; nothing checks it against the four codes listed on the field.
     */
    public void setInsuranceStatus(int insuranceStatus) {
        this.insuranceStatus = insuranceStatus;
    }

    public String getAuditReason() {
        return auditReason;
    }

    public void setAuditReason(String auditReason) {
        this.auditReason = auditReason;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public int getPowerStatus() {
        return powerStatus;
    }

    public void setPowerStatus(int powerStatus) {
        this.powerStatus = powerStatus;
    }

    public double getMile() {
        return mile;
    }

    public void setMile(double mile) {
        this.mile = mile;
    }

    /**
     * May return null; unboxing the result into a double without a null check throws
     * NullPointerException.
     */
    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public String getOnlineDate() {
        return onlineDate;
    }

    public void setOnlineDate(String onlineDate) {
        this.onlineDate = onlineDate;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }
}
