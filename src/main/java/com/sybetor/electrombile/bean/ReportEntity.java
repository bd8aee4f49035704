/*
 * Holds a theft report as four public text fields that a caller fills in directly.
 */
package com.sybetor.electrombile.bean;

/**
 * 被盗报案信息
 */
public class ReportEntity {
    /**
     * 报案内容
     */
    public String content;
    /**
     * 被盗车辆设备序列号
     */
    public String vehicleSerialNumber;
    /**
     * 被盗时间（yyyy-MM-dd HH:mm:ss）
     */
    public String lostTime;
    /**
     * 被盗地点
     */
    public String lostAddress;

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a field left null prints as content='null'
        // rather than being left out.
        return "ReportEntity{" +
                "content='" + content + '\'' +
                ", vehicleSerialNumber='" + vehicleSerialNumber + '\'' +
                ", lostTime='" + lostTime + '\'' +
                ", lostAddress='" + lostAddress + '\'' +
                '}';
    }
}
