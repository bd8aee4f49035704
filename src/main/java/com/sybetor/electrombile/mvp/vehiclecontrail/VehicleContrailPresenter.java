/*
 * Drives a map screen that shows one vehicle's trail over a chosen time range. onCreate reads the
 * device from the launching intent and loads today's trail, from the start of the day to now. Date
 * callbacks from the view check or adjust the range before loadTrail asks the injected model for
 * points. The model answers in onTrackLoaded, which hands the raw points to TrackHelper; its
 * onTrackReady callback draws the line, markers and summary, then reverse-geocodes the first and
 * last points, whose addresses arrive in onSuccess. mStartPoint and mEndPoint carry the endpoints
 * from onTrackReady to onSuccess, and each callback does nothing once the view is gone.
 */
package com.sybetor.electrombile.mvp.vehiclecontrail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.sybetor.electrombile.api.entity.VehicleLocationEntity;
import com.sybetor.electrombile.bean.ContrailDetailInfo;
import com.sybetor.electrombile.bean.VehicleDeviceDTO;
import com.sybetor.electrombile.map.geocode.ReverseGeocoder;
import com.sybetor.electrombile.map.listener.GeocodeCallback;
import com.sybetor.electrombile.model.contract.VehicleTrackContract;
import com.sybetor.electrombile.model.location.TrackHelper;
import com.sybetor.electrombile.mvp.base.BaseMapPresenter;
import com.sybetor.library.utils.DateUtils;
import com.sybetor.library.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

/**
 * 轨迹规律
 */

class VehicleContrailPresenter extends BaseMapPresenter<VehicleContrailV2Contract.VehicleContrailV2View> implements GeocodeCallback, VehicleTrackContract.LocationListCallback, TrackHelper.TrackCallback, VehicleContrailV2Contract.VehicleContrailV2Presenter {

    /**
     * Supplies track data; loadTrail calls its loadTrack with this presenter as the callback, so
     * results come back through onTrackLoaded.
     */
    @Inject
    VehicleTrackContract mModel;

    /**
     * Vehicle taken from the launch intent; loadTrail reads its serial number and model, so it
     * must be set before any load.
     */
    private VehicleDeviceDTO mDevice;
    /**
     * First drawn point, kept so onSuccess can find its address in the geocoder's result map; it
     * is assigned only when a trail has at least two points, so a shorter trail leaves the
     * previous value in place.
     */
    private LatLng mStartPoint;
    private LatLng mEndPoint;


    @Override
    public void onCreate(Bundle savedInstanceState, Intent inputIntent) {
        super.onCreate(savedInstanceState, inputIntent);
        // Read before the first load because loadTrail dereferences mDevice.
        mDevice = inputIntent.getParcelableExtra("EXTRA_KEY_VEHICLE_DEVICE_DTO");
        if (view != null) {
            // The first range is the current day, e.g. at 14:30 it runs from that day's first
            // instant (DateUtils.getFirstTimeOfDay) up to 14:30.
            final long endDate = System.currentTimeMillis();
            final long startDate = DateUtils.getFirstTimeOfDay(endDate);
            view.showTimeRange(startDate, endDate);
            loadTrail(startDate, endDate);
        }
    }

    @Override
    public void onMapTypeChanged(int newMapType) {
        super.onMapTypeChanged(newMapType);
        if (view != null) {
            // Map type 1 checks the satellite toggle; any other value unchecks it.
            if (newMapType == 1) {
                view.setSatelliteChecked(true);
            } else {
                view.setSatelliteChecked(false);
            }
        }
    }

    @Override
    public void onTrackReady(@NonNull ContrailDetailInfo trailInfoEntity) {
        if (view != null) {
            view.hideProgress();
            ////进行轨迹的绘制
            List<LatLng> shiftPoints = trailInfoEntity.getLatLngList();
            // A line needs at least two points; with fewer, nothing is drawn and the end-time
            // picker opens so the user can pick another range.
            if (shiftPoints.size() >= 2) {
                view.drawTrail(shiftPoints);
                LatLngBounds bounds = trailInfoEntity.buildBounds();
                view.zoomToBounds(bounds);
                //绘制起始点
                mStartPoint = shiftPoints.get(0);
                mEndPoint = shiftPoints.get(shiftPoints.size() - 1);
                view.showStartMarker(mStartPoint);
                view.showEndMarker(mEndPoint);
                // Mileage is divided by 1000 before display, e.g. 2500 is shown as 2.5.
                double distance = trailInfoEntity.getMileage();
                String timeS = trailInfoEntity.getStartPointDate();
                String timeE = trailInfoEntity.getEndPointDate();
                // Both end timestamps are parsed as yyyy-MM-dd HH:mm:ss and reformatted with
                // DateUtils.getHm; if either parse fails, only the summary is skipped, and
                // geocoding below still runs.
                try {
                    final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                    Date dateS = dateFormatter.parse(timeS);
                    Date dateE = dateFormatter.parse(timeE);
                    timeS = DateUtils.getHm(dateS.getTime());
                    timeE = DateUtils.getHm(dateE.getTime());
                    view.showTrailSummary(distance / 1000D, timeS, timeE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //开始反向地理编码起止点地址
                final LatLng[] points = new LatLng[]{mStartPoint, mEndPoint};
                ReverseGeocoder.reverseGeocodeAll(points, this);
            } else {
                view.showEndTimePicker();
            }
        }
    }

    @Override
    public void onTrackError(@NonNull String msg) {
        if (view != null) {
            view.hideProgress();
            view.showMessage(msg);
        }
    }

    @Override
    public void onError(@NonNull String msg) {

    }

    @Override
    public void onSuccess(@NonNull Map<LatLng, ReverseGeoCodeResult> resultMap) {
        if (view != null) {
            // A null endpoint gives a null address instead of a map lookup.
            String srcAddr = mStartPoint != null ? ReverseGeocoder.formatAddress(resultMap.get(mStartPoint)) : null;
            String dstAddr = mEndPoint != null ? ReverseGeocoder.formatAddress(resultMap.get(mEndPoint)) : null;
            // Both addresses go to the view in one call, so they are updated as a pair or not at
            // all.
            if (StringUtils.isNonNull(srcAddr, dstAddr)) {
                view.showAddresses(srcAddr, dstAddr);
            }
        }
    }

    @Override
    public void onTrackLoaded(boolean operationSucceed, List<VehicleLocationEntity> shiftPoints, @NonNull String msg) {
        if (view != null) {
            if (operationSucceed) {
                // TrackHelper reports back through onTrackReady or onTrackError, so the progress
                // indicator stays up until one of them hides it.
                TrackHelper.loadTrack(shiftPoints, this);
            } else {
                view.hideProgress();
                view.showMessage(msg);
            }
        }
    }

    @Override
    public void onDateRangeChanged(@Nullable Long startTime, @NonNull Long endTime) {
        if (view != null) {
            // Checks run in order: missing start, start after end, range spanning more than one
            // day; only a same-day range triggers a load. E.g. a start of 09:00 with an end of
            // 08:00 on the same day reopens the date picker.
            if (startTime == null) {
                view.showStartTimeEmpty();
            } else if (startTime > endTime) {
                view.showDatePicker();
            } else if (!DateUtils.isSameDay(startTime, endTime)) {
                view.showStartTimePicker();
            } else {
                view.showProgress();
                loadTrail(startTime, endTime);
            }
        }
    }

    @Override
    public void onDayChanged(@Nullable Long newDay) {
        if (view != null) {
            if (newDay == null) {
                // With no day chosen, the current moment is used.
                newDay = System.currentTimeMillis();
            }
            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(newDay);
            view.showEndDate(calendar);
        }
    }

    @Override
    public void onStartDateChanged(@Nullable Long currentDate) {
        if (view != null) {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(currentDate != null ? currentDate : System.currentTimeMillis());
            final Calendar minDate = Calendar.getInstance();
            // The picker bounds run from the epoch (0 ms) to the current moment, so no future date
            // can be picked.
            minDate.setTimeInMillis(0L);
            final Calendar maxDate = Calendar.getInstance();
            maxDate.setTimeInMillis(System.currentTimeMillis());
            view.showDates(calendar, minDate, maxDate);
        }
    }

    @Override
    public void onEndDateChanged(@Nullable Long currentDate) {
        if (view != null) {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(currentDate != null ? currentDate : System.currentTimeMillis());
            view.showStartDate(calendar);
        }
    }

    @Override
    public void onStartDateSelected(@NonNull Date startDate) {
        if (view != null) {
            view.showProgress();
            final long startTime = startDate.getTime();
            // The start is moved to the beginning of the chosen day, whatever time was picked.
            long tempTime = DateUtils.getFirstTimeOfDay(startTime);
            long endTime = System.currentTimeMillis();
            // The end is now if the chosen day is today, otherwise that day's last instant, so a
            // past day loads in full.
            endTime = DateUtils.isSameDay(startTime, endTime) ? endTime : DateUtils.getLastTimeOfDay(startTime);
            view.showDateRange(tempTime, endTime);
            loadTrail(tempTime, endTime);
        }
    }

    @Override
    public void onEndDateSelected(@NonNull Date endDate) {
        if (view != null) {
            final long endTime = endDate.getTime();
            final long baseTime = System.currentTimeMillis();
            // Holds the range end: now if the selected day is today, else that day's last instant;
            // it is only shown, and no load starts here.
            final long startTime = DateUtils.isSameDay(endTime, baseTime) ? baseTime : DateUtils.getLastTimeOfDay(endTime);
            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(startTime);
            view.showEndDate(calendar);
        }
    }

    private void loadTrail(long startTime, long endTime) {
        // With no view attached, nothing is requested because the results could not be shown.
        if (view != null) {
            view.showProgress();
        } else {
            return;
        }
        view.hideDatePicker();
        final String deviceSn = mDevice.serialNumber;
        final int equModel = mDevice.equModel;
        // The device model number, as a string, is passed as the table name; start and end are
        // sent as decimal millisecond strings.
        final String shiftTableName = String.valueOf(equModel);
        final String startDate = String.valueOf(startTime);
        final String endDate = String.valueOf(endTime);
        mModel.loadTrack(deviceSn, shiftTableName, startDate, endDate, this);
    }



}
