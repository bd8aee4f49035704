/*
 * Declares the first trail screen's MVP contract: the view calls it needs, the single presenter
 * entry point, and the Dagger component and module that connect them. Its caller supplies the
 * module with both the view and the presenter.
 */
package com.sybetor.electrombile.mvp.vehiclecontrail;

import android.support.annotation.NonNull;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.mvp.base.MapContract.MapPresenterContract;
import com.sybetor.electrombile.mvp.base.MapContract.MapViewContract;
import com.sybetor.electrombile.mvp.base.BaseContract.ActivityView;
import com.sybetor.electrombile.mvp.base.BaseContract.PresenterViewBinder;
import com.sybetor.electrombile.mvp.base.BaseContract.ViewPresenterModule;

import dagger.Component;
import dagger.Module;

import java.util.List;

import javax.inject.Singleton;

/**
 * 内容契约
 *
 */
interface VehicleContrailContract {

    /**
     * UI层接口
     */
    interface VehicleContrailView extends MapViewContract,ActivityView {
        /**
         * distance is shown as passed; VehicleContrailPresenterImpl has already divided its
         * mileage by 1000.
         */
        void showTrailSummary(double distance, @NonNull String startDate, @NonNull String endDate);
        void zoomToBounds(@NonNull LatLngBounds bounds);
        void showAddresses(String startLocation, String endLocation);
        void drawTrail(@NonNull List<LatLng> latLngs);
        void setSatelliteChecked(boolean checked);
        void showStartMarker(@NonNull LatLng latLng);
        void showEndMarker(@NonNull LatLng latLng);
        /**
         * Called when a loaded trail has fewer than two points.
         */
        void showContrailEmpty();
    }

    /**
     * 逻辑层接口
     */
    interface VehicleContrailPresenter extends MapPresenterContract {
        /**
         * The presenter sends both times on to the track model as decimal strings.
         */
        void loadTrail(long startTime, long endTime);
    }

    /**
     * One component instance binds a VehicleContrailActivity and a VehicleContrailPresenterImpl.
     */
    @Singleton
    @Component(modules = VehicleContrailModule.class)
    interface VehicleContrailComponent extends PresenterViewBinder<VehicleContrailActivity, VehicleContrailPresenterImpl> {

    }

    @Module(includes = ServiceModule.class)
    class VehicleContrailModule extends ViewPresenterModule<VehicleContrailView,VehicleContrailPresenter> {
        /**
         * The base module stores both arguments, and DaggerVehicleContrailComponent later reads
         * them back.
         */
        public VehicleContrailModule(VehicleContrailView view, VehicleContrailPresenter presenter) {
            super(view, presenter);
        }
    }
}
