/*
 * Declares the second trail screen's MVP contract. Its view offers date, time-range and picker
 * controls on top of the map and trail drawing, and its presenter receives date and time changes.
 * A Dagger component and module link the two. Unlike the first contract, the module creates its
 * own presenter, so callers pass only the view.
 */
package com.sybetor.electrombile.mvp.vehiclecontrail;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.mvp.base.MapContract.MapPresenterContract;
import com.sybetor.electrombile.mvp.base.MapContract.MapViewContract;
import com.sybetor.electrombile.mvp.base.BaseContract.ActivityView;
import com.sybetor.electrombile.mvp.base.BaseContract.PresenterViewBinder;
import com.sybetor.electrombile.mvp.base.BaseContract.ViewPresenterModule;

import dagger.Component;
import dagger.Module;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Singleton;

/**
 * 内容契约
 *
 */
interface VehicleContrailV2Contract {

    /**
     * UI层接口
     */
    interface VehicleContrailV2View extends MapViewContract,ActivityView {
        void showTrailSummary(double distance, @NonNull String startDate, @NonNull String endDate);

        void zoomToBounds(@NonNull LatLngBounds bounds);

        void showAddresses(String startLocation, String endLocation);

        void drawTrail(@NonNull List<LatLng> latLngs);

        void showStartMarker(@NonNull LatLng latLng);

        void showEndMarker(@NonNull LatLng latLng);

        void showDateRange(long start,long end);

        /**
         * Receives three calendars, named min, current and max, for the date display.
         */
        void showDates(@NonNull Calendar min, @NonNull Calendar current, @NonNull Calendar max);

        void showDatePicker();

        void showStartTimePicker();

        void showEndTimePicker();

        void hideDatePicker();

        void showStartDate(@NonNull Calendar initDate);

        void showEndDate(@NonNull Calendar initDate);

        void setSatelliteChecked(boolean checked);

        /**
         * Companion to the picker calls above; which condition triggers it is decided by the
         * presenter.
         */
        void showStartTimeEmpty();

        void showTimeRange(long start, long end);
    }

    /**
     * 逻辑层接口
     */
    interface VehicleContrailV2Presenter extends MapPresenterContract {
        /**
         * start may be null while end must not be, per the annotations.
         */
        void onDateRangeChanged(@Nullable Long start, @NonNull Long end);

        void onStartDateChanged(@Nullable Long start);

        void onEndDateChanged(@Nullable Long end);

        /**
         * A null timestamp is allowed by the annotation.
         */
        void onDayChanged(@Nullable Long dayTimestamp);

        void onStartDateSelected(@NonNull Date date);

        void onEndDateSelected(@NonNull Date date);
    }

    @Singleton
    @Component(modules = VehicleContrailV2Module.class)
    interface VehicleContrailV2Component extends PresenterViewBinder<VehicleContrailV2Activity, VehicleContrailPresenter> {

    }

    @Module(includes = ServiceModule.class)
    class VehicleContrailV2Module extends ViewPresenterModule<VehicleContrailV2View,VehicleContrailV2Presenter> {
        public VehicleContrailV2Module(VehicleContrailV2View view) {
            // A fresh VehicleContrailPresenter is created for each module.
            // DaggerVehicleContrailV2Component later gives that same object to the activity in
            // bindView, and it fills in the object's dependencies when bindPresenter is called
            // with it.
            super(view, new VehicleContrailPresenter());
        }
    }
}
