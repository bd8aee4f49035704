/*
 * Validates the committed serial number, hands it to the bind model and shows the result, then
 * sends the user on from the result page. bindSuccess remembers the last outcome and firstBind
 * holds the launch extra, and onResultConfirmed combines the two.
 */
package com.sybetor.electrombile.mvp.vehiclebind;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.sybetor.electrombile.model.contract.VehicleBindContract.BindVehicleCallback;
import com.sybetor.electrombile.mvp.base.BasePresenter;
import com.sybetor.library.utils.StringUtils;

import javax.inject.Inject;

/**
 * Binds the serial number that the input or scan page committed and decides where the result
 * page leads.
 */
class VehicleBindPresenter extends BasePresenter<VehicleBindContract.VehicleBindView>
        implements VehicleBindContract.Presenter, BindVehicleCallback {

    @Inject
    com.sybetor.electrombile.model.contract.VehicleBindContract bindModel;

    /**
     * False when the vehicle list opened the screen, true from the home page and settings.
     */
    private boolean firstBind = true;
    /**
     * False until a result arrives, so confirming before any bind goes back to input.
     */
    private boolean bindSuccess;

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        // A missing extra keeps the default true.
        firstBind = intent.getBooleanExtra("EXTRA_KEY_USER_FIRST_BIND", true);
    }

    @Override
    public void bindVehicle(String serialNumber) {
        if (view != null) {
            // An empty serial never reaches the model, and no progress is shown for it.
            if (StringUtils.isEmpty(serialNumber)) {
                view.showEmptySerialError();
            } else {
                view.showProgress();
                bindModel.bindVehicle(serialNumber, this);
            }
        }
    }

    @Override
    public void onBindResult(boolean successful, @Nullable String message) {
        if (view != null) {
            view.hideProgress();
            // Overwritten by every result, so the latest bind decides where confirming leads.
            bindSuccess = successful;
            view.showBindResult(successful, message);
        }
    }

    @Override
    public void onResultConfirmed() {
        if (view != null) {
            // A failure always returns to input, whatever firstBind is.
            if (!bindSuccess) {
                view.returnToInput();
            } else if (firstBind) {
                view.navigateToSplash();
            } else {
                view.navigateToHomePage();
            }
        }
    }
}
