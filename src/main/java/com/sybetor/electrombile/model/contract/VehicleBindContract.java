package com.sybetor.electrombile.model.contract;

import android.support.annotation.NonNull;

import com.sybetor.electrombile.api.entity.BindStatusEntity;
import com.sybetor.electrombile.api.entity.VehicleEntity;
import com.sybetor.electrombile.model.callback.CompositeCallback;

/**
 * 车辆的绑定及取消绑定
 * <p>
 */
public interface VehicleBindContract {

    /**
     * Reports the result of unbindVehicle. message is declared non-null whether unbinding succeeds
     * or fails.
     */
    interface UnbindVehicleCallback extends CompositeCallback {

        /**
         * 解绑车辆结果回调
         *
         * @param success 是否成功解绑
         * @param message 消息
         */
        void onUnbindResult(boolean success, @NonNull String message);

    }

    /**
     * 解绑车辆
     *
     * @param vehicle  车辆信息
     * @param callback 车辆解绑结果接收回调
     */
    void unbindVehicle(@NonNull VehicleEntity vehicle, @NonNull UnbindVehicleCallback callback);

    /**
     * Both bindVehicle and transferVehicle use this type, so one implementation must handle
     * results from either operation.
     */
    interface BindVehicleCallback extends CompositeCallback {

        /**
         * 绑定车辆结果回调
         *
         * @param success 是否成功
         * @param message 消息
         */
        void onBindResult(boolean success, @NonNull String message);

    }

    /**
     * 绑定车辆
     *
     * @param serialNumber 加密的设备序列号
     * @param callback     设备绑定结果接收回调
     */
    void bindVehicle(@NonNull String serialNumber, @NonNull BindVehicleCallback callback);

    /**
     * bindStatus has no nullness annotation, unlike message. Callers should check success before
     * assuming it is present.
     */
    interface BindStatusCallback extends CompositeCallback {

        /**
         * 绑定车辆状态回调
         *
         * @param success    是否成功
         * @param bindStatus 绑定状态
         * @param message    消息
         */
        void onBindStatusResult(boolean success, BindStatusEntity bindStatus, @NonNull String message);

    }

    /**
     * 获取车辆的绑定状态
     *
     * @param vehicleId 车辆id
     * @param callback  设备绑定结果接收回调
     */
    void queryBindStatus(@NonNull String vehicleId, @NonNull BindStatusCallback callback);

    /**
     * 转移车辆
     *
     * @param serialNumber 加密的设备序列号
     * @param mobilePhone  手机号
     * @param authCode     验证码
     * @param callback     转移结果回调
     */
    void transferVehicle(@NonNull String serialNumber, @NonNull String mobilePhone, @NonNull String authCode, @NonNull BindVehicleCallback callback);

}
