package com.sybetor.electrombile.alipay;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sybetor.electrombile.api.bean.PayResultInfo;
import com.sybetor.electrombile.api.bean.ProductIndentInfo;

/**
 * Paying an order that the server has already created, through Alipay (AliPayActivity).
 */
public interface PayContract {

    interface View {

        /**
         * The outcome: a failed SDK payment, or the server's answer for the order.
         */
        void onPayResult(@NonNull PayResultInfo payResultInfo);

        /**
         * The order carries no signed order string to hand to Alipay.
         */
        void showErrorDialog();

        void showLogoutDialog();
    }

    interface Presenter {

        void pay(@NonNull Activity activity, @Nullable ProductIndentInfo productIndentInfo);

        void detach();
    }
}
