/*
 * Declares the view and presenter roles of the new-mobile step and their Dagger wiring.
 * ModifyAccountSubmitModule constructs a ModifyAccountSubmitPresenter itself and passes it, with
 * the view, to ViewPresenterModule. The Presenter component depends on ActivityComponent and binds
 * that presenter to ModifyAccountSubmitFragment.
 */
package com.sybetor.electrombile.mvp.modifyaccount;

import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.di.component.ActivityComponent;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.base.BasePresenterContract;

import dagger.Module;

import javax.inject.Singleton;

/**
 * Second step of changing the account: enter the new mobile number.
 */
interface ModifyAccountSubmitContract {

    interface View extends BaseContract.BaseView {

        /**
         * Shows the (masked) current account the change applies to.
         */
        void showSafetyQuery(String message);

        /**
         * Shown when PhoneUtils.isValidPhone rejects the entered number.
         */
        void showMobileError();

        /**
         * Shown when the entered number equals the current login name.
         */
        void showMobileSameError();

        /**
         * Receives the new mobile number once its auth code has been sent.
         */
        void navigateToSuccess(String message);
    }

    interface SubmitPresenter extends BaseContract.LifecyclePresenter {

        void submitNewAccount(String mobile);
    }

    @Module(includes = {ServiceModule.class})
    class ModifyAccountSubmitModule extends BaseContract.ViewPresenterModule<View, SubmitPresenter> {
        public ModifyAccountSubmitModule(View view) {
            super(view, new ModifyAccountSubmitPresenter());
        }
    }

    @Singleton
    @dagger.Component(dependencies = {ActivityComponent.class}, modules = {ModifyAccountSubmitModule.class})
    interface Presenter extends BasePresenterContract.BasePresenter2<ModifyAccountSubmitFragment, ModifyAccountSubmitPresenter> {
    }
}
