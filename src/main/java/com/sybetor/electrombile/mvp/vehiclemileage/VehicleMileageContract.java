package com.sybetor.electrombile.mvp.vehiclemileage;

import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.di.component.ActivityComponent;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.base.BasePresenterContract;

import java.util.Calendar;

import dagger.Component;
import dagger.Module;

import javax.inject.Singleton;

/**
 * Mileage of the vehicle over a chosen time range. Times are epoch milliseconds; the mileage is
 * in metres.
 */
interface VehicleMileageContract {

    interface VehicleMileageView extends BaseContract.ActivityView {

        void showStartTimePicker(Calendar selectedDate, Calendar startDate, Calendar endDate);

        void showEndTimePicker(Calendar selectedDate, Calendar startDate, Calendar endDate);

        void showTimeRange(long startTimeInMills, long endTimeInMills);

        void showMileage(double mileageInKiloMeter);

        void showMileageUnknown();
    }

    interface VehicleMileagePresenter extends BaseContract.LifecyclePresenter {

        void selectToday();

        void selectYesterday();

        /**
         * Weeks start on Monday.
         */
        void selectThisWeek();

        void selectLastWeek();

        void selectThisMonth();

        void selectPeriod();

        /**
         * startTime is the start shown now, or null when none is set.
         */
        void pickStartTime(Long startTime);

        void pickEndTime(Long endTime);

        void queryMileage(long startTime, long endTime);
    }

    /**
     * Each module creates its own presenter, paired with the given view.
     */
    @Module(includes = {ServiceModule.class})
    class VehicleMileageModule extends BaseContract.ViewPresenterModule<VehicleMileageView, VehicleMileagePresenter> {
        public VehicleMileageModule(VehicleMileageView view) {
            super(view, new VehicleMileagePresenterImpl());
        }
    }

    @Singleton
    @Component(dependencies = {ActivityComponent.class}, modules = {VehicleMileageModule.class})
    interface VehicleMileagePresenterHolder extends BasePresenterContract.BasePresenter2<VehicleMileageActivity, VehicleMileagePresenterImpl> {
    }
}
