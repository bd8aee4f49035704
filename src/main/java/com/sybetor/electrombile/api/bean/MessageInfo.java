/*
 * Holds one vehicle event message from the server, such as an alarm, power cut or vibration
 * notice: time, address, title, type code and extra content. The coordinates arrive as one string
 * under the JSON key latAndlng and are not split into latitude and longitude here.
 */
package com.sybetor.electrombile.api.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 消息Info类
 */
public class MessageInfo {

    /**
     * 时间
     */
    public String brokeDate;
    /**
     * 经纬度
     */
    @JSONField(name = "latAndlng")
    public String latAndLng;
    /**
     * 位置
     */
    public String brokeAddress;
    /**
     * 报警、断电、震动
     */
    public String title;
    /**
     * 类型
     */
    public int type;
    /**
     * 其他
     */
    public String content;

    @Override
    public String toString() {
        return "MessageInfo{" +
                "brokeDate='" + brokeDate + '\'' +
                ", latAndLng='" + latAndLng + '\'' +
                ", brokeAddress='" + brokeAddress + '\'' +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", content='" + content + '\'' +
                '}';
    }
}
