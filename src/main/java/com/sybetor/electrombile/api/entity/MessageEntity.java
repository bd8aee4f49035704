/*
 * Holds one alert or notification message and carries it between Android components. fastjson
 * fills it from server keys, with latAndlng and alertStatus mapped to fields of other names.
 * writeToParcel emits twelve values, and the Parcel constructor reads them back in the same order.
 */
package com.sybetor.electrombile.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * <pre>
 *     desc   : 消息实体类
 * </pre>
 */

public class MessageEntity implements Parcelable {


    public String alertId;
    public String brokeDate;
    /**
     * The server key differs only in case (latAndlng). The value stays one string and is not split
     * into coordinates here.
     */
    @JSONField(name = "latAndlng")
    public String latAndLng;
    public int readStatus;
    /**
     * Filled from alertStatus; the Java name differs from the key.
     */
    @JSONField(name = "alertStatus")
    public int uploadStatus;
    public String brokeAddress;
    public String title;
    public String content;
    public int category;
    public int type;
    public String serialNumber;
    /**
     * Parcelled as a single byte, 1 for true and 0 for false.
     */
    public boolean isFlagStatus;

    public MessageEntity() {
    }

    /**
     * Reads strings and ints in exactly the sequence writeToParcel emits. The final byte becomes
     * isFlagStatus, where any non-zero value is true.
     */
    protected MessageEntity(Parcel in) {
        this.alertId = in.readString();
        this.brokeDate = in.readString();
        this.latAndLng = in.readString();
        this.readStatus = in.readInt();
        this.uploadStatus = in.readInt();
        this.brokeAddress = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.category = in.readInt();
        this.type = in.readInt();
        this.serialNumber = in.readString();
        this.isFlagStatus = in.readByte() != 0;
    }

    /**
     * createFromParcel delegates to the Parcel constructor; newArray returns an array of nulls for
     * Android to fill.
     */
    public static final Creator<MessageEntity> CREATOR = new Creator<MessageEntity>() {
        @Override
        public MessageEntity createFromParcel(Parcel in) {
            return new MessageEntity(in);
        }

        @Override
        public MessageEntity[] newArray(int size) {
            return new MessageEntity[size];
        }
    };

    /**
     * Nothing in the Parcel is a file descriptor, so this returns 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // category is an int but is printed between quotes, for example category='3'.
        return "MessageEntity{" +
                "alertId='" + alertId + '\'' +
                ", brokeDate='" + brokeDate + '\'' +
                ", latAndLng='" + latAndLng + '\'' +
                ", readStatus=" + readStatus +
                ", uploadStatus=" + uploadStatus +
                ", brokeAddress='" + brokeAddress + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", category='" + category + '\'' +
                ", type=" + type +
                ", serialNumber='" + serialNumber + '\'' +
                ", isFlagStatus=" + isFlagStatus +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is three strings, two ints, three strings, two ints, one string and one byte,
        // twelve values in all. The constructor must read the same sequence.
        dest.writeString(this.alertId);
        dest.writeString(this.brokeDate);
        dest.writeString(this.latAndLng);
        dest.writeInt(this.readStatus);
        dest.writeInt(this.uploadStatus);
        dest.writeString(this.brokeAddress);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeInt(this.category);
        dest.writeInt(this.type);
        dest.writeString(this.serialNumber);
        dest.writeByte(this.isFlagStatus ? (byte) 1 : (byte) 0);
    }
}
