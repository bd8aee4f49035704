package com.sybetor.electrombile.model.contract;

import android.support.annotation.NonNull;

import com.sybetor.electrombile.bean.LoginInfo;
import com.sybetor.electrombile.model.callback.CompositeCallback;

/**
 * 登录和退出登录操作
 * <p>
 */
public interface LoginLogoutContract {

    /**
     * Receives the outcome of a login. message is declared non-null for both outcomes, so callers
     * can show it directly.
     */
    interface LoginCallback extends CompositeCallback {

        /**
         * 登录结果回调
         *
         * @param success 是否成功
         * @param message 消息
         */
        void onLoginResult(boolean success, @NonNull String message);

    }

    /**
     * 登录
     *
     * @param loginInfo 登录信息
     * @param callback  登录结果接收回调
     */
    void login(@NonNull LoginInfo loginInfo, @NonNull LoginCallback callback);

    /**
     * message carries the logout result. It is declared non-null, so a failed logout still passes a
     * string rather than null.
     */
    interface LogoutCallback extends CompositeCallback {

        /**
         * 退出登录结果回调
         *
         * @param success 是否成功
         * @param message 消息
         */
        void onLogoutResult(boolean success, @NonNull String message);

    }


    /**
     * 退出登录
     *
     * @param callback 退出登录结果接收回调
     */
    void logout(@NonNull LogoutCallback callback);
}
