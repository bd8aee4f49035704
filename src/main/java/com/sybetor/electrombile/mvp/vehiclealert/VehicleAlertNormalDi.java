/*
 * Declares the contracts of the normal alert screen. They cover a map view that shows alert and
 * vehicle markers, the title, addresses and tracking state, and an empty presenter contract on top
 * of the map presenter. A module pairs a view with a new VehicleAlertNormalPresenter, and a
 * singleton-scoped component injects the fragment and that presenter. VehicleAlertForSZDi builds
 * its own view and presenter contracts on these.
 */
package com.sybetor.electrombile.mvp.vehiclealert;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.baidu.mapapi.model.LatLng;
import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.base.MapContract;

import dagger.Component;
import dagger.Module;

import javax.inject.Singleton;

interface VehicleAlertNormalDi {

    @Module(includes = {ServiceModule.class})
    class VehicleAlertNormalModule extends BaseContract.ViewPresenterModule<VehicleAlertNormalView, VehicleAlertPresenter> {
        public VehicleAlertNormalModule(VehicleAlertNormalView view) {
            super(view, new VehicleAlertNormalPresenter());
        }
    }

    interface VehicleAlertNormalView extends MapContract.MapViewContract, VehicleAlertContract.VehicleAlertFragmentView {

        void showAlertMarker(@NonNull LatLng location, @NonNull String radius, @NonNull String text);

        void showTitle(@NonNull String title);

        /**
         * Nullable, since presenters pass the message's brokeAddress without checking it.
         */
        void showBrokeAddress(@Nullable String brokeAddress);

        void showAddress(@Nullable String address);

        void setTracking(boolean isTracking);

        void showVehicleMarker(@NonNull LatLng baiduLatLng);
    }

    interface VehicleAlertPresenter extends MapContract.MapPresenterContract {

    }

    @Singleton
    @Component(modules = {VehicleAlertNormalModule.class})
    interface VehicleAlertNormalComponent extends BaseContract.PresenterViewBinder<VehicleAlertNormalFragment, VehicleAlertNormalPresenter> {

    }
}
