package com.sybetor.electrombile.model.contract;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sybetor.electrombile.api.entity.VehicleEntity;
import com.sybetor.electrombile.api.entity.VehicleRecordEntity;
import com.sybetor.electrombile.model.callback.CompositeCallback;

import java.util.List;

/**
 * 车辆操作
 * <p>
 */
public interface VehicleRecordContract {

    /**
     * vehicles is explicitly nullable, so null must be handled. message is declared non-null.
     */
    interface VehicleListCallback extends CompositeCallback {

        /**
         * 车辆列表加载回调
         *
         * @param success  是否加载成功
         * @param vehicles 车辆列表
         * @param message  提示
         */
        void onVehiclesLoaded(boolean success, @Nullable List<VehicleEntity> vehicles, @NonNull String message);

    }

    /**
     * 加载车辆
     *
     * @param callback 车辆加载接收回调
     */
    void loadVehicles(@NonNull VehicleListCallback callback);

    /**
     * record carries no annotation, so check success before reading it.
     */
    interface RecordCallback extends CompositeCallback {

        /**
         * 车辆加载回调
         *
         * @param success 是否加载成功
         * @param record  车辆
         * @param message 提示
         */
        void onRecordLoaded(boolean success, VehicleRecordEntity record, @NonNull String message);
    }

    /**
     * 加载车辆
     *
     * @param vehicleId 车辆id
     * @param callback  车辆加载接收回调
     */
    void loadRecord(@NonNull String vehicleId, @NonNull RecordCallback callback);

    /**
     * operateVehicle takes the whole operation as a single String. The callback reports only a
     * flag and a message.
     */
    interface VehicleOperateCallback extends CompositeCallback {

        /**
         * 车辆操作回调
         *
         * @param success 请求结果
         * @param message 消息
         */
        void onOperateResult(boolean success, @NonNull String message);

    }

    /**
     * 车辆操作
     *
     * @param operateInfo 车辆操作
     * @param callback    车辆操作结果接收回调
     */
    void operateVehicle(@NonNull String operateInfo, @NonNull VehicleOperateCallback callback);

}
