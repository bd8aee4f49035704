/*
 * Groups the register screen's MVP types. The presenter accepts a registration request, the view
 * can navigate to validation, the module pairs a view with a new presenter, and the component
 * binds the two.
 */
package com.sybetor.electrombile.mvp.register;

import android.support.annotation.NonNull;

import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.mvp.base.BaseContract;

import dagger.Component;

import javax.inject.Singleton;

interface RegisterContract {

    //<editor-fold desc="Presenter">
    interface RegisterPresenter extends BaseContract.LifecyclePresenter {
        /**
         * The activity calls this only with trimmed input that has passed its local checks.
         */
        void register(@NonNull String account, @NonNull String password);
    }
    //</editor-fold>

    //<editor-fold desc="View">
    interface RegisterView extends BaseContract.ActivityView {
        /**
         * The presenter passes the password already converted with TextHelper.convert.
         */
        void navigateToValidate(@NonNull String account, @NonNull String password);
    }
    //</editor-fold>

    //<editor-fold desc="Module">
    @dagger.Module(includes = ServiceModule.class)
    class RegisterPresenterModule extends BaseContract.ViewPresenterModule<RegisterView, RegisterPresenter> {
        /**
         * Each module creates its own presenter, so every component built from a new module gets a
         * new RegisterPresenterImpl.
         */
        public RegisterPresenterModule(RegisterView view) {
            super(view, new RegisterPresenterImpl());
        }
    }
    //</editor-fold>

    //<editor-fold desc="Component">
    @Singleton
    @Component(modules = RegisterPresenterModule.class)
    interface RegisterComponent extends BaseContract.PresenterViewBinder<RegisterActivity, RegisterPresenterImpl> {

    }
    //</editor-fold>

}
