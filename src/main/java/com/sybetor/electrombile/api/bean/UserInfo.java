/*
 * Holds the current user's account and device data from the server: name, device serial number,
 * authorization password, model (JSON key equmodel), emergency phone, protocol type, coordinates,
 * and the photo URLs shown when the vehicle is armed or disarmed (JSON keys fortifiedPhoto and
 * noFortifiedPhoto). It is Serializable so it can be stored or passed as one value.
 */
package com.sybetor.electrombile.api.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.amap.api.maps.model.LatLng;

import java.io.Serializable;

/**
 * 用户Info类
 */
public class UserInfo implements Serializable {
    /**
     * 用户姓名
     */
    public String userName;
    /**
     * 设备编号
     */
    public String serialNumber;
    /**
     * 授权密码
     */
    public String authorizationPsw;
    /**
     * 设备型号
     */
    @JSONField(name = "equmodel")
    public int equModel;
    /**
     * 服务器状态描述
     */
    public String statusDesc;
    /**
     * 注册时间
     */
    public long registerTime;
    /**
     * 紧急联系人手机号
     */
    public String otherPhone;
    /**
     * 协议类型
     */
    public int protocolType;
    /**
     * 经度坐标
     */
    public double lng;
    /**
     * 纬度坐标
     */
    public double lat;
    /**
     * 是否主车辆
     */
    public boolean whetherMain;
    /**
     * 登陆时间
     */
    public long loginTime;
    /**
     * 设防时的图片
     */
    @JSONField(name = "fortifiedPhoto")
    public String shieldImageUrl;
    /**
     * 未设防时的图片
     */
    @JSONField(name = "noFortifiedPhoto")
    public String unShieldImageUrl;

    /**
     * 获取高德地图需要的Latlng
     */
    public LatLng getGDLatLng() {
        // LatLng takes latitude first, so lat goes before lng, e.g. lat 30.5 and lng 120.1 give
        // LatLng(30.5, 120.1). The raw lat and lng fields are used directly with no coordinate
        // conversion.
        return new LatLng(lat, lng);
    }

    @Override
    public String toString() {
        // Prints every field, including the authorization password.
        return "UserInfo{" +
                "userName='" + userName + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", authorizationPsw='" + authorizationPsw + '\'' +
                ", equModel=" + equModel +
                ", statusDesc='" + statusDesc + '\'' +
                ", registerTime=" + registerTime +
                ", otherPhone='" + otherPhone + '\'' +
                ", protocolType=" + protocolType +
                ", lng=" + lng +
                ", lat=" + lat +
                ", whetherMain=" + whetherMain +
                ", loginTime=" + loginTime +
                ", unShieldImageUrl='" + unShieldImageUrl + '\'' +
                ", shieldImageUrl='" + shieldImageUrl + '\'' +
                '}';
    }
}
