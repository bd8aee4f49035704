/*
 * Contract for the startup screen. It holds the view's permission check and two navigation
 * targets, the presenter's two permission outcomes, the module that pairs a view with its
 * presenter, and the component that binds MainActivity and MainPresenter.
 */
package com.sybetor.electrombile.mvp.main;

import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.mvp.base.BaseContract;

import dagger.Component;
import dagger.Module;

import javax.inject.Singleton;

interface MainContract {

    interface View2 extends BaseContract.ActivityView {
        void checkPhoneStatePermission();

        void navigateToSplash();

        void navigateToLogin();

    }

    interface Presenter extends BaseContract.LifecyclePresenter {
        void handlePermissionGranted();

        void handlePermissionDenied();
    }

    @Module(includes = {ServiceModule.class})
    class MainModule extends BaseContract.ViewPresenterModule<View2, Presenter> {
        public MainModule(View2 view, Presenter presenter) {
            super(view, presenter);
        }
    }

    /**
     * The singleton scope goes with the DoubleCheck-cached providers that each component instance
     * holds.
     */
    @Singleton
    @Component(modules = MainModule.class)
    interface MainComponent extends BaseContract.PresenterViewBinder<MainActivity, MainPresenter> {
    }

}
