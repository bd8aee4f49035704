/*
 * Presenter for the send-auth-code screen. It prefills the number from the launch intent,
 * throttles requests with AuthCodeLimiter, and asks the account model for a code of type
 * "MODIFYPWD". On the model's callback it either opens validation for the same number or shows the
 * model's message. Each public method does nothing while view is null.
 */
package com.sybetor.electrombile.mvp.sendauthcode;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.sybetor.electrombile.model.contract.AccountContract;
import com.sybetor.electrombile.model.location.AuthCodeLimiter;
import com.sybetor.electrombile.mvp.base.BasePresenter;
import com.sybetor.electrombile.util.PhoneUtils;

import javax.inject.Inject;

class SendAuthCodePresenterImpl extends BasePresenter<SendAuthCodeContract.SendAuthCodeView>
        implements AccountContract.AuthCodeCallback, SendAuthCodeContract.SendAuthCodePresenter {

    @Inject
    AccountContract authCodeModel;

    /**
     * Holds the number of the last request sent, since the callback reports only success and a
     * message.
     */
    private String pendingMobile;


    private void navigateToValidate(@NonNull String mobile, String type) {
        view.navigateToValidate(mobile, type);
    }


    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        if (null != view) {
            //尝试填充手机号码
            final String phone = intent.getStringExtra("EXTRA_KEY");
            if (PhoneUtils.isChinaMobile(phone)) {
                view.fillMobile(phone);
            }
        }
    }

    @Override
    public void requestAuthCode(@NonNull String mobile) {
        if (null != view) {
            final int remainingSeconds = AuthCodeLimiter.getRemainingSeconds(mobile);
            // A positive wait, say 30 seconds, shows the limit message and sends nothing; zero or
            // less lets the request go out.
            if (remainingSeconds > 0) {
                view.showLimitMessage(remainingSeconds);
            } else {
                view.showProgress();
                pendingMobile = mobile;
                // The result comes back through onAuthCodeResult, with this object as the
                // callback.
                authCodeModel.requestAuthCode(mobile, "MODIFYPWD", this);
            }
        }
    }


    @Override
    public void onAuthCodeResult(boolean success, @NonNull String msg) {
        if (null != view) {
            // Ends the progress shown in requestAuthCode, whether the request succeeded or not.
            view.hideProgress();
            if (success) {
                navigateToValidate(pendingMobile, "MODIFYPWD");
            } else {
                view.showMessage(msg);
            }
        }
    }
}
