package com.sybetor.electrombile.mvp.theftreport;

import com.baidu.mapapi.model.LatLng;
import com.luck.picture.lib.entity.LocalMedia;
import com.sybetor.electrombile.api.entity.VehicleEntity;
import com.sybetor.electrombile.bean.ReportEntity;
import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.base.BasePresenterContract;
import com.sybetor.electrombile.widget.ChoiceDialogs;

import java.util.Calendar;
import java.util.List;

import dagger.Module;

/**
 * 被盗报案
 */
interface TheftReportContract {

    interface TheftReportView extends BaseContract.ActivityView {

        /**
         * Shows the vehicle as "alias（serial number）", or the serial number alone.
         */
        void showVehicle(String vehicleId, String vehicleAlias);

        void showVehicleChooser(String title, List<VehicleEntity> vehicles);

        void showNoVehicleError();

        void showLostAddress(String address, LatLng location);

        void showTimePicker(Calendar currentDate, Calendar startDate, Calendar endDate);

        void onDialogData(ChoiceDialogs.DialogData dialogData);

        void showCommitSuccess();

        void openHistory();
    }

    interface TheftReportPresenter extends BaseContract.LifecyclePresenter {

        void requestHistory();

        /**
         * @param vehicleId the serial number now chosen, or null
         */
        void requestVehicleChooser(String vehicleId);

        /**
         * @param lostTime the lost time now chosen (epoch millis), or null
         */
        void requestTimePicker(Long lostTime);

        void selectVehicle(VehicleEntity vehicle);

        void commit(ReportEntity report, List<LocalMedia> pictures);
    }

    /**
     * Component of the report screen, built from the screen's ActivityComponent.
     */
    interface TheftReportPresenterBase extends BasePresenterContract.BasePresenter<TheftReportActivity, TheftReportPresenterImpl> {
    }

    @Module(includes = ServiceModule.class)
    class TheftReportModule extends BaseContract.ViewPresenterModule<TheftReportView, TheftReportPresenter> {
        // Each module pairs the given view with a new presenter.
        public TheftReportModule(TheftReportView view) {
            super(view, new TheftReportPresenterImpl());
        }
    }
}
