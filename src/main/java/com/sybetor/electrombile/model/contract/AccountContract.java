package com.sybetor.electrombile.model.contract;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sybetor.electrombile.model.callback.CompositeCallback;

/**
 * 账户操作：注册、获取验证码、修改及重置密码、更换手机号
 * <p>
 */
public interface AccountContract {

    /**
     * 通过验证码重置密码
     *
     * @param mobilePhone 手机号
     * @param newPassword 新密码
     * @param authCode    验证码
     * @param callback    重置密码结果接收回调
     */
    void resetPassword(@NonNull String mobilePhone, @NonNull String newPassword, @NonNull String authCode, @NonNull ResetPasswordCallback callback);

    /**
     * 注册账户
     *
     * @param mobilePhone 手机号
     * @param password    密码
     * @param authCode    验证码
     * @param callback    注册结果接收回调
     */
    void register(@NonNull String mobilePhone, @NonNull String password, @NonNull String authCode, @NonNull RegisterCallback callback);

    /**
     * Used by changeMobilePhone. Only success and message come back.
     */
    interface MobilePhoneCallback extends CompositeCallback {

        /**
         * 更换手机号结果回调
         *
         * @param success 是否成功
         * @param message 消息
         */
        void onMobilePhoneChanged(boolean success, @NonNull String message);

    }

    /**
     * 更换账户手机号
     *
     * @param newMobilePhone 新手机号
     * @param oldPassword    原密码
     * @param authCode       验证码
     * @param callback       更换手机号结果接收回调
     */
    void changeMobilePhone(@NonNull String newMobilePhone, @NonNull String oldPassword, @NonNull String authCode, @NonNull MobilePhoneCallback callback);

    /**
     * Used by modifyPassword. success is the only outcome value, alongside a non-null
     * message.
     */
    interface ModifyPasswordCallback extends CompositeCallback {

        /**
         * 修改密码结果回调
         *
         * @param success 是否成功
         * @param message 消息
         */
        void onPasswordModified(boolean success, @NonNull String message);

    }

    /**
     * 修改密码
     *
     * @param oldPassword 原密码
     * @param newPassword 新密码
     * @param callback    修改密码结果接收回调
     */
    void modifyPassword(@NonNull String oldPassword, @NonNull String newPassword, @NonNull ModifyPasswordCallback callback);

    /**
     * Shared by both requestAuthCode overloads, so onAuthCodeResult must handle both. Only the
     * four-argument one takes a userMobilePhone, and it may be null.
     */
    interface AuthCodeCallback extends CompositeCallback {

        /**
         * 获取验证码结果回调
         *
         * @param success 请求成功
         * @param message 消息
         */
        void onAuthCodeResult(boolean success, @NonNull String message);

    }

    /**
     * 获取验证码
     *
     * @param mobilePhone     接收验证码的手机号
     * @param codeType        验证码类型
     * @param userMobilePhone 当前用户手机号，可为空
     * @param callback        获取验证码结果接收回调
     */
    void requestAuthCode(@NonNull String mobilePhone, @NonNull String codeType, @Nullable String userMobilePhone, @NonNull AuthCodeCallback callback);

    /**
     * Used by register, which is declared above it. Only a flag and a non-null message come
     * back.
     */
    interface RegisterCallback extends CompositeCallback {

        /**
         * 注册结果回调
         *
         * @param success 请求成功
         * @param message 消息
         */
        void onRegistered(boolean success, @NonNull String message);
    }

    /**
     * Used by resetPassword above. message is declared non-null for both outcomes, so a failure
     * still passes a string.
     */
    interface ResetPasswordCallback extends CompositeCallback {

        /**
         * 重置密码结果回调
         *
         * @param success 请求结果是否成功
         * @param message 消息
         */
        void onPasswordReset(boolean success, @NonNull String message);

    }

    /**
     * 获取验证码，不带当前用户手机号
     *
     * @param mobilePhone 接收验证码的手机号
     * @param codeType    验证码类型
     * @param callback    获取验证码结果接收回调
     */
    void requestAuthCode(@NonNull String mobilePhone, @NonNull String codeType, @NonNull AuthCodeCallback callback);

}
