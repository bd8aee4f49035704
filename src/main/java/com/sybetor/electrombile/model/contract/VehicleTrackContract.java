package com.sybetor.electrombile.model.contract;

import android.support.annotation.NonNull;

import com.sybetor.electrombile.api.entity.VehicleCheckEntity;
import com.sybetor.electrombile.api.entity.VehicleLocationEntity;
import com.sybetor.electrombile.api.entity.VehicleMileageEntity;
import com.sybetor.electrombile.model.callback.CompositeCallback;

import java.util.List;

/**
 * 车辆轨迹操作
 * <p>
 */
public interface VehicleTrackContract {

    /**
     * tracks is unannotated and may be null. loadTrack takes startTime and endTime as Strings, so
     * this type does not fix their format.
     */
    interface LocationListCallback extends CompositeCallback {

        /**
         * 车辆历史轨迹获取回调
         *
         * @param success   历史轨迹获取是否成功
         * @param tracks    车辆位置对象集合
         * @param message   消息
         */
        void onTrackLoaded(boolean success, List<VehicleLocationEntity> tracks,
                           @NonNull String message);
    }

    /**
     * 查询车辆轨迹
     *
     * @param vehicleId 车辆id
     * @param startTime 查询开始时间
     * @param endTime   查询结束时间
     * @param type      查询轨迹类型
     * @param callback  轨迹查询接收回调
     */
    void loadTrack(@NonNull String vehicleId, @NonNull String startTime, @NonNull String endTime, @NonNull String type, @NonNull LocationListCallback callback);

    /**
     * mileage is declared non-null, so even a failed query must supply a VehicleMileageEntity.
     */
    interface MileageCallback extends CompositeCallback {

        /**
         * 查询车辆里程回调
         *
         * @param success 查询车辆里程是否成功
         * @param mileage 车辆里程
         * @param message 消息体
         */
        void onMileageLoaded(boolean success, @NonNull VehicleMileageEntity mileage, @NonNull String message);
    }

    /**
     * 查询车辆里程
     *
     * @param vehicleId 车辆id
     * @param callback  车辆里程查询接收回调
     */
    void loadMileage(@NonNull String vehicleId, @NonNull MileageCallback callback);

    /**
     * vehicleLocation carries no annotation, so check success before reading it.
     */
    interface LocationCallback extends CompositeCallback {

        /**
         * 车辆位置获取回调
         *
         * @param success        获取车辆位置是否成功
         * @param vehicleLocation 车辆位置对象
         * @param message        消息体
         */
        void onLastLocationLoaded(boolean success, VehicleLocationEntity vehicleLocation,
                                  @NonNull String message);
    }

    /**
     * 获取车辆最后一次位置
     *
     * @param vehicleId 车辆id
     * @param callback  车辆位置查询接收回调
     */
    void loadLastLocation(@NonNull String vehicleId, @NonNull LocationCallback callback);

    /**
     * status is unannotated. The type in loadVehicleCheck is a plain int, so the type system
     * rejects no value.
     */
    interface VehicleCheckEntityCallback extends CompositeCallback {

        /**
         * 车辆状态加载回调
         *
         * @param success 车辆状态加载是否成功
         * @param status  车辆状态
         * @param message 消息
         */
        void onVehicleCheckLoaded(boolean success, VehicleCheckEntity status, @NonNull String message);
    }

    /**
     * 获取车辆状态
     *
     * @param vehicleId 车辆id
     * @param type      时间类型
     * @param callback  车辆状态查询接收回调
     */
    void loadVehicleCheck(@NonNull String vehicleId, int type, @NonNull VehicleCheckEntityCallback callback);
}
