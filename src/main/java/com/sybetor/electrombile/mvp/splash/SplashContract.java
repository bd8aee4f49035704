/*
 * Declares the splash screen's contract: the view callbacks the presenter drives, an empty
 * presenter interface that adds nothing to the base lifecycle presenter, a module carrying one
 * view and one presenter instance, and a component that binds SplashActivity and
 * SplashPresenterImpl. SplashComponentImpl implements that component.
 */
package com.sybetor.electrombile.mvp.splash;

import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.mvp.base.BaseContract;

import dagger.Component;
import dagger.Module;

import javax.inject.Singleton;

interface SplashContract {

    interface SplashView extends BaseContract.ActivityView {

        void showError(String msg);

        void onRegistrationFinished();

        void navigateToLogin();

        void navigateToHomePage();

    }

    /**
     * Nothing beyond the lifecycle methods is needed, because all splash work starts from onCreate
     * and onNewIntent.
     */
    interface SplashPresenter extends BaseContract.LifecyclePresenter {

    }

    @Module(
            includes = {
                    ServiceModule.class
            }
    )
    class SplashModule extends BaseContract.ViewPresenterModule<SplashView, SplashPresenter> {

        public SplashModule(SplashView view, SplashPresenter presenter) {
            super(view, presenter);
        }
    }


    @Singleton
    @Component(
            modules = {
                    SplashModule.class
            }
    )
    interface SplashComponent extends BaseContract.PresenterViewBinder<SplashActivity, SplashPresenterImpl> {

    }
}
