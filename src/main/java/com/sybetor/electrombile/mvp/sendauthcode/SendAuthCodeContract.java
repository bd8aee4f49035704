/*
 * Declares the parts of the send-auth-code screen: the Dagger component that binds activity and
 * presenter, the view and presenter interfaces they talk through, and the module that carries one
 * view and one presenter into the graph.
 */
package com.sybetor.electrombile.mvp.sendauthcode;

import android.support.annotation.NonNull;

import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.mvp.base.BaseContract;

import dagger.Component;
import dagger.Module;

import javax.inject.Singleton;

interface SendAuthCodeContract {

    @Singleton
    @Component(modules = SendAuthCodeModule.class)
    interface SendAuthCodeComponent extends BaseContract.PresenterViewBinder<SendAuthCodeActivity, SendAuthCodePresenterImpl> {
    }

    interface SendAuthCodeView extends BaseContract.ActivityView {


        void showLimitMessage(int remainingSeconds);

        void fillMobile(@NonNull String mobile);

        /**
         * type is passed through unchanged to the validation screen.
         */
        void navigateToValidate(@NonNull String mobile, String type);
    }

    @Module(includes = ServiceModule.class)
    class SendAuthCodeModule extends BaseContract.ViewPresenterModule<SendAuthCodeView, SendAuthCodePresenter> {

        public SendAuthCodeModule(SendAuthCodeView view, SendAuthCodePresenter presenter) {
            super(view, presenter);
        }
    }

    interface SendAuthCodePresenter extends BaseContract.LifecyclePresenter {

        /**
         * Expects a number that has already passed the view's local check.
         */
        void requestAuthCode(@NonNull String mobile);


    }

}
