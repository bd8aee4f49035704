package com.sybetor.electrombile.mvp.contract;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sybetor.electrombile.api.bean.VehicleLocationInfo;
import com.sybetor.electrombile.api.bean.VehicleRunInfo;

import java.util.List;

/**
 * The v2 track screen as its pages see it: the host that loads the data, and the pages it fills.
 */
public interface VehicleContrailContract {

    /** The host activity of the track pages. */
    interface VehicleContrailView {
        /** Loads the months and the current month's runs; answered with showTabs and showRecords. */
        void loadInitialData();

        /** Loads the runs of a month (1-based). */
        void selectMonth(int month);

        /** Shows the track of one run. */
        void showRunContrail(VehicleRunInfo runInfo);

        /** Loads the track of the run that started at cTime. */
        void requestContrail(long cTime);

        /** Loads the positions between two times. */
        void queryLocations(long startTime, long endTime);
    }

    /** The page listing the runs by month. */
    interface VehicleContrailAllView {
        void showTabs(int monthCur, int monthPre);

        void showRecords(@Nullable List<VehicleRunInfo> vehicleRuns, Double totalMileage);
    }

    /** The page showing one run's track. */
    interface View {
        void onRunInfoReceived(@NonNull VehicleRunInfo runInfo);

        void onLocationsLoaded(@Nullable List<VehicleLocationInfo> locations);
    }

    /** The page showing the track between two chosen times. */
    interface View2 {
        void showLocations(@Nullable List<VehicleLocationInfo> contrails);
    }
}
