/*
 * Declares the contract between the vehicle-trace view and its presenter, plus the Dagger module
 * and component that pair them. The view sends user actions through TracePresenter's on* methods,
 * and the presenter drives the display through TraceView's show* and action methods.
 */
package com.sybetor.electrombile.mvp.vehicletrace;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.baidu.mapapi.model.LatLng;
import com.sybetor.electrombile.api.entity.VehicleLocationEntity;
import com.sybetor.electrombile.bean.VehicleDeviceDTO;
import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.base.MapContract;

import dagger.Component;
import dagger.Module;

import java.util.List;

import javax.inject.Singleton;

interface VehicleTraceContract {

    /**
     * Each module instance holds the given view and a new VehicleTracePresenter, so every
     * component built from a new module gets a fresh view–presenter pair.
     */
    @Module(includes = ServiceModule.class)
    class VehicleTraceModule extends BaseContract.ViewPresenterModule<TraceView, TracePresenter> {
        public VehicleTraceModule(TraceView mView) {
            super(mView, new VehicleTracePresenter());
        }
    }

    /**
     * The singleton scope matches the DoubleCheck-cached providers in the generated component.
     * Shared instances last as long as one component, not the whole app.
     */
    @Singleton
    @Component(modules = VehicleTraceModule.class)
    interface VehicleTraceComponent extends BaseContract.PresenterViewBinder<VehicleTraceActivity, VehicleTracePresenter> {
    }

    /**
     * Implemented by VehicleTraceActivity. zoomToFit relies on the framing area computed in
     * clearMarker, which comes from the map view contract.
     */
    interface TraceView extends MapContract.MapViewContract, BaseContract.ActivityView {

        void zoomToFit(@NonNull LatLng latLng1, @NonNull LatLng latLng2);

        void showVehicleMarker(@NonNull LatLng vehicleLocation, boolean online);

        void showVehicleInfo(@NonNull VehicleLocationEntity vehicleLocationEntity, boolean online, boolean isShow);

        void openContrail(@NonNull VehicleDeviceDTO vehicleDeviceDTO);

        void showAddress(@Nullable String address);

        void showOptionsDialog(@NonNull final List<String> optionsList);

        void showFlexState(boolean flex);

        void showLocationState(boolean isAnimated);

        void showLayerState(boolean isShow);

        void showMapUnsupported();

        void requestLocationPermission();

        void showVehicleLoading();

    }

    /**
     * onOptionSelected takes the activity so the presenter can act on the chosen option by its
     * display name.
     */
    interface TracePresenter extends MapContract.MapPresenterContract {

        void onNavigationClicked();

        void onOptionSelected(@NonNull Activity activity, @NonNull String name);

        void onFlexClicked();

        void onLocationClicked();

        void onTitleBarClicked();


    }
}
