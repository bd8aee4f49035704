/*
 * Notification categories, each with a display label and looked up by ordinal. fromOrdinal scans
 * values() and returns unknown for any ordinal outside 0–10. For example, 4 gives saddleAlert,
 * while 11 or -1 gives unknown.
 */
package com.sybetor.electrombile.enums;

public enum NotifyType {
    serviceNotify("服务通知"),
    deviceNotify("离线通知"),
    undetermined1("待定"),
    undetermined2("待定"),
    saddleAlert("鞍座报警"),
    powerAlert("电池报警"),
    shakeAlert("震动报警"),
    moveAlert("位移报警"),
    sideAlert("动态侧翻报警"),
    staticSideAlert("静态侧翻报警"),
    unknown("未知消息");

    public String label;

    NotifyType(String label) {
        this.label = label;
    }

    // Compares against the ordinals of PushMessageType, not of this enum
    public static boolean isAlert(int ordinal) {
        // Evaluates to true only for ordinals 4, 5 and 6. In this enum those ordinals are
        // saddleAlert, powerAlert and shakeAlert.
        return PushMessageType.shakeAlert.ordinal() == ordinal || PushMessageType.powerAlert.ordinal() == ordinal || PushMessageType.moveAlert.ordinal() == ordinal;
    }

    public static NotifyType fromOrdinal(int ordinal) {
        for (NotifyType type : values()) {
            if (type.ordinal() == ordinal) {
                return type;
            }
        }
        return unknown;
    }
}
