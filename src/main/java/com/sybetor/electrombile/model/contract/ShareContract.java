package com.sybetor.electrombile.model.contract;

import android.support.annotation.NonNull;

/**
 * 分享操作
 * <p>
 */
public interface ShareContract<T> {

    /**
     * isAutoUpdate and deviceId are passed back in both outcomes, so a single callback can tell
     * which save each result belongs to.
     */
    interface ShareCallback {

        /**
         * 配置保存成功
         *
         * @param isAutoUpdate 是否自动保存的配置
         * @param deviceId     设备id
         * @param url          配置地址
         */
        void onSaveSuccess(boolean isAutoUpdate, String deviceId, String url);

        /**
         * 配置保存失败
         *
         * @param isAutoUpdate 是否自动保存的配置
         * @param deviceId     设备id
         * @param message      消息
         */
        void onSaveFailure(boolean isAutoUpdate, String deviceId, String message);
    }

    /**
     * 保存配置
     *
     * @param deviceId     设备id
     * @param deviceType   设备类型
     * @param deviceConfig 设备配置
     * @param brandCode    品牌code
     * @param callback     接收回调
     */
    void saveConfig(@NonNull String deviceId, @NonNull String deviceType, @NonNull T deviceConfig,
                    @NonNull String brandCode, @NonNull ShareCallback callback);

}
