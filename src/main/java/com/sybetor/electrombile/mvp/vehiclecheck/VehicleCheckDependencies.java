/*
 * Declares the injection setup for the ST check screen. Module pairs a CheckView with a newly
 * built VehicleCheckPresenter and includes ServiceModule. Component2 binds the ST fragment and
 * that presenter. CheckView and CheckPresenter list the calls the presenter and view make on each
 * other.
 */
package com.sybetor.electrombile.mvp.vehiclecheck;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sybetor.electrombile.bean.VehicleCheckItemInfo;
import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.mvp.base.BaseContract;

import dagger.Component;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

interface VehicleCheckDependencies {
    @dagger.Module(includes = ServiceModule.class)
    class Module extends BaseContract.ViewPresenterModule<CheckView, CheckPresenter> {
        public Module(CheckView view) {
            // Each Module constructs its own presenter, so every module instance yields a new
            // view-presenter pair.
            super(view, new VehicleCheckPresenter());
        }
    }

    @Singleton
    @Component(modules = Module.class)
    interface Component2 extends BaseContract.PresenterViewBinder<VehicleCheckForSTFragment, VehicleCheckPresenter> {

    }

    interface CheckView extends VehicleCheckContract.ViewContract {

        void showLoadFailed();

        void setProgress(int mProgress);

        void showCheckTime(int minutes, @NonNull TimeUnit unit);

        /**
         * The presenter passes its whole list along with the index it has just replaced.
         */
        void updateItem(@NonNull ArrayList<VehicleCheckItemInfo> items, Integer position);

        void showItems(@Nullable List<VehicleCheckItemInfo> items);

        void setHasAbnormal(boolean hasAbnormal);

        void showRefreshing();

        void clearItems();
    }

    interface CheckPresenter extends VehicleCheckContract.PresenterContract {
        /**
         * Starts a new check run. The presenter ignores it while a run is still loading.
         */
        void refresh();
    }

}
