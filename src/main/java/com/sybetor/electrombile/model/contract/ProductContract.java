package com.sybetor.electrombile.model.contract;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sybetor.electrombile.api.entity.ProductEntity;
import com.sybetor.electrombile.api.entity.ProductGroupEntity;
import com.sybetor.electrombile.model.callback.CompositeCallback;

import java.util.List;

/**
 * 充值操作
 * <p>
 */
public interface ProductContract {

    /**
     * groups is explicitly nullable, so a null list must be handled regardless of success.
     */
    interface ProductGroupCallback extends CompositeCallback {

        /**
         * 充值列表加载回调
         *
         * @param success 更新充值列表是否成功
         * @param groups  充值列表
         * @param message 消息
         */
        void onProductGroupsLoaded(boolean success, @Nullable List<ProductGroupEntity> groups, @NonNull String message);

    }

    /**
     * 加载充值列表
     *
     * @param token    token
     * @param callback 充值列表加载回调
     */
    void loadProductGroups(String token, @NonNull String vehicleId, @NonNull ProductGroupCallback callback);

    /**
     * products carries no annotation, unlike groups above, which is marked nullable. Treat it as
     * possibly null.
     */
    interface ProductListCallback extends CompositeCallback {

        /**
         * 产品列表加载回调
         *
         * @param success  请求结果是否正常
         * @param products 产品列表
         * @param message  消息
         */
        void onProductsLoaded(boolean success, List<ProductEntity> products, @NonNull String message);

    }

    /**
     * 加载产品列表
     *
     * @param platform 充值质保类型
     * @param callback 产品列表加载回调
     */
    void loadProducts(@NonNull String platform, @NonNull ProductListCallback callback);

}
