package com.sybetor.electrombile.mvp.vehiclealert;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.di.component.ActivityComponent;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.base.BasePresenterContract;
import com.sybetor.electrombile.mvp.base.MapContract;

import dagger.Component;
import dagger.Module;

import javax.inject.Singleton;

/**
 * Map page for reporting an alert to the police: the user's and the vehicle's positions, the
 * vehicle's address and the upload action.
 */
interface VehicleAlertUploadContract {

    interface VehicleAlertView extends MapContract.MapFragmentContract, VehicleAlertContract.VehicleAlertFragmentView {

        void setVehicleAlias(String vehicleAlias);

        void setMapTypeIcon(boolean isSatellite);

        void hideMessageHandle();

        /**
         * Asks to locate the user, which the upload needs.
         */
        void showLocationDialog();

        void showUserLocation(LatLng userLatLng);

        void showVehicleLocation(LatLng vehicleLatLng);

        void setVehicleAddress(String locationAddress);

        void moveToBounds(LatLngBounds bounds);
    }

    interface UploadPresenter extends MapContract.MapPresenterContract {

        void onUploadClicked();

        void onLocationDialogConfirmed();
    }

    /**
     * Each module creates its own presenter, paired with the given view.
     */
    @Module(includes = {ServiceModule.class})
    class VehicleAlertViewModule extends BaseContract.ViewPresenterModule<VehicleAlertView, UploadPresenter> {
        public VehicleAlertViewModule(VehicleAlertView view) {
            super(view, new VehicleAlertUploadPresenter());
        }
    }

    @Singleton
    @Component(dependencies = {ActivityComponent.class}, modules = {VehicleAlertViewModule.class})
    interface VehicleAlertPresenter extends BasePresenterContract.BasePresenter2<VehicleAlertUploadFragment, VehicleAlertUploadPresenter> {
    }
}
