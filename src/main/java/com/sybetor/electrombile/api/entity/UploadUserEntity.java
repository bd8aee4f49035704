/*
 * Gathers phone, app, vehicle and position details into one plain fastjson object. Only type is
 * renamed, to the JSON key uploadType, and every other field keeps its own name as its key.
 */
package com.sybetor.electrombile.api.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class UploadUserEntity {
    /**
     * 手机唯一标示
     */
    public String serialNumber;
    /**
     * app版本号
     */
    public String appVersion;
    /**
     * app规格型号
     */
    public String appSpecification;
    /**
     * 车辆IMEI
     */
    public String vehicleIMEI;
    /**
     * 上传类型
     */
    @JSONField(name = "uploadType")
    public int type;
    /**
     * 经度
     */
    public double lng;
    /**
     * 纬度
     */
    public double lat;
    /**
     * 手机号
     */
    public String mobilePhone;
}
