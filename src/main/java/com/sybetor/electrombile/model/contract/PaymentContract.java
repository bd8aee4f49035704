package com.sybetor.electrombile.model.contract;

import android.support.annotation.NonNull;

import com.sybetor.electrombile.api.entity.PayResultEntity;
import com.sybetor.electrombile.api.entity.ProductIndentEntity;
import com.sybetor.electrombile.model.callback.CompositeCallback;
import com.sybetor.electrombile.enums.Platform;

/**
 * 支付操作
 * <p>
 */
public interface PaymentContract {

    /**
     * indent is unannotated, so check success before reading it. message is declared non-null in
     * both cases.
     */
    interface ProductIndentCallback extends CompositeCallback {

        /**
         * 产品订单创建结果回调
         *
         * @param success 请求结果是否正常
         * @param indent  订单信息
         * @param message 消息
         */
        void onIndentCreated(boolean success, ProductIndentEntity indent, @NonNull String message);

    }

    /**
     * 创建订单
     *
     * @param orderId  订单类型
     * @param platform 支付渠道
     * @param callback 产品订单创建结果接收回调
     */
    void createPayment(@NonNull String groupId, int productId, @NonNull Platform platform, @NonNull String orderId, @NonNull ProductIndentCallback callback);

    /**
     * There is no success flag here. The whole outcome lives in the non-null PayResultEntity.
     */
    interface PayResultCallback extends CompositeCallback {

        /**
         * 支付结果回调
         *
         * @param result 支付结果
         */
        void onPayResult(@NonNull PayResultEntity result);

    }

    /**
     * 查询支付结果
     *
     * @param prepayId 订单id
     * @param callback 支付结果接收回调
     */
    void queryPayResult(@NonNull String prepayId, @NonNull PayResultCallback callback);

}
