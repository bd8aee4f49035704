/*
 * Declares the contract between the payment screen and its presenter, plus the Dagger component
 * and module that connect them. The view methods are the only way the presenter updates the UI.
 * The component binds a PaymentActivity and a PaymentPresenterImpl. The module carries both
 * instances, which the generated component reads when it injects them.
 */
package com.sybetor.electrombile.mvp.payment;

import android.support.annotation.NonNull;

import com.sybetor.electrombile.api.entity.PayResultEntity;
import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.mvp.base.BaseContract;

import dagger.Component;
import dagger.Module;

import javax.inject.Singleton;

/**
 * Describe：支付合约类
 */
interface PaymentContract {

    /**
     * Every method is called by PaymentPresenterImpl, and PaymentActivity implements each one.
     */
    interface PaymentView extends BaseContract.ActivityView {

        /**
         * 显示价格
         *
         * @param price 价格
         */
        void showPrice(double price);

        /**
         * 显示支付错误信息
         *
         * @param type 支付方式（0：支付宝，1：微信）
         */
        void showPayError(int type);

        /**
         * 显示创建订单失败
         */
        void showCreateIndentFailure();

        /**
         * 显示无支付模式
         */
        void showNoPayMode();

        /**
         * 显示支付结果
         *
         * @param payResult 支付结果
         */
        void showPayResult(@NonNull PayResultEntity payResult);

        /**
         * 订单信息为空时显示提示对话框
         */
        void showPayDialog();

        /**
         * 设置支付宝支付是否被选中
         */
        void setAlipayChecked(boolean checked);

        /**
         * 设置微信支付是否被选中
         */
        void setWechatPayChecked(boolean checked);
    }

    /**
     * PaymentActivity reaches these three methods by casting its base presenter field.
     */
    interface PaymentPresenter extends BaseContract.LifecyclePresenter {

        /**
         * 点击支付
         */
        void onPayClicked();

        /**
         * 选择微信支付
         */
        void selectWechatPay();

        /**
         * 选择支付宝支付
         */
        void selectAlipay();
    }

    @Singleton
    @Component(modules = PaymentModule.class)
    interface PaymentComponent extends BaseContract.PresenterViewBinder<PaymentActivity, PaymentPresenterImpl> {
    }

    /**
     * The module is built by hand with the activity and a new presenter, so the builder's
     * setModule must receive it before build.
     */
    @Module(includes = ServiceModule.class)
    class PaymentModule extends BaseContract.ViewPresenterModule<PaymentView, PaymentPresenter> {

        public PaymentModule(PaymentView view, PaymentPresenter presenter) {
            super(view, presenter);
        }

    }

}
