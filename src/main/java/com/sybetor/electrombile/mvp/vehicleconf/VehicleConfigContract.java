package com.sybetor.electrombile.mvp.vehicleconf;

import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.di.component.ActivityComponent;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.base.BasePresenterContract;

import dagger.Module;

import javax.inject.Singleton;

/**
 * Vehicle settings of the current vehicle: the auto-lock switch.
 */
interface VehicleConfigContract {

    interface VehicleConfigView extends BaseContract.ActivityView {

        void setAutoLockOn(boolean isOn);

        /**
         * Flips the switch back after a change the server did not take.
         */
        void toggleAutoLock();

        void showErrorTip();
    }

    interface VehicleConfigPresenter extends BaseContract.LifecyclePresenter {

        void setAutoLock(boolean isOn);
    }

    /**
     * Each module creates its own presenter, paired with the given view.
     */
    @Module(includes = {ServiceModule.class})
    class VehicleConfigModule extends BaseContract.ViewPresenterModule<VehicleConfigView, VehicleConfigPresenter> {
        public VehicleConfigModule(VehicleConfigView view) {
            super(view, new VehicleConfigPresenterImpl());
        }
    }

    @Singleton
    @dagger.Component(dependencies = {ActivityComponent.class}, modules = {VehicleConfigModule.class})
    interface Component extends BasePresenterContract.BaseComponent<VehicleConfigActivity, VehicleConfigPresenterImpl> {
    }
}
