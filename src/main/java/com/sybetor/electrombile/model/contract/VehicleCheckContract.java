package com.sybetor.electrombile.model.contract;

import android.support.annotation.NonNull;

import com.sybetor.electrombile.api.entity.VehicleCheckEntity;
import com.sybetor.electrombile.model.callback.DisposableCallback;

/**
 * 车辆检测操作
 * <p>
 */
public interface VehicleCheckContract<T> {

    /**
     * This T is the nested interface's own parameter and shadows the outer T. subscribeCheck binds
     * it to the contract's T. This type extends DisposableCallback, not CompositeCallback.
     */
    interface VehicleCheckResultCallback<T> extends DisposableCallback {

        /**
         * 车辆检测更新
         *
         * @param success 是否成功
         * @param entity  状态
         * @param message 消息
         */
        void onCheckUpdate(boolean success, T entity, @NonNull String message);

    }

    /**
     * The same shadowing applies. checkVehicle binds this T to the contract's T, and status
     * carries no nullness annotation.
     */
    interface VehicleCheckCallback<T> extends DisposableCallback {

        /**
         * 查询车辆检测状态
         *
         * @param success 是否成功
         * @param status  状态
         * @param message 消息
         */
        void onCheckResult(boolean success, T status, @NonNull String message);

    }

    /**
     * 检测车辆
     *
     * @param vehicleCheck 车辆检测
     * @param callback     接收回调
     */
    void checkVehicle(@NonNull VehicleCheckEntity vehicleCheck, @NonNull VehicleCheckCallback<T> callback);

    /**
     * 订阅车辆状态
     *
     * @param callback 接收回调
     */
    void subscribeCheck(@NonNull VehicleCheckResultCallback<T> callback);

}
