/*
 * Drives the second activation form from the ActivateStatusEntity carried by the starting intent.
 * onCreate picks the form's mode and, for a form under review, asks the model for the saved claim.
 * The model answers through onClaimLoaded and onClaimSubmitted on this same object. The editable
 * flag is set in onCreate and enableEdit and decides whether an upload item opens the picker or
 * the preview. serialNumber is resolved once in onCreate and reused for both the query and the
 * submit. Every view-facing method returns early when no view is attached.
 */
package com.sybetor.electrombile.mvp.insuranceactivate;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.sybetor.electrombile.api.entity.InsuranceClaimEntity;
import com.sybetor.electrombile.api.entity.UserEntity;
import com.sybetor.electrombile.bean.ActivateStatusEntity;
import com.sybetor.electrombile.enums.ServiceStatus;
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
 * 保险激活（第二版）：an INACTIVE policy, or one just paid (no extra), is filled in with every
 * required picture; an UN_APPROVE one is shown with the audit reply and becomes editable on
 * request, pictures then optional. Other states are reported as a status error.
 */
class InsuranceActivateV2Presenter extends BasePresenter<InsuranceActivateContract.View2>
        implements InsuranceActivateContract.Presenter2,
        InsuranceContract.InsuranceClaimCallback,
        InsuranceContract.InsuranceClaimSubmitCallback {

    /**
     * Filled by the component's bindPresenter. onCreate already reads userModel, so binding must
     * happen before onCreate.
     */
    @Inject
    InsuranceContract insuranceModel;
    @Inject
    UserVehicleContract userModel;

    /**
     * Resolved in onCreate and passed to both queryClaim and submitClaim.
     */
    private String serialNumber;
    /**
     * Pictures are picked while editable and only previewed otherwise.
     */
    private boolean editable;

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        // With no view, serialNumber and editable are left unset. A later submit would then send a
        // null serial.
        if (view == null) {
            return;
        }
        ActivateStatusEntity status = intent.getParcelableExtra("EXTRA_KEY");
        // An extra whose serialNumber fails StringUtils.isNonNull falls back to
        // userModel.getSerialNumber(), as does a missing extra.
        serialNumber = status != null && StringUtils.isNonNull(status.serialNumber)
                ? status.serialNumber
                : userModel.getSerialNumber();
        // With no extra, fromOrdinal is skipped and INACTIVE is assumed.
        ServiceStatus serviceStatus = status != null ? ServiceStatus.fromOrdinal(status.insuranceStatus) : ServiceStatus.INACTIVE;
        if (ServiceStatus.INACTIVE == serviceStatus) {
            editable = true;
            view.enterRequiredEditMode();
            UserEntity user = userModel.getCurrentUser();
            if (user != null && StringUtils.isNonNull(user.userName)) {
                view.setContact(user.userName);
            }
        } else if (ServiceStatus.UN_APPROVE == serviceStatus) {
            // This branch can only be reached with a non-null status, because a null extra maps to
            // INACTIVE. Reading statusDesc is therefore reached only with a status in hand.
            editable = false;
            if (StringUtils.isNonNull(status.statusDesc)) {
                view.showHeadReply(status.statusDesc);
            }
            view.enterReadOnlyMode();
            view.showProgress();
            // The form stays read-only behind the progress indicator until onClaimLoaded answers.
            insuranceModel.queryClaim(serialNumber, this);
        } else {
            // Any other status shows the error and loads nothing. editable stays false, so upload
            // items only preview.
            view.showStatusError();
        }
    }

    @Override
    public void onClaimLoaded(boolean success, InsuranceClaimEntity claim, @NonNull String message) {
        if (view == null) {
            return;
        }
        // Progress is hidden before branching, so it is hidden for both outcomes.
        view.hideProgress();
        // A successful answer that carries a null claim is handled like a failure and shows the
        // model's message.
        if (success && claim != null) {
            view.fillForm(claim);
            Date payDate = parseYmd(claim.payDate);
            // An empty or unreadable payDate skips setPayDate, so nothing is set on the view for
            // it.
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
    public void selectPayDate(Long payDate) {
        if (view == null) {
            return;
        }
        Calendar endDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // startDate is the same moment one year earlier. endDate is now, so future dates lie
        // outside the range.
        startDate.add(Calendar.YEAR, -1);
        Calendar selected = Calendar.getInstance();
        if (payDate != null) {
            // payDate is in epoch milliseconds. It is not clamped, so a value outside the range is
            // still passed as the opening date.
            selected.setTimeInMillis(payDate);
        }
        view.showTimePicker(selected, startDate, endDate);
    }

    @Override
    public void onUploadItemClicked(String tag) {
        if (view == null) {
            return;
        }
        if (editable) {
            view.pickUploadImage(tag);
        } else {
            view.openUploadPreview(tag);
        }
    }

    @Override
    public void submit(InsuranceClaimEntity entity) {
        if (view == null) {
            return;
        }
        view.showProgress();
        // Neither serialNumber nor the entity is checked here. The model gets them as they are and
        // answers through onClaimSubmitted.
        insuranceModel.submitClaim(serialNumber, entity, this);
    }

    @Override
    public void onClaimSubmitted(boolean success, @NonNull String message) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        if (success) {
            view.openSubmitPage();
        } else {
            view.showMessage(message);
        }
    }

    @Override
    public void enableEdit() {
        if (view != null) {
            // The flag is set before the view switches, so any upload click after this call opens
            // the picker.
            editable = true;
            view.enterOptionalEditMode();
        }
    }

    /**
     * Dates come from the server as "yyyy-MM-dd" text; null for missing or unreadable text.
     */
    static Date parseYmd(String text) {
        if (StringUtils.isEmpty(text)) {
            return null;
        }
        try {
            // A new formatter is made per call because SimpleDateFormat is not thread-safe. By
            // default it parses leniently and ignores trailing text, while text such as "abc"
            // throws and yields null.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
