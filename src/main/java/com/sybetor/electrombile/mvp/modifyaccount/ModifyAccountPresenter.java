/*
 * Drives the change of the account's mobile number. updateMobile first checks the cooldown for
 * that mobile, then saves it in mTransMobile and asks accountModel for an auth code, with this
 * presenter as the callback. When onAuthCodeResult succeeds, it hands the saved mobile and the
 * cached encrypted password to the view's validation step; when it fails, it shows the returned
 * message. validatePassword checks typed input against the cached login, and getAccount gives the
 * view a masked login name.
 */
package com.sybetor.electrombile.mvp.modifyaccount;

import android.support.annotation.NonNull;

import com.sybetor.electrombile.bean.LoginInfo;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.contract.AccountContract;
import com.sybetor.electrombile.model.location.AuthCodeLimiter;
import com.sybetor.electrombile.model.location.CacheManager;
import com.sybetor.electrombile.mvp.base.BasePresenter;
import com.sybetor.electrombile.util.PhoneUtils;
import com.sybetor.library.utils.StringUtils;

import javax.inject.Inject;

/**
 * Presenter for changing the account mobile. Results for the "ACCOUNTREPLACE" request come back
 * through onAuthCodeResult.
 */
@SuppressWarnings("all")
class ModifyAccountPresenter extends BasePresenter<ModifyAccountContract.ModifyAccountView>
        implements AccountContract.AuthCodeCallback, ModifyAccountContract.ModifyAccountPresenter {
    @Inject
    UserVehicleContract userVehicle;
    @Inject
    AccountContract accountModel;
    /**
     * Written just before each auth-code request and read when the result arrives, so a second
     * updateMobile call before the first result replaces it.
     */
    private String mTransMobile;

    @Override
    public void onAuthCodeResult(boolean result, @NonNull String resMsg) {
        // With no view attached the result is dropped, and hideProgress is never called.
        if (this.view == null) {
            return;
        }
        this.view.hideProgress();
        if (result) {
            this.notifyAccountChanged(mTransMobile);
        } else {
            this.view.showMessage(resMsg);
        }
    }

    private void notifyAccountChanged(@NonNull final String mobile) {
        LoginInfo loginInfo = CacheManager.getLoginInfo();
        // If no login is cached, goToValidate receives a null password and not an empty one.
        final String encryptPwd = loginInfo == null ? null : loginInfo.getEncryptPwd();
        this.view.goToValidate(mobile, encryptPwd);
    }

    @Override
    public boolean isSameAccount(String account) {
        return StringUtils.equals(account, userVehicle.getLoginName());
    }

    @Override
    public void validatePassword(String accountPassword) {
        if (this.view == null) {
            return;
        }
        LoginInfo loginInfo = CacheManager.getLoginInfo();
        // Compares the input string directly with the cached encrypted password, without
        // converting it. If no login is cached, the result is false.
        boolean isiSPassword = loginInfo != null && StringUtils.equals(loginInfo.getEncryptPwd(), accountPassword);
        this.view.showResultPage(isiSPassword);
    }


    @Override
    public void updateMobile(String mobile) {
        if (this.view == null) {
            return;
        }

        int leftSeconds = AuthCodeLimiter.getRemainingSeconds(mobile);
        // Any positive remaining time stops here, before showProgress, so no request is sent and
        // no progress has to be hidden.
        if (leftSeconds > 0) {
            this.view.showAuthCodeLimit(leftSeconds);
            return;
        }

        this.view.showProgress();
        // Must be set before the request, because the callback reads it.
        mTransMobile = mobile;
        accountModel.requestAuthCode(mobile, "ACCOUNTREPLACE", this);
    }

    @Override
    public String getAccount() {
        // The view gets a masked form of the login name, never the raw one.
        return PhoneUtils.maskRange(userVehicle.getLoginName(), 3, 8);
    }
}
