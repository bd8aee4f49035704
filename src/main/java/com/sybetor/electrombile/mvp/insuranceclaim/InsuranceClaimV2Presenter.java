package com.sybetor.electrombile.mvp.insuranceclaim;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.sybetor.electrombile.api.entity.InsuranceClaimEntity;
import com.sybetor.electrombile.bean.ActivateStatusEntity;
import com.sybetor.electrombile.model.contract.InsuranceContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.mvp.base.BasePresenter;
import com.sybetor.library.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

/**
 * 投保理赔（第二版）, by the policy's perfectStatus: 0 (not filled in) is an empty form with the
 * required pictures; 1 and 2 (filled in, awaiting or passed review) are shown only; 3 (rejected)
 * is shown read-only and becomes editable on request, pictures then optional. A missing status is
 * reported as a status error.
 */
class InsuranceClaimV2Presenter extends BasePresenter<InsuranceClaimContract.IView>
        implements InsuranceClaimContract.IPresenter,
        InsuranceContract.InsuranceClaimCallback,
        InsuranceContract.InsuranceClaimSubmitCallback {

    @Inject
    InsuranceContract claimModel;
    @Inject
    UserVehicleContract userModel;

    private String serialNumber;
    /**
     * Pictures are picked while editable and only previewed otherwise.
     */
    private boolean editable;

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        if (view == null) {
            return;
        }
        ActivateStatusEntity status = intent.getParcelableExtra("EXTRA_KEY");
        if (status == null) {
            view.showStatusError();
            return;
        }
        serialNumber = StringUtils.isNonNull(status.serialNumber) ? status.serialNumber : userModel.getSerialNumber();
        switch (status.perfectStatus) {
            case 0:
                editable = true;
                view.showEditableState();
                break;
            case 1:
            case 2:
                editable = false;
                view.showViewState();
                fetchClaim();
                break;
            case 3:
                editable = false;
                view.showReadOnlyState();
                fetchClaim();
                break;
            default:
                view.showStatusError();
                break;
        }
    }

    private void fetchClaim() {
        view.showProgress();
        claimModel.queryClaim(serialNumber, this);
    }

    @Override
    public void onClaimLoaded(boolean success, InsuranceClaimEntity claim, @NonNull String message) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        if (success && claim != null) {
            view.fillForm(claim);
            Date payDate = parseYmd(claim.payDate);
            if (payDate != null) {
                view.setPayDate(payDate);
            }
        } else {
            view.showMessage(message);
        }
    }

    /**
     * The pay date can be picked from one year back up to today; the picker opens at the date
     * already chosen, else at today.
     */
    @Override
    public void onPayDateClicked(Long payDate) {
        if (view == null) {
            return;
        }
        Calendar maxCalendar = Calendar.getInstance();
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.add(Calendar.YEAR, -1);
        Calendar defaultCalendar = Calendar.getInstance();
        if (payDate != null) {
            defaultCalendar.setTimeInMillis(payDate);
        }
        view.showPayDatePicker(defaultCalendar, minCalendar, maxCalendar);
    }

    @Override
    public void onUploadPicClicked(String uploadKey) {
        if (view == null) {
            return;
        }
        if (editable) {
            view.pickUploadPic(uploadKey);
        } else {
            view.previewUploadPic(uploadKey);
        }
    }

    @Override
    public void submitClaim(InsuranceClaimEntity entity) {
        if (view == null) {
            return;
        }
        view.showProgress();
        claimModel.submitClaim(serialNumber, entity, this);
    }

    @Override
    public void onClaimSubmitted(boolean success, @NonNull String message) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        if (success) {
            view.onClaimSubmitted();
        } else {
            view.showMessage(message);
        }
    }

    @Override
    public void enableEdit() {
        if (view != null) {
            editable = true;
            view.showPartialEditState();
        }
    }

    /**
     * Dates come from the server as "yyyy-MM-dd" text; null for missing or unreadable text.
     */
    private static Date parseYmd(String text) {
        if (StringUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
