package com.sybetor.electrombile.mvp.vehiclemileage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.sybetor.electrombile.api.entity.VehicleLocationEntity;
import com.sybetor.electrombile.bean.ContrailDetailInfo;
import com.sybetor.electrombile.bean.VehicleDeviceDTO;
import com.sybetor.electrombile.model.contract.VehicleTrackContract;
import com.sybetor.electrombile.model.location.TrackHelper;
import com.sybetor.electrombile.mvp.base.BasePresenter;
import com.sybetor.library.utils.CommonUtils;
import com.sybetor.library.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

/**
 * The mileage of a range is the length of the vehicle's track in it: the range's track points
 * are loaded, one day a call, and TrackHelper adds up the distances between the valid ones.
 */
class VehicleMileagePresenterImpl extends BasePresenter<VehicleMileageContract.VehicleMileageView>
        implements VehicleMileageContract.VehicleMileagePresenter, VehicleTrackContract.LocationListCallback,
        TrackHelper.TrackCallback {

    @Inject
    VehicleTrackContract trackModel;

    private VehicleDeviceDTO vehicleDevice;
    /**
     * The range being queried: the server answers one day's track a call, so a longer range is
     * loaded day by day into tracks; dayStart is the start of the day asked for last.
     */
    private long dayStart, queryEnd;
    private final List<VehicleLocationEntity> tracks = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        vehicleDevice = intent.getParcelableExtra("EXTRA_KEY_VEHICLE_DEVICE_DTO");
    }

    @Override
    public void selectToday() {
        long now = System.currentTimeMillis();
        showAndQuery(DateUtils.getFirstTimeOfDay(now), now);
    }

    @Override
    public void selectYesterday() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        long yesterday = calendar.getTimeInMillis();
        showAndQuery(DateUtils.getFirstTimeOfDay(yesterday), DateUtils.getLastTimeOfDay(yesterday));
    }

    @Override
    public void selectThisWeek() {
        long now = System.currentTimeMillis();
        showAndQuery(getFirstTimeOfWeek(now), now);
    }

    /**
     * From Monday 00:00 of last week to the last moment before this week's Monday.
     */
    @Override
    public void selectLastWeek() {
        long thisWeek = getFirstTimeOfWeek(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(thisWeek);
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        showAndQuery(calendar.getTimeInMillis(), thisWeek - 1);
    }

    @Override
    public void selectThisMonth() {
        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        showAndQuery(DateUtils.getFirstTimeOfDay(calendar.getTimeInMillis()), now);
    }

    /**
     * A custom range starts with picking its start time.
     */
    @Override
    public void selectPeriod() {
        pickStartTime(null);
    }

    /**
     * Opens at the given start, or at today 00:00; any time up to now can be picked.
     */
    @Override
    public void pickStartTime(Long startTime) {
        if (view != null) {
            long now = System.currentTimeMillis();
            view.showStartTimePicker(toCalendar(startTime != null ? startTime : DateUtils.getFirstTimeOfDay(now)),
                    null, toCalendar(now));
        }
    }

    /**
     * Opens at the given end, or at now; any time up to now can be picked.
     */
    @Override
    public void pickEndTime(Long endTime) {
        if (view != null) {
            long now = System.currentTimeMillis();
            view.showEndTimePicker(toCalendar(endTime != null ? endTime : now), null, toCalendar(now));
        }
    }

    @Override
    public void queryMileage(long startTime, long endTime) {
        if (view != null && vehicleDevice != null) {
            view.showProgress();
            tracks.clear();
            queryEnd = endTime;
            loadDay(startTime);
        }
    }

    /**
     * Same arguments as the trail screen: serial number, device model, begin and end time in
     * epoch milliseconds, here from dayStart to the end of its day or of the range.
     */
    private void loadDay(long start) {
        dayStart = start;
        long end = Math.min(DateUtils.getLastTimeOfDay(start), queryEnd);
        trackModel.loadTrack(vehicleDevice.serialNumber, String.valueOf(vehicleDevice.equModel),
                String.valueOf(start), String.valueOf(end), this);
    }

    @Override
    public void onTrackLoaded(boolean success, List<VehicleLocationEntity> tracks, @NonNull String message) {
        if (view != null) {
            if (success && tracks != null) {
                this.tracks.addAll(tracks);
            }
            long nextDay = DateUtils.getLastTimeOfDay(dayStart) + 1;
            if (success && nextDay <= queryEnd) {
                loadDay(nextDay);
            } else if (success && CommonUtils.isNonNull(this.tracks)) {
                TrackHelper.loadTrack(new ArrayList<>(this.tracks), this);
            } else {
                view.hideProgress();
                view.showMileageUnknown();
                if (!success) {
                    view.showMessage(message);
                }
            }
        }
    }

    @Override
    public void onTrackReady(@NonNull ContrailDetailInfo info) {
        if (view != null) {
            view.hideProgress();
            view.showMileage(info.getMileage());
        }
    }

    @Override
    public void onTrackError(@NonNull String hintMsg) {
        if (view != null) {
            view.hideProgress();
            view.showMileageUnknown();
            view.showMessage(hintMsg);
        }
    }

    private void showAndQuery(long startTime, long endTime) {
        if (view != null) {
            view.showTimeRange(startTime, endTime);
            queryMileage(startTime, endTime);
        }
    }

    /**
     * 00:00 of the Monday of the week that contains the given time.
     */
    private static long getFirstTimeOfWeek(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTimeInMillis(timeInMillis);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return DateUtils.getFirstTimeOfDay(calendar.getTimeInMillis());
    }

    private static Calendar toCalendar(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        return calendar;
    }
}
