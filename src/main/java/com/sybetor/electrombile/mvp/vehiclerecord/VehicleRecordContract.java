/*
 * Declares the vehicle record screen's MVP contract and its Dagger wiring. The view exposes one
 * display call, and the presenter adds nothing to the base lifecycle presenter. The module carries
 * the view and presenter into a singleton-scoped component that binds them to each other.
 */
package com.sybetor.electrombile.mvp.vehiclerecord;

import android.support.annotation.NonNull;

import com.sybetor.electrombile.api.entity.VehicleEntity;
import com.sybetor.electrombile.api.entity.VehicleRecordEntity;
import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.mvp.base.BaseContract;

import dagger.Component;
import dagger.Module;

import javax.inject.Singleton;

interface VehicleRecordContract {

    interface View2 extends BaseContract.ActivityView {

        void showVehicleRecord(@NonNull VehicleEntity vehicleEntity, @NonNull VehicleRecordEntity item);

    }


    interface Presenter extends BaseContract.LifecyclePresenter{


    }

    @Component(modules = VehicleRecordContract.VehicleRecordModule.class)
    @Singleton
    interface VehicleRecordComponent extends BaseContract.PresenterViewBinder<VehicleRecordActivity, VehicleRecordPresenter> {
    }

    /**
     * Pulls ServiceModule into the graph; the base module keeps the view and presenter passed to
     * the constructor.
     */
    @Module(includes = ServiceModule.class)
    class VehicleRecordModule extends BaseContract.ViewPresenterModule<View2, Presenter> {

        public VehicleRecordModule(View2 view, Presenter presenter) {
            super(view, presenter);
        }

    }

}
