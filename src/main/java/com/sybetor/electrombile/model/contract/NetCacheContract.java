package com.sybetor.electrombile.model.contract;

import android.support.annotation.NonNull;

import com.sybetor.electrombile.api.entity.NetCacheEntity;
import com.sybetor.electrombile.model.callback.CompositeCallback;

/**
 * 网络缓存操作
 * <p>
 */
public interface NetCacheContract {

    /**
     * Only a flag and a non-null message come back. The saved NetCacheEntity is not returned.
     */
    interface NetCacheSaveCallback extends CompositeCallback {

        /**
         * 缓存保存回调
         *
         * @param success 缓存保存是否成功
         * @param message 消息
         */
        void onCacheSaved(boolean success, @NonNull String message);

    }

    /**
     * 网络缓存保存
     *
     * @param netCache 网络缓存对象
     * @param callback 缓存保存状态接收回调
     */
    void saveNetCache(@NonNull NetCacheEntity netCache, @NonNull NetCacheSaveCallback callback);

    /**
     * cache is unannotated and may be absent when success is false. message is declared non-null.
     */
    interface NetCacheLoadCallback extends CompositeCallback {

        /**
         * 缓存加载回调
         *
         * @param success 缓存是否加载成功
         * @param cache   缓存对象
         * @param message 消息
         */
        void onCacheLoaded(boolean success, NetCacheEntity cache, @NonNull String message);

    }

    /**
     * 网络缓存加载
     *
     * @param token    访问token
     * @param network  缓存系统类型
     * @param callback 缓存接收回调
     */
    void loadNetCache(@NonNull String token, int network, @NonNull NetCacheLoadCallback callback);

}
