/*
 * Loads a vehicle's record when the screen is created and passes the outcome to the view. onCreate
 * takes the launched vehicle from the intent and asks the injected model for its record, with
 * itself as the callback. onRecordLoaded then shows either the record or the failure message.
 */
package com.sybetor.electrombile.mvp.vehiclerecord;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.sybetor.electrombile.api.entity.VehicleEntity;
import com.sybetor.electrombile.api.entity.VehicleRecordEntity;
import com.sybetor.electrombile.mvp.base.BasePresenter;
import com.sybetor.library.utils.StringUtils;

import javax.inject.Inject;

class VehicleRecordPresenter extends BasePresenter<VehicleRecordContract.View2> implements com.sybetor.electrombile.model.contract.VehicleRecordContract.RecordCallback, VehicleRecordContract.Presenter {

    @Inject
    com.sybetor.electrombile.model.contract.VehicleRecordContract model;

    private VehicleEntity vehicleEntity;

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        // With no view, or no vehicle with a serial number, nothing is loaded and no progress
        // indicator is shown.
        if (view != null) {
            VehicleEntity entity = intent.getParcelableExtra("EXTRA_KEY");
            if (entity != null && StringUtils.isNonNull(entity.serialNumber)) {
                view.showProgress();

                // Kept so the callback, which receives only the record, can show the launched
                // vehicle's alias next to it.
                this.vehicleEntity = entity;
                model.loadRecord(entity.serialNumber, this);
            }
        }
    }

    @Override
    public void onRecordLoaded(boolean isSuccess, VehicleRecordEntity entity, @NonNull String response) {

        // A callback that arrives after the view is gone is dropped, and the progress indicator
        // with it.
        if (view != null) {
            view.hideProgress();
            if (isSuccess) {
                view.showVehicleRecord(vehicleEntity,entity);
            } else {
                view.showMessage(response);
            }
        }
    }
}
