package com.sybetor.electrombile.model.contract;

import android.support.annotation.NonNull;

import com.sybetor.electrombile.bean.LoginInfo;
import com.sybetor.electrombile.model.callback.CompositeCallback;

/**
 * 图片上传和删除操作
 * <p>
 */
public interface ImageUploadContract {

    /**
     * Receives the outcome of a delete. message is declared non-null for both outcomes, so callers
     * can show it directly.
     */
    interface ImageDeleteCallback extends CompositeCallback {

        /**
         * 图片删除结果回调
         *
         * @param success 是否成功
         * @param message 消息
         */
        void onDeleteResult(boolean success, @NonNull String message);

    }

    /**
     * 删除图片操作
     *
     * @param loginInfo 登录信息
     * @param callback  图片删除状态接收回调
     */
    void uploadImage(@NonNull LoginInfo loginInfo, @NonNull ImageDeleteCallback callback);

    /**
     * url carries the upload result. It is declared non-null, so a failed upload still passes a
     * string rather than null.
     */
    interface ImageUploadCallback extends CompositeCallback {

        /**
         * 图片上传结果回调
         *
         * @param success 是否成功
         * @param url     url
         */
        void onUploadResult(boolean success, @NonNull String url);

    }


    /**
     * 上传图片操作
     *
     * @param callback 图片上传状态接收回调
     */
    void setCallback(@NonNull ImageUploadCallback callback);
}
