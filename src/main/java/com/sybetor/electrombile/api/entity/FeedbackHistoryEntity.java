/*
 * Plain data holder for one past feedback entry and its reply, filled by fastjson from keys that
 * match the field names, with one exception. Every field is a string, and toString prints each one
 * quoted.
 */
package com.sybetor.electrombile.api.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class FeedbackHistoryEntity {


    public String id;
    public String serialNumber;
    public String content;
    public String picture;
    public String contactNumber;
    public String userId;
    public String sysVersion;
    public String appVersion;
    /**
     * The payload key is mVersion, which fastjson stores in deviceName. Serialization writes it
     * back out under mVersion as well.
     */
    @JSONField(name = "mVersion")
    public String deviceName;
    public String createDate;
    public String modifyDate;
    public String replyContent;
    public String replyDate;
    public String replyPerson;

    @Override
    public String toString() {
        return "FeedbackHistoryEntity{" +
                "id='" + id + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", content='" + content + '\'' +
                ", picture='" + picture + '\'' +
                ", contactNumber='" + contactNumber + '\'' +
                ", userId='" + userId + '\'' +
                ", sysVersion='" + sysVersion + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", createDate='" + createDate + '\'' +
                ", modifyDate='" + modifyDate + '\'' +
                ", replyContent='" + replyContent + '\'' +
                ", replyDate='" + replyDate + '\'' +
                ", replyPerson='" + replyPerson + '\'' +
                '}';
    }

}
