/*
 * Push message kinds with display labels. The static helpers classify a message either by ordinal
 * or by its exact constant name. Name matching uses String.equals, so it is case-sensitive, and a
 * null name matches nothing. fromName maps any name that does not match to invalid.
 */
package com.sybetor.electrombile.enums;

public enum PushMessageType {
    service("服务到期通知"),
    offLine("离线通知"),
    beLoginOut("用户被退出"),
    saddleAlert("鞍座报警"),
    powerAlert("电池报警"),
    shakeAlert("震动报警"),
    moveAlert("位移报警"),
    sideAlert("动态侧翻报警"),
    staticSideAlert("静态侧翻报警"),
    acc("ACC状态改变"),
    clearAlert("解除警报"),
    unbindEquipment("未绑定设备"),
    invalid("无效消息");

    public String label;

    PushMessageType(String label) {
        this.label = label;
    }

    /**
     * Ordinal test: true for 0 (service) or 1 (offLine), false for every other value.
     */
    public static boolean isServiceOrOffLine(int ordinal) {
        return offLine.ordinal() == ordinal || service.ordinal() == ordinal;
    }

    /**
     * True for the six alert constants, saddleAlert through staticSideAlert. False for all other
     * names and for null.
     */
    public static boolean isAlertName(String name) {
        return saddleAlert.name().equals(name) || powerAlert.name().equals(name) || shakeAlert.name().equals(name) || moveAlert.name().equals(name)
                || sideAlert.name().equals(name) || staticSideAlert.name().equals(name);
    }

    public static boolean isOffLineOrAlert(String name) {
        return offLine.name().equals(name) || isAlertName(name);
    }

    public static boolean isAlertOrNotice(String name) {
        // The union of the six alert names with offLine and service, eight names in all. acc,
        // clearAlert, beLoginOut, unbindEquipment and invalid are excluded.
        return isAlertName(name) || isOffLineOrService(name);
    }

    public static boolean isOffLineOrService(String name) {
        return offLine.name().equals(name) || service.name().equals(name);
    }

    /**
     * Linear scan. For example, "moveAlert" returns moveAlert, while "MOVEALERT" or null returns
     * invalid.
     */
    public static PushMessageType fromName(String name) {
        for (PushMessageType type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return invalid;
    }
}
