/*
 * Declares the contract for the settings screen: what the presenter may ask the view to do, what
 * the view may ask the presenter to do, and the component and module that join them. The module
 * creates the presenter and pairs it with the given view.
 */
package com.sybetor.electrombile.mvp.settings;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.mvp.base.BaseContract;

import dagger.Component;
import dagger.Module;

import javax.inject.Singleton;

interface SettingsContract {

    interface SettingsView extends BaseContract.ActivityView {

        void setEmergencyContact(@Nullable String userName);

        void setCacheSize(@NonNull String cacheSize);

        void openEmergencyContact();

        void showBindVehicleDialog();

        void exitApp();
    }

    interface SettingsPresenter extends BaseContract.LifecyclePresenter {
        void logout();

        void clearCache();

        void refreshEmergencyContact();

        void onEmergencyContactClicked();
    }

    @Singleton
    @Component(modules = SettingsModule.class)
    interface SettingsComponent extends BaseContract.PresenterViewBinder<SettingsActivity, SettingsPresenterImpl> {

    }

    @Module(includes = ServiceModule.class)
    class SettingsModule extends BaseContract.ViewPresenterModule<SettingsView, SettingsPresenter> {
        public SettingsModule(SettingsView view) {
            // Each new module makes a new SettingsPresenterImpl, so every screen built through it
            // gets its own presenter.
            super(view, new SettingsPresenterImpl());
        }
    }
}
