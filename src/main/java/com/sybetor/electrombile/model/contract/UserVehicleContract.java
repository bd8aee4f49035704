package com.sybetor.electrombile.model.contract;

import android.support.annotation.Nullable;

import com.sybetor.electrombile.api.entity.TokenEntity;
import com.sybetor.electrombile.api.entity.UserEntity;
import com.sybetor.electrombile.api.entity.VehicleLocationEntity;
import com.sybetor.electrombile.api.entity.VehicleRecordEntity;
import com.sybetor.electrombile.model.callback.CancelCallback;

/**
 * 用户，车辆，车辆位置对象操作
 * <p>
 */
public interface UserVehicleContract extends CancelCallback {

    /**
     * Narrows EntityTransformer to UserEntity so transformUser is typed. It adds no methods.
     */
    interface UserCallback extends EntityTransformer<UserEntity> {
    }

    /**
     * 用户信息转换器
     *
     * @param callback 用户信息转换回调
     */
    boolean transformUser(UserCallback callback);

    /**
     * The same narrowing for VehicleLocationEntity, used by transformLocation.
     */
    interface VehicleLocationCallback extends EntityTransformer<VehicleLocationEntity> {
    }

    /**
     * 车辆位置信息转换器
     *
     * @param callback 车辆信息转换回调
     */
    boolean transformLocation(VehicleLocationCallback callback);

    /**
     * 获取车辆位置信息
     *
     * @param vehicleId 车辆id
     */
    VehicleLocationEntity findVehicleLocation(@Nullable String vehicleId);

    /**
     * 获取车辆信息
     *
     * @param vehicleId 车辆id
     */
    VehicleRecordEntity findVehicleRecord(@Nullable String vehicleId);

    /**
     * 获取用户信息
     */
    UserEntity getCurrentUser();

    /**
     * 更新token
     *
     * @param entity Token
     */
    boolean saveToken(TokenEntity entity);

    /**
     * 获取登录名
     *
     * @return 登录名（token 中的 loginName）
     */
    String getLoginName();

    /**
     * 获取当前用户的车辆序列号
     *
     * @return 序列号（用户的 serialNumber）
     */
    String getSerialNumber();

    /**
     * 获取token
     *
     * @return token
     */
    String getToken();

    /**
     * 更新用户信息
     *
     * @param entity 用户信息
     */
    boolean saveUser(UserEntity entity);

    /**
     * 更新车辆信息
     *
     * @param record 车辆信息
     */
    boolean saveVehicleRecord(VehicleRecordEntity record);

    /**
     * 更新车辆位置信息
     *
     * @param entity 车辆位置信息
     */
    boolean saveVehicleLocation(VehicleLocationEntity entity);

    /**
     * 实体转换接口
     */
    interface EntityTransformer<T> {
        /**
         * Takes the new entity and returns one of the same type. A transformer may pass it through
         * unchanged or return another instance.
         */
        T transform(T newEntity);
    }

}
