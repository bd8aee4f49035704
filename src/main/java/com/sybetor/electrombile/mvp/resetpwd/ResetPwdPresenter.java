/*
 * Runs a password reset through the injected AccountContract and turns its callback into view
 * calls. It keeps the user name and plain new password from the request, so the success path can
 * save the login-name history and hand both back to the activity.
 */
package com.sybetor.electrombile.mvp.resetpwd;

import android.support.annotation.NonNull;

import com.sybetor.electrombile.model.contract.AccountContract;
import com.sybetor.electrombile.model.location.CacheManager;
import com.sybetor.electrombile.model.location.TextHelper;
import com.sybetor.electrombile.mvp.base.BasePresenter;

import javax.inject.Inject;

/**
 * 重置密码页面
 */
class ResetPwdPresenter extends BasePresenter<ResetPwdContract.View2> implements AccountContract.ResetPasswordCallback, ResetPwdContract.Presenter {


    @Inject
    AccountContract resetModel;

    private String userName;
    private String newPassword;

    @Override
    public void resetPassword(String newPassword, String userName, String code) {
        // With no view attached, no request is sent and the stored fields stay unchanged.
        if (view != null) {
            view.showProgress();
            this.userName = userName;
            this.newPassword = newPassword;
            // The model receives the output of TextHelper.convert, while the view later gets the
            // unconverted password.
            String tempPassword = TextHelper.convert(newPassword);
            resetModel.resetPassword(userName, tempPassword, code, this);
        }
    }

    @Override
    public void onPasswordReset(boolean result, @NonNull String msg) {
        // If the view has gone, the result is dropped, including hiding the progress indicator.
        if (view != null) {
            view.hideProgress();
            if (result) {
                view.showResetSuccess();
                //保存用户记录
                CacheManager.saveLoginNameHistory(userName);
                view.finishWithResult(userName, newPassword);
            } else {
                view.showToast(msg);
                // After a failure the screen shows the message and closes with a cancel result
                // rather than staying open for a retry.
                view.finishCancelled();
            }
        }
    }
}
