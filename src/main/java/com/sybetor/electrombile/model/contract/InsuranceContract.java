package com.sybetor.electrombile.model.contract;

import android.support.annotation.NonNull;

import com.sybetor.electrombile.api.entity.InsuranceActivateEntity;
import com.sybetor.electrombile.api.entity.InsuranceClaimEntity;
import com.sybetor.electrombile.api.entity.InsurancePolicyEntity;
import com.sybetor.electrombile.bean.InsuranceActivateInfo;
import com.sybetor.electrombile.model.callback.CompositeCallback;

import java.util.List;

/**
 * 保险操作
 * <p>
 */
public interface InsuranceContract {

    /**
     * Reports the result of applyInsurance. It carries only a flag and a non-null message, with no
     * entity.
     */
    interface InsuranceRequestCallback extends CompositeCallback {

        /**
         * 保险申请结果回调
         *
         * @param success 保险申请是否成功
         * @param message 消息
         */
        void onInsuranceApplied(boolean success, @NonNull String message);

    }

    /**
     * 请求保险服务
     *
     * @param orderId  订单信息
     * @param info     保险信息
     * @param callback 保险申请结果接收回调
     */
    void applyInsurance(@NonNull String orderId, @NonNull InsuranceActivateInfo info, @NonNull InsuranceRequestCallback callback);

    /**
     * info has no nullness annotation, so check success before reading it. Only message is
     * declared non-null.
     */
    interface InsuranceActivateCallback extends CompositeCallback {

        /**
         * 保单信息回调
         *
         * @param success 保单信息加载是否成功
         * @param info    保险激活信息
         * @param message 消息
         */
        void onActivated(boolean success, InsuranceActivateEntity info, @NonNull String message);
    }

    /**
     * 获取保单信息
     *
     * @param policyId 保单id
     * @param callback 保单信息接收回调
     */
    void activateInsurance(@NonNull String policyId, @NonNull InsuranceActivateCallback callback);

    /**
     * Same shape for queryClaim: claim may be absent, while message is declared non-null.
     */
    interface InsuranceClaimCallback extends CompositeCallback {

        /**
         * 保险认领信息回调
         *
         * @param success 保险认领信息加载是否成功
         * @param claim   保险认领信息
         * @param message 消息
         */
        void onClaimLoaded(boolean success, InsuranceClaimEntity claim, @NonNull String message);

    }

    /**
     * 查询保险认领状态
     *
     * @param policyId 保单id
     * @param callback 保险认领状态接收回调
     */
    void queryClaim(@NonNull String policyId, @NonNull InsuranceClaimCallback callback);

    /**
     * policies is unannotated. Treat it as possibly null or empty before iterating.
     */
    interface InsurancePolicyCallback extends CompositeCallback {

        /**
         * 认领单加载回调
         *
         * @param success  认领单是否加载成功
         * @param policies 保险单集合
         * @param message  消息
         */
        void onPoliciesLoaded(boolean success, List<InsurancePolicyEntity> policies, @NonNull String message);

    }

    /**
     * 查询保险单
     *
     * @param vehicleId 车辆id
     * @param callback  保险单接收回调
     */
    void queryPolicies(@NonNull String vehicleId, @NonNull InsurancePolicyCallback callback);

    /**
     * Reports the result of submitClaim. The claim passed in is not echoed back here.
     */
    interface InsuranceClaimSubmitCallback extends CompositeCallback {

        /**
         * 保险认领提交结果回调
         *
         * @param success 保险认领提交是否成功
         * @param message 消息
         */
        void onClaimSubmitted(boolean success, @NonNull String message);

    }

    /**
     * 申请保险认领
     *
     * @param orderId  订单id
     * @param claim    保险认领
     * @param callback 认领接收回调
     */
    void submitClaim(@NonNull String orderId, @NonNull InsuranceClaimEntity claim, @NonNull InsuranceClaimSubmitCallback callback);

}
