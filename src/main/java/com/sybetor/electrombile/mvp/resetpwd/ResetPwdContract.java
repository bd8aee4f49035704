/*
 * Declares the reset-password MVP contract. View2 is what the presenter may call on the activity,
 * and Presenter holds the single request the activity makes. The Dagger component and module link
 * the two, with the module carrying the view and presenter instances and including ServiceModule.
 */
package com.sybetor.electrombile.mvp.resetpwd;

import android.support.annotation.NonNull;

import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.mvp.base.BaseContract;

import dagger.Component;
import dagger.Module;

import javax.inject.Singleton;

/**
 * 重置密码页面
 */
interface ResetPwdContract {

    interface View2 extends BaseContract.ActivityView {

        void showToast(@NonNull String message);

        void finishWithResult(String userName, String newPassword);

        void showResetSuccess();

        void finishCancelled();
    }

    interface Presenter extends BaseContract.LifecyclePresenter {
        /**
         * ResetPwdPresenter names the second parameter userName, and the activity passes the
         * mobile number there.
         */
        void resetPassword(String newPassword, String mobile, String code);
    }

    //Inject------------------------------------------------------------------------------------------------------------

    @Component(modules = ResetPwdModule.class)
    @Singleton
    interface ResetPwdComponent extends BaseContract.PresenterViewBinder<ResetPwdActivity, ResetPwdPresenter> {}

    @Module(includes = ServiceModule.class)
    class ResetPwdModule extends BaseContract.ViewPresenterModule<View2, Presenter> {
        /**
         * Both instances come from the caller; ResetPwdActivity passes itself and a new
         * ResetPwdPresenter.
         */
        public ResetPwdModule(View2 view, Presenter presenter) {
            super(view, presenter);
        }
    }

}
