/*
 * Plain holder of personal, vehicle and policy text fields plus an int enable flag and a message,
 * with no validation; its toString is only for display.
 */
package com.sybetor.electrombile.model.bean;

public class DubonInsuranceEntity {

    public String name;
    public String idNumber;
    public String phoneNumber;
    public String address;
    public String carType;
    public String vehicleNumber;
    public String motorNumber;
    public String buyDate;
    public String carPic;
    public String lastPolicyEnd;
    public int enable;
    public String message;

    /**
     * Text fields print in single quotes, so a null field prints as 'null' and looks the same as
     * the literal text null; enable prints without quotes.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("DuBangInsuranceEntity{");
        sb.append("name='").append(name).append('\'');
        sb.append(", idNumber='").append(idNumber).append('\'');
        sb.append(", phoneNumber='").append(phoneNumber).append('\'');
        sb.append(", address='").append(address).append('\'');
        sb.append(", carType='").append(carType).append('\'');
        sb.append(", vehicleNumber='").append(vehicleNumber).append('\'');
        sb.append(", motorNumber='").append(motorNumber).append('\'');
        sb.append(", buyDate='").append(buyDate).append('\'');
        sb.append(", carPic='").append(carPic).append('\'');
        sb.append(", lastPolicyEnd='").append(lastPolicyEnd).append('\'');
        sb.append(", enable=").append(enable);
        sb.append(", message='").append(message).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
