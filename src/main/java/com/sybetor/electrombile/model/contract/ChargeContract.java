package com.sybetor.electrombile.model.contract;

import android.support.annotation.NonNull;

import com.sybetor.electrombile.model.callback.CompositeCallback;

/**
 * 电池电量获取操作
 * <p>
 */
public interface ChargeContract {

    /**
     * charge is a String, not a number, and is declared non-null even when success is false.
     */
    interface ChargeCallback extends CompositeCallback {

        /**
         * 电量同步结果回调
         *
         * @param success 电量同步是否成功
         * @param charge  电量
         */
        void onChargeResult(boolean success, @NonNull String charge);

    }

    /**
     * 同步服务器最新电池电量
     *
     * @param vehicleId 车辆id
     * @param callback  电池电量同步状态接收回调
     */
    void fetchCharge(@NonNull String vehicleId, @NonNull ChargeCallback callback);

}
