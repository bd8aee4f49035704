package com.sybetor.electrombile.bean;

/**
 * 客户端（手机）信息：registered with the server at every launch, and partly sent with location
 * uploads.
 */
public class ClientInfoVO {
    /**
     * 客户端类型
     */
    public String systemType;
    /**
     * Android手机型号
     */
    public String appSpecification;
    /**
     * App版本号
     */
    public String appVersion;
    /**
     * 手机唯一标识
     */
    public String serialNumber;
    /**
     * 手机IMEI
     */
    public String vehicleIMEI;
    /**
     * 推送设备Token
     */
    public String token;
    /**
     * 启动类型（EXTRA_INTENT_KEY）
     */
    public String type;
    /**
     * 登录时间
     */
    public long loginTime;

    public ClientInfoVO(String systemType, String appSpecification, String appVersion, String deviceId, String token) {
        this.systemType = systemType;
        this.appSpecification = appSpecification;
        this.appVersion = appVersion;
        this.serialNumber = deviceId;
        this.vehicleIMEI = deviceId;
        this.token = token;
    }
}
