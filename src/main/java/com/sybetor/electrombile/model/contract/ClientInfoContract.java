package com.sybetor.electrombile.model.contract;

import android.support.annotation.NonNull;

import com.sybetor.electrombile.bean.ClientInfoVO;
import com.sybetor.electrombile.model.callback.CompositeCallback;

/**
 * 客户端注册操作
 * <p>
 */
public interface ClientInfoContract {

    /**
     * Reports the result of registerClient. message is declared non-null whether registration
     * succeeds or fails.
     */
    interface ClientInfoCallback extends CompositeCallback {

        /**
         * 客户端信息注册回调
         *
         * @param success 客户端信息是否注册成功
         * @param message 消息
         */
        void onRegistered(boolean success, @NonNull String message);

    }

    /**
     * 注册客户端
     *
     * @param pushInfo 注册信息
     * @param callback 客户端信息注册状态接收回调
     */
    void registerClient(@NonNull ClientInfoVO pushInfo, @NonNull ClientInfoCallback callback);

}
