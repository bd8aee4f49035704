/*
 * Loads the vehicle list through the injected record model, hands the result to the view, and
 * turns a selection into the serial number returned to the caller. Each entry point does nothing
 * when no view is attached.
 */
package com.sybetor.electrombile.mvp.vehicleswitch;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sybetor.electrombile.api.entity.VehicleEntity;
import com.sybetor.electrombile.model.contract.VehicleRecordContract;
import com.sybetor.electrombile.mvp.base.BasePresenter;

import java.util.List;

import javax.inject.Inject;

class VehicleSwitchPresenterImpl
        extends BasePresenter<VehicleSwitchContract.VehicleSwitchView>
        implements VehicleRecordContract.VehicleListCallback, VehicleSwitchContract.VehicleSwitchPresenter {

    @Inject
    VehicleRecordContract userModel;

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        if(view != null){
            // Only the first load shows the progress view. Later refreshes rely on the swipe
            // indicator instead.
            view.showProgress();
            userModel.loadVehicles(this);
        }
    }

    @Override
    public void selectVehicle(VehicleEntity vehicle) {
        // A null vehicle is ignored, so the screen stays open.
        if(view != null && vehicle != null){
            view.returnSerialNumber(vehicle.serialNumber);
        }
    }

    @Override
    public void onVehiclesLoaded(boolean success, @Nullable List<VehicleEntity> vehicles, @NonNull String message) {
        if (view != null) {
            view.hideProgress();
            view.stopRefreshing();
            // On failure the message is shown, but showVehicles still runs with a possibly null
            // list, so the screen leaves its loading state and can show the empty view with its
            // retry button.
            if (!success) {
                view.showMessage(message);
            }
            view.showVehicles(vehicles);
        }
    }

    @Override
    public void refreshVehicles() {
        if (view != null) {
            userModel.loadVehicles(this);
        }
    }
}
