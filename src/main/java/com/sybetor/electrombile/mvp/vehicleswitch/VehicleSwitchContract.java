/*
 * Declares the view and presenter contracts for the vehicle switch screen, and the component and
 * module that connect them. The module takes the view and creates a fresh
 * VehicleSwitchPresenterImpl. So each module instance, and each component built in getContract,
 * owns its own presenter.
 */
package com.sybetor.electrombile.mvp.vehicleswitch;

import android.support.annotation.Nullable;

import com.sybetor.electrombile.api.entity.VehicleEntity;
import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.mvp.base.BaseContract;

import dagger.Component;
import dagger.Module;

import java.util.List;

import javax.inject.Singleton;

interface VehicleSwitchContract {

    interface VehicleSwitchView extends BaseContract.ActivityView {

        void returnSerialNumber(String serialNumber);

        /**
         * The list may be null, for example after a failed load.
         */
        void showVehicles(@Nullable List<VehicleEntity> vehicles);

        void stopRefreshing();

    }

    interface VehicleSwitchPresenter extends BaseContract.LifecyclePresenter {
        void selectVehicle(VehicleEntity selectedVehicle);

        void refreshVehicles();
    }

    /**
     * 配置VehicleSwitchModule模块，指定作用域为单例
     */
    @Singleton
    @Component(modules = {VehicleSwitchModule.class})
    interface VehicleSwitchComponent extends BaseContract.PresenterViewBinder<VehicleSwitchActivity, VehicleSwitchPresenterImpl> {
    }

    /**
     * 声明了要给哪个View为被作用类，及对应的Presenter
     */
    @Module(includes = ServiceModule.class)
    class VehicleSwitchModule extends BaseContract.ViewPresenterModule<VehicleSwitchView, VehicleSwitchPresenter> {
        public VehicleSwitchModule(VehicleSwitchView view) {
            // The presenter is created with new here, not by injection. Its fields are filled in
            // later by bindPresenter.
            super(view, new VehicleSwitchPresenterImpl());
        }
    }

}
