package com.sybetor.electrombile.mvp.modifyaccount;

import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.di.component.ActivityComponent;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.base.BasePresenterContract;

import dagger.Module;

import javax.inject.Singleton;

/**
 * First step of changing the account: verify the current password, with a limited number of tries.
 */
interface ModifyAccountVerifyPwdContract {

    interface View extends BaseContract.BaseView {

        void onPasswordVerified();

        /**
         * A wrong password; count tries are left.
         */
        void showRetryCount(int count);

        /**
         * No tries are left.
         */
        void showRetryLimitError();
    }

    interface VerifyPresenter extends BaseContract.LifecyclePresenter {

        void verifyPassword(String password);
    }

    @Module(includes = {ServiceModule.class})
    class ModifyAccountVerifyPwdModule extends BaseContract.ViewPresenterModule<View, VerifyPresenter> {
        public ModifyAccountVerifyPwdModule(View view) {
            super(view, new ModifyAccountVerifyPwdPresenter());
        }
    }

    @Singleton
    @dagger.Component(dependencies = {ActivityComponent.class}, modules = {ModifyAccountVerifyPwdModule.class})
    interface Presenter extends BasePresenterContract.BasePresenter2<ModifyAccountVerifyPwdFragment, ModifyAccountVerifyPwdPresenter> {
    }
}
