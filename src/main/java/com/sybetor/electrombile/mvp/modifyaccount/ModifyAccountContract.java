/*
 * Declares both sides of the modify-account screen and their Dagger wiring. ModifyAccountActivity
 * implements ModifyAccountView and the step fragments call it. ModifyAccountPresenter holds the
 * account logic. ModifyAccountModule carries one view and one presenter, and
 * ModifyAccountComponent binds the activity to the concrete presenter class.
 */
package com.sybetor.electrombile.mvp.modifyaccount;

import android.support.annotation.NonNull;

import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.base.PresenterContract;
import com.sybetor.electrombile.mvp.base.ViewContract;

import dagger.Component;
import dagger.Module;

import javax.inject.Singleton;

interface ModifyAccountContract {

    interface ModifyAccountView extends ViewContract {
        void showAuthCodeLimit(int code);

        void validatePassword(@NonNull String password);

        void goToValidate(String oldAccount, String newAccount);

        void showResultPage(boolean isPasswordValidate);

        /**
         * The fourth step uses this to reject a new mobile number equal to the current account.
         */
        boolean isSameAccount(String account);

        void updateMobile(String mobile);

        String getAccount();

        void retryPassword();

        void goToThirdStep();

        void goToFourthStep();
    }

    interface ModifyAccountPresenter extends PresenterContract {
        void validatePassword(String password);

        boolean isSameAccount(String account);

        void updateMobile(String mobile);

        String getAccount();
    }

    /**
     * Includes ServiceModule's bindings alongside the view and presenter passed in.
     */
    @Module(includes = {ServiceModule.class})
    class ModifyAccountModule extends BaseContract.ViewPresenterModule<ModifyAccountContract.ModifyAccountView, ModifyAccountContract.ModifyAccountPresenter> {
        public ModifyAccountModule(ModifyAccountContract.ModifyAccountView view, ModifyAccountContract.ModifyAccountPresenter presenter) {
            super(view, presenter);
        }
    }

    @Singleton
    @Component(modules = ModifyAccountContract.ModifyAccountModule.class)
    interface ModifyAccountComponent extends BaseContract.PresenterViewBinder<ModifyAccountActivity, com.sybetor.electrombile.mvp.modifyaccount.ModifyAccountPresenter> {

    }
}
