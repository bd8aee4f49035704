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
     * Reports the result of bindVehicle. message is declared non-null whether binding succeeds or
     * fails.
     */
    interface BindVehicleCallback extends CompositeCallback {

        /**
         * 绑定车辆结果回调
         *
         * @param success 是否成功绑定
         * @param message 消息
         */
        void onBindResult(boolean success, @NonNull String message);

    }

    /**
     * 绑定车辆
     *
     * @param vehicle  车辆信息
     * @param callback 车辆绑定结果接收回调
     */
    void bindVehicle(@NonNull VehicleEntity vehicle, @NonNull BindVehicleCallback callback);

    /**
     * Both unbindVehicle and transferVehicle use this type, so one implementation must handle
     * results from either operation.
     */
    interface UnbindVehicleCallback extends CompositeCallback {

        /**
         * 解绑车辆结果回调
         *
         * @param success 是否成功
         * @param message 消息
         */
        void onUnbindResult(boolean success, @NonNull String message);

    }

    /**
     * 移除绑定的车辆
     *
     * @param vehicleId 车辆id
     * @param callback  设备绑定结果接收回调
     */
    void unbindVehicle(@NonNull String vehicleId, @NonNull UnbindVehicleCallback callback);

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
     * @param brandCode 品牌code
     * @param fromImei  当前imei
     * @param toImei    目的imei
     * @param callback  转移结果回调
     */
    void transferVehicle(@NonNull String brandCode, @NonNull String fromImei, @NonNull String toImei, @NonNull UnbindVehicleCallback callback);

}
