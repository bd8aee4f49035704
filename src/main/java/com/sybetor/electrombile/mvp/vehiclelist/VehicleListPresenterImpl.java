/*
 * Carries out the vehicle list screen's actions against the vehicle and binding models and reports
 * back to the view. Each request shows progress and passes this object as the callback. The
 * matching onVehiclesLoaded, onUnbindResult or onOperateResult hides progress and reports the
 * outcome, and after a successful unbind or update it reloads the list. Each entry point returns
 * early when the view is null, so callbacks that arrive with no view do nothing.
 */
package com.sybetor.electrombile.mvp.vehiclelist;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sybetor.electrombile.api.entity.VehicleEntity;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.contract.VehicleBindContract;
import com.sybetor.electrombile.model.contract.VehicleRecordContract;
import com.sybetor.electrombile.mvp.base.BasePresenter;
import com.sybetor.library.utils.StringUtils;

import java.util.List;

import javax.inject.Inject;

class VehicleListPresenterImpl extends BasePresenter<VehicleListContract.VehicleListView> implements VehicleBindContract.UnbindVehicleCallback,
        VehicleRecordContract.VehicleListCallback, VehicleRecordContract.VehicleOperateCallback, VehicleListContract.VehicleListPresenterOps {

    /**
     * Set by the component or the members injector, not in a constructor, so they are null until
     * injection runs.
     */
    @Inject
    VehicleRecordContract vehicleModel;
    @Inject
    VehicleBindContract equipmentModel;
    @Inject
    UserVehicleContract userManager;


    @Override
    public void checkUnbindPermission(int posIndex, int posCommonVehicle, @NonNull VehicleEntity entity) {
        if (null == this.view) {
            return;
        }
        // The common-vehicle check comes first: for example posIndex 2 with posCommonVehicle 2
        // gives the common error even when userLevel is 1.
        if (posCommonVehicle == posIndex) {
            this.view.showCommonError();
        } else if (1 == entity.userLevel) {
            this.view.showMainAccountError();
        } else {
            this.view.showUnbindDialog(entity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        if (null != view) {
            view.showProgress();
            // First load on creation. No pull-to-refresh spinner is running, and stopRefreshing only
            // stops it if it is.
            vehicleModel.loadVehicles(this);
        }

    }

    @Override
    public void unbindVehicle(@NonNull VehicleEntity entity) {
        if (null == this.view) {
            return;
        }
        view.showProgress();
        // This object receives the outcome in onUnbindResult.
        equipmentModel.unbindVehicle(entity, this);
    }

    @Override
    public void onUnbindResult(boolean success, @NonNull String message) {
        if (null == this.view) {
            return;
        }
        this.view.hideProgress();
        if (success) {
            view.showUnbindSuccess();
            // Reloads so the unbound vehicle drops out of the list; loadVehicles shows progress
            // again.
            loadVehicles();
        } else {
            this.view.showMessage(message);
        }
    }

    @Override
    public void onVehiclesLoaded(boolean success, @Nullable List<VehicleEntity> resultList, @NonNull String failureMsg) {
        if (null == this.view) {
            return;
        }
        this.view.hideProgress();
        // Both are stopped whether or not the load succeeded; stopRefreshing does nothing when no
        // swipe is running.
        view.stopRefreshing();
        if (!success) {
            this.view.showMessage(failureMsg);
        }
        // Runs on failure too, after the message, so the list takes whatever resultList holds,
        // even null.
        view.showVehicles(resultList);
    }

    @Override
    public void unbindEquipment(int posIndex, int posCommonVehicle, @NonNull VehicleEntity entity) {
        // The common vehicle is skipped before progress is shown, so no hideProgress is owed.
        if (null == this.view || posCommonVehicle == posIndex) {
            return;
        }
        view.showProgress();
        // Only the equipmentId is sent, and the outcome arrives in onOperateResult.
        vehicleModel.operateVehicle(entity.equipmentId, this);
    }

    @Override
    public void exitWithVehicle(@Nullable VehicleEntity entity) {
        if (null == this.view) {
            return;
        }

        this.view.showProgress();
        if (null != entity) {
            final String currentSerialNumber = userManager.getSerialNumber();
            final String serialNumber = entity.serialNumber;
            // Same serial as stored closes the page; a different one goes to the splash screen
            // with the new serial, for example stored A and chosen B leads to gotoSplash(B).
            if (StringUtils.equals(currentSerialNumber, serialNumber)) {
                this.view.closePage();
            } else {
                this.view.gotoSplash(serialNumber);
            }
        } else {
            // With no vehicle passed, the page just closes.
            this.view.closePage();
        }
    }

    @Override
    public void onOperateResult(boolean success, @NonNull String failureMsg) {
        if (null == this.view) {
            return;
        }
        this.view.hideProgress();
        if (success) {
            this.view.showUpdateSuccess();
            loadVehicles();
        } else {
            this.view.showMessage(failureMsg);
        }
    }

    @Override
    public void loadVehicles() {
        if (null == this.view) {
            return;
        }
        this.view.showProgress();
        // The result comes back to onVehiclesLoaded.
        vehicleModel.loadVehicles(this);
    }
}
