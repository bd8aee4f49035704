/*
 * Runs the theft report page: it picks the stolen vehicle, bounds the loss time and submits the
 * report with its pictures. The vehicle list is loaded through one callback, onVehiclesLoaded, in
 * two modes that chooserRequested tells apart. At creation the load silently preselects the
 * current vehicle; on request it shows the chooser behind a progress indicator. selectedVehicle is
 * shared by that preselection and by selectVehicle. Every entry point returns early when no view
 * is attached, and each progress indicator shown before a model call is hidden in that call's
 * callback.
 */
package com.sybetor.electrombile.mvp.theftreport;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.luck.picture.lib.entity.LocalMedia;
import com.sybetor.electrombile.api.entity.VehicleEntity;
import com.sybetor.electrombile.bean.ReportEntity;
import com.sybetor.electrombile.media.ImageLoader;
import com.sybetor.electrombile.model.contract.TheftContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.contract.VehicleRecordContract;
import com.sybetor.electrombile.mvp.base.BasePresenter;
import com.sybetor.electrombile.widget.ChoiceDialogs;
import com.sybetor.library.utils.CommonUtils;
import com.sybetor.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

/**
 * 被盗报案
 */
class TheftReportPresenterImpl extends BasePresenter<TheftReportContract.TheftReportView>
        implements TheftReportContract.TheftReportPresenter,
        VehicleRecordContract.VehicleListCallback,
        TheftContract.ReportSubmitCallback {

    @Inject
    VehicleRecordContract vehicleModel;
    @Inject
    TheftContract theftModel;
    @Inject
    UserVehicleContract userModel;

    /**
     * True while the vehicle list is loading for the chooser; false while it loads to preselect
     * the current vehicle.
     */
    private boolean chooserRequested;
    /**
     * Set by the chooser through selectVehicle or by the preselection; the preselection fills it
     * only while it is null, so a choice the user has already made is kept.
     */
    private VehicleEntity selectedVehicle;

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        if (view != null) {
            // The current vehicle is preselected once the list arrives.
            chooserRequested = false;
            vehicleModel.loadVehicles(this);
        }
    }

    @Override
    public void requestHistory() {
        if (view != null) {
            view.openHistory();
        }
    }

    @Override
    public void requestVehicleChooser(String vehicleId) {
        if (view != null) {
            view.showProgress();
            // Set before the load so that the callback takes the chooser branch.
            chooserRequested = true;
            vehicleModel.loadVehicles(this);
        }
    }

    @Override
    public void onVehiclesLoaded(boolean success, @Nullable List<VehicleEntity> vehicles, @NonNull String message) {
        if (view == null) {
            return;
        }
        if (chooserRequested) {
            view.hideProgress();
            if (!success) {
                view.showMessage(message);
            } else if (CommonUtils.isNonNull(vehicles)) {
                view.showVehicleChooser("请选择被盗车辆", vehicles);
            } else {
                view.showNoVehicleError();
            }
        } else if (success && selectedVehicle == null && CommonUtils.isNonNull(vehicles)) {
            VehicleEntity current = findCurrentVehicle(vehicles);
            if (current != null) {
                selectedVehicle = current;
                view.showVehicle(current.serialNumber, current.vehicleAlias);
            }
        }
    }

    /**
     * The vehicle marked current, else the one whose serial number the user model holds.
     */
    private VehicleEntity findCurrentVehicle(@NonNull List<VehicleEntity> vehicles) {
        String currentSerial = userModel.getSerialNumber();
        // The first match in list order wins: with vehicle A, whose serial equals currentSerial,
        // listed before vehicle B flagged whetherCurrent, A is returned.
        for (VehicleEntity vehicle : vehicles) {
            if (vehicle.whetherCurrent
                    || (StringUtils.isNonNull(currentSerial) && currentSerial.equals(vehicle.serialNumber))) {
                return vehicle;
            }
        }
        return null;
    }

    @Override
    public void selectVehicle(VehicleEntity vehicle) {
        selectedVehicle = vehicle;
    }

    /**
     * The loss time can be picked from one year back up to now; the picker opens at the time
     * already chosen, else at now.
     */
    @Override
    public void requestTimePicker(Long lostTime) {
        if (view == null) {
            return;
        }
        Calendar endDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar.add with -1 years gives the start of the range; the end is the moment of this
        // call.
        startDate.add(Calendar.YEAR, -1);
        Calendar currentDate = Calendar.getInstance();
        if (lostTime != null) {
            // lostTime is taken as epoch milliseconds; null opens the picker at now.
            currentDate.setTimeInMillis(lostTime);
        }
        view.showTimePicker(currentDate, startDate, endDate);
    }

    @Override
    public void commit(ReportEntity report, List<LocalMedia> pictures) {
        if (view == null) {
            return;
        }
        // With null pictures the list stays empty and the report is still submitted.
        List<String> picturePaths = new ArrayList<>();
        if (CommonUtils.isNonNull(pictures)) {
            for (LocalMedia picture : pictures) {
                // One path per picture, in the pictures' order.
                picturePaths.add(ImageLoader.getMediaPath(picture));
            }
        }
        view.showProgress();
        theftModel.submitReport(report, picturePaths, this);
    }

    @Override
    public void onReportSubmitted(boolean success, @NonNull String message) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        if (success) {
            view.showCommitSuccess();
        } else {
            // A failure goes into a dialog built from the message, with its first field null;
            // success goes to the success state instead.
            view.onDialogData(new ChoiceDialogs.DialogData(null, message));
        }
    }
}
