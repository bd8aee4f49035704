package com.sybetor.electrombile.model.contract;

import android.support.annotation.NonNull;

/**
 * 设备TCP指令发送操作
 * <p>
 */
public interface TcpCommandContract<T> {

    /**
     * A sent command is reported in two steps: onCommandAccepted when the server takes or refuses
     * it, then, only if it was taken, onDeviceReply when polling for the device's reply ends.
     * commandName is passed back in both, so a single callback can tell which command each result
     * belongs to.
     */
    interface TcpCommandCallback {

        /**
         * 服务器已接收（或拒绝）指令；接收后会轮询设备应答
         *
         * @param accepted    服务器是否接收了指令（false时指令结束）
         * @param commandName 指令名称
         * @param message     消息
         */
        void onCommandAccepted(boolean accepted, String commandName, String message);

        /**
         * 设备应答结果（轮询结束）
         *
         * @param acknowledged 设备是否已应答并完成指令（false表示30秒内无应答）
         * @param commandName  指令名称
         * @param message      消息
         */
        void onDeviceReply(boolean acknowledged, String commandName, String message);
    }

    /**
     * 发送指令
     *
     * @param serialNumber 设备序列号
     * @param authCode     设备鉴权密码
     * @param command      指令
     * @param commandName  指令名称，原样传回回调
     * @param callback     接收回调
     */
    void sendCommand(@NonNull String serialNumber, @NonNull String authCode, @NonNull T command,
                     @NonNull String commandName, @NonNull TcpCommandCallback callback);

}
