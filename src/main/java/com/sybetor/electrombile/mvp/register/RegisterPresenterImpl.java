/*
 * Decides whether registering needs a new auth code. If AuthCodeLimiter reports remaining seconds
 * for the account, it goes straight to validation. Otherwise it shows progress, stores the account
 * and encoded password, and requests a "REGISTER" code with itself as the callback.
 * onAuthCodeResult then hides progress and either navigates with the stored pair or shows the
 * message.
 */
package com.sybetor.electrombile.mvp.register;

import android.support.annotation.NonNull;

import com.sybetor.electrombile.model.contract.AccountContract;
import com.sybetor.electrombile.model.location.AuthCodeLimiter;
import com.sybetor.electrombile.model.location.TextHelper;
import com.sybetor.electrombile.mvp.base.BasePresenter;

import javax.inject.Inject;

class RegisterPresenterImpl extends BasePresenter<RegisterContract.RegisterView> implements AccountContract.AuthCodeCallback, RegisterContract.RegisterPresenter {

    //<editor-fold desc="成员变量">
    @Inject
    AccountContract accountModel;
    private String account;
    private String encodedPassword;
    //</editor-fold>

    //<editor-fold desc="功能函数">

    @Override
    public void register(@NonNull String account, @NonNull String password) {
        // With no view attached, the request is ignored.
        if (null == view) return;

        // A positive value means a code was already sent for this account and is still in effect,
        // so no new request is made.
        final long remainingSeconds = AuthCodeLimiter.getRemainingSeconds(account);

        if (remainingSeconds > 0) {
            //已经发送过验证码
            navigateToValidate(account, TextHelper.convert(password));
        } else {
            doRegister(account, password);
        }

    }

    private void doRegister(String account, String password) {
        view.showProgress();
        // Stored because the callback receives only a success flag and a message, not the
        // credentials.
        this.account = account;
        this.encodedPassword = TextHelper.convert(password);
        accountModel.requestAuthCode(account, "REGISTER", this);
    }
    //</editor-fold>

    //<editor-fold desc="Presenter">
    @Override
    public void onAuthCodeResult(boolean isOk, @NonNull String msg) {
        if (null == view) {
            return;
        }
        view.hideProgress();
        if (!isOk) {
            view.showMessage(msg);
        } else {
            //获取验证码成功
            navigateToValidate(account, encodedPassword);
        }
        // The encoded password is cleared after either outcome, while the account stays stored.
        this.encodedPassword = null;
    }

    //</editor-fold>

    //<editor-fold desc="View区">
    private void navigateToValidate(@NonNull String account, @NonNull String encodePassword) {
        view.navigateToValidate(account, encodePassword);
    }
    //</editor-fold>
}
