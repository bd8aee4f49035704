/*
 * Presents one insurance claim. onCreate reads a mode from the launching intent, sets the toast
 * and edit flags, and may fetch the saved claim; submitClaim sends the form. Both model calls pass
 * this presenter as the callback, so onClaimLoaded and onClaimSubmitted end the progress that
 * fetchClaim and submitClaim start. claimModel and userModel must be injected before onCreate
 * runs. Every method returns early when no view is attached.
 */
package com.sybetor.electrombile.mvp.insuranceclaim;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.sybetor.electrombile.api.entity.InsuranceClaimEntity;
import com.sybetor.electrombile.model.contract.InsuranceContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.mvp.base.BasePresenter;
import com.sybetor.library.utils.StringUtils;

import javax.inject.Inject;

/**
 * 保险理赔
 */

class InsuranceClaimPresenterImpl extends BasePresenter<InsuranceClaimContract.InsuranceClaimView>
        implements InsuranceClaimContract.InsuranceClaimPresenter,
        InsuranceContract.InsuranceClaimCallback,
        InsuranceContract.InsuranceClaimSubmitCallback {

    /**
     * Answers queryClaim and submitClaim by calling back onClaimLoaded and onClaimSubmitted on
     * this presenter.
     */
    @Inject
    InsuranceContract claimModel;

    @Inject
    UserVehicleContract userModel;

    /**
     * Filled from userModel.getSerialNumber() on the first fetch or submit when empty, then reused.
     */
    private String serialNumber;
    /**
     * True only in mode 1; makes reportError use showWarning instead of showFailure.
     */
    private boolean toastMode;
    /**
     * True only in mode 3; forwarded to showClaimDetail so the loaded claim opens for editing.
     */
    private boolean isEditMode;

    /**
     * Shows progress before the query; onClaimLoaded hides it when the model answers.
     */
    private void fetchClaim() {
        if (null == view) {
            return;
        }
        view.showProgress();
        if (StringUtils.isEmpty(serialNumber)) {
            serialNumber = userModel.getSerialNumber();
        }
        claimModel.queryClaim(serialNumber, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        if (null == view) {
            return;
        }
        // A missing extra reads as 0. The modes are: 0 new form, no fetch. 1 read-only, submit
        // disabled. 2 fetch with submit enabled. 3 edit mode, calling enableEditing before fetching.
        // Other values change nothing.
        switch (intent.getIntExtra("EXTRA_KEY", 0)) {
            case 0:
                this.toastMode = false;
                this.isEditMode = false;
                view.setSubmitEnabled(true);
                break;
            case 1:
                this.toastMode = true;
                this.isEditMode = false;
                view.setSubmitEnabled(false);
                fetchClaim();
                break;
            case 2:
                this.toastMode = false;
                this.isEditMode = false;
                view.setSubmitEnabled(true);
                fetchClaim();
                break;
            case 3:
                this.toastMode = false;
                this.isEditMode = true;
                view.enableEditing();
                fetchClaim();
                break;
            default:
                break;
        }
    }

    @Override
    public void submitClaim(@NonNull InsuranceClaimEntity entity) {
        if(null == view) {
            return;
        }
        view.showProgress();
        if (StringUtils.isEmpty(serialNumber)) {
            serialNumber = userModel.getSerialNumber();
        }
        claimModel.submitClaim(serialNumber, entity, this);
    }

    @Override
    public void reportError(@NonNull String message) {
        if (null == view) {
            return;
        }
        // Example: launched with mode 1, an error goes to showWarning; with modes 0, 2 or 3, or an
        // unknown mode that leaves both flags false, it goes to showFailure.
        if (toastMode) {
            view.showWarning(message);
        } else {
            view.showFailure(message);
        }
    }

    @Override
    public void onClaimLoaded(boolean success, InsuranceClaimEntity entity, @NonNull String message) {
        if (null == view) {
            return;
        }
        view.hideProgress();
        // A failed load uses showMessage, so toastMode has no effect on load errors.
        if (success) {
            view.showClaimDetail(entity, isEditMode);
        } else {
            view.showMessage(message);
        }
    }

    @Override
    public void onClaimSubmitted(boolean success, @NonNull String message) {
        if (null == view) {
            return;
        }
        view.hideProgress();
        // Success and failure both go to showResult; the view decides what each looks like.
        view.showResult(success, message);
    }
}
