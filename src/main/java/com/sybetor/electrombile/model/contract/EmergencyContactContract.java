package com.sybetor.electrombile.model.contract;

import android.support.annotation.NonNull;

import com.sybetor.electrombile.model.callback.CompositeCallback;

/**
 * 紧急联系人变更操作
 * <p>
 */
public interface EmergencyContactContract {

    /**
     * message is declared non-null even when success is false.
     */
    interface EmergencyContactCallback extends CompositeCallback {

        /**
         * 紧急联系人变更结果回调
         *
         * @param success 紧急联系人变更是否成功
         * @param message 提示信息
         */
        void onEmergencyContactUpdated(boolean success, @NonNull String message);

    }

    /**
     * 向服务器提交新的紧急联系人
     *
     * @param phone    紧急联系人手机号（空串表示删除）
     * @param callback 紧急联系人变更结果接收回调
     */
    void updateEmergencyContact(@NonNull String phone, @NonNull EmergencyContactCallback callback);

}
