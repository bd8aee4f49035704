/*
 * Declares the verification screen's contract. The view side covers navigation, result delivery,
 * countdown and resend display, success messages and logout. The presenter side has two actions,
 * submitCode and resendCode. A module carries one view and one presenter, and a component binds
 * ValidateActivity and VerifyCodePresenter. ValidateComponentImpl implements that component.
 */
package com.sybetor.electrombile.mvp.validate;

import com.sybetor.electrombile.bean.LoginInfo;
import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.mvp.base.BaseContract;

import dagger.Component;
import dagger.Module;

import javax.inject.Singleton;

interface ValidateContract {

    interface ValidateView extends BaseContract.ActivityView {

        /**
         * Returns RESULT_OK with the LoginInfo under the key ValidateActivity.getLoginInfo reads.
         * finishWithResult returns RESULT_OK with no data.
         */
        void finishWithLoginInfo(LoginInfo loginInfo);

        void showCountDown(String text);

        void navigateToResetPwd(String mobile, String authCode);

        /**
         * Toggles the same two views as showResendButton, in the opposite direction.
         */
        void showResendInfo(String resendPhone);

        /**
         * ValidateActivity shows a registration success message for this.
         */
        void showRegisterSuccess();

        void showBindSuccess();

        void finishWithResult();

        void showResendButton();

        void showModifySuccess();

        /**
         * ValidateActivity delegates this to AppKitImpl.
         */
        void logout();
    }

    interface ValidatePresenter extends BaseContract.LifecyclePresenter {

        /**
         * ValidateActivity calls this only with codes of exactly 4 characters.
         */
        void submitCode(String text);

        /**
         * Triggered by the resend link, which is visible only after showResendButton.
         */
        void resendCode();
    }

    @Module(
            includes = {
                    ServiceModule.class
            }
    )
    class ValidateModule extends BaseContract.ViewPresenterModule<ValidateView, ValidatePresenter> {

        public ValidateModule(ValidateView view, ValidatePresenter presenter) {
            super(view, presenter);
        }
    }


    @Singleton
    @Component(
            modules = {
                    ValidateModule.class
            }
    )
    interface ValidateComponent extends BaseContract.PresenterViewBinder<ValidateActivity, VerifyCodePresenter> {

    }
}
