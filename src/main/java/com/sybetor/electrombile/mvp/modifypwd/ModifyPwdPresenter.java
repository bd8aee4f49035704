/*
 * Sends a password change and handles its result. changePassword converts both passwords with
 * TextHelper.convert, shows progress, and calls accountModel.modifyPassword with this presenter as
 * callback. onPasswordModified hides progress. On success it stores the converted new password in
 * CacheManager, then tells the view to show success and close; on failure it shows the returned
 * message.
 */
package com.sybetor.electrombile.mvp.modifypwd;

import android.support.annotation.NonNull;

import com.sybetor.electrombile.model.contract.AccountContract;
import com.sybetor.electrombile.model.location.CacheManager;
import com.sybetor.electrombile.model.location.TextHelper;
import com.sybetor.electrombile.mvp.base.BasePresenter;

import javax.inject.Inject;

@SuppressWarnings("all")
class ModifyPwdPresenter extends BasePresenter<ModifyPwdContract.View2>
        implements AccountContract.ModifyPasswordCallback, ModifyPwdContract.Presenter {
    @Inject
    AccountContract accountModel;
    private String encryptNewPwd;

    @Override
    public void changePassword(final String pwd, final String newPwd) {
        // With no view, nothing is converted and no request is sent.
        if (this.view == null) {
            return;
        }
        final String encryptPwd = TextHelper.convert(pwd);
        // Kept in a field because onPasswordModified needs it. A later call overwrites it.
        encryptNewPwd = TextHelper.convert(newPwd);


        this.view.showProgress();
        accountModel.modifyPassword(encryptPwd, encryptNewPwd, this);


    }

    @Override
    public void onPasswordModified(boolean result, @NonNull String resMsg) {
        // If the view is gone when the result arrives, everything is skipped, including saving the
        // new password to the cache.
        if (this.view == null) {
            return;
        }
        this.view.hideProgress();

        if (result) {
            // Keep the cached credential in step with the accepted new password
            CacheManager.saveLoginAccount(encryptNewPwd);
            // Success is shown before closeOnSuccess finishes the activity.
            this.view.showModifySuccess();
            this.view.closeOnSuccess();
        } else {
            this.view.showMessage(resMsg);
        }


    }

}
