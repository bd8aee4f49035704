package com.sybetor.electrombile.mvp.modifyaccount;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.sybetor.electrombile.model.contract.AccountContract;
import com.sybetor.electrombile.mvp.base.BasePresenter;
import com.sybetor.electrombile.util.PhoneUtils;
import com.sybetor.library.utils.StringUtils;

import javax.inject.Inject;

/**
 * Checks the new mobile number and requests the "ACCOUNTREPLACE" auth code for it; once the code
 * is sent the view moves on with the new number.
 */
class ModifyAccountSubmitPresenter extends BasePresenter<ModifyAccountSubmitContract.View>
        implements ModifyAccountSubmitContract.SubmitPresenter, AccountContract.AuthCodeCallback {

    @Inject
    AccountContract accountModel;

    private String newMobile;

    @Override
    public void onCreate(Bundle payload, Intent intent) {
        super.onCreate(payload, intent);
        if (view != null) {
            // Only a masked form of the account, positions 3 to 8, is shown.
            view.showSafetyQuery(PhoneUtils.maskRange(dataManagerLazy.get().getLoginName(), 3, 8));
        }
    }

    @Override
    public void submitNewAccount(String mobile) {
        if (view == null) {
            return;
        }
        if (!PhoneUtils.isValidPhone(mobile)) {
            view.showMobileError();
        } else if (StringUtils.equals(mobile, dataManagerLazy.get().getLoginName())) {
            view.showMobileSameError();
        } else {
            view.showProgress();
            newMobile = mobile;
            accountModel.requestAuthCode(mobile, "ACCOUNTREPLACE", this);
        }
    }

    @Override
    public void onAuthCodeResult(boolean success, @NonNull String message) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        if (success) {
            view.navigateToSuccess(newMobile);
        } else {
            view.showMessage(message);
        }
    }
}
