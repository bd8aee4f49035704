/*
 * Drives the trace map for one vehicle. On creation it loads today's track once, and TrackHelper
 * turns the track into a point count and a mileage. While the screen is resumed, a main-thread
 * Handler asks for the vehicle's last location every minute. Each answer updates the status, the
 * marker and the camera, then reverse-geocodes the position to show an address. The inTrace flag
 * is set by startLocation and cleared by toggleTrace. It chooses between centring on the vehicle
 * and fitting both positions, and it controls whether the info window shows. Navigation first
 * needs a loaded vehicle location and my own fix.
 */
package com.sybetor.electrombile.mvp.vehicletrace;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.Pair;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.sybetor.electrombile.api.entity.VehicleLocationEntity;
import com.sybetor.electrombile.bean.ContrailDetailInfo;
import com.sybetor.electrombile.bean.VehicleDeviceEntity;
import com.sybetor.electrombile.map.geocode.ReverseGeocoder;
import com.sybetor.electrombile.map.listener.ReverseGeocodeCallback;
import com.sybetor.electrombile.map.location2.TrackMode;
import com.sybetor.electrombile.media.MapNavigationHelper;
import com.sybetor.electrombile.model.contract.VehicleTrackContract;
import com.sybetor.electrombile.model.location.DeviceInfo;
import com.sybetor.electrombile.model.location.LocationUtils;
import com.sybetor.electrombile.model.location.TrackHelper;
import com.sybetor.electrombile.mvp.base.BaseMapPresenter;
import com.sybetor.library.utils.CommonUtils;
import com.sybetor.library.utils.DateUtils;
import com.sybetor.library.utils.StringUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * 电动车跟踪（新版）：定时刷新车辆位置，显示今日轨迹条数，可跟踪我的位置并导航到车辆
 */
class VehicleTraceV2Presenter extends BaseMapPresenter<VehicleTraceV2Contract.TraceView>
        implements ReverseGeocodeCallback, VehicleTrackContract.LocationCallback, VehicleTrackContract.LocationListCallback,
        TrackHelper.TrackCallback, VehicleTraceV2Contract.TracePresenter {

    /**
     * 车辆位置的刷新周期
     */
    private static final long REFRESH_INTERVAL_MS = 60 * 1000L;
    /**
     * The zoom used for every single-point zoom this class makes.
     */
    private static final float DEFAULT_ZOOM = 18.0f;

    @Inject
    VehicleTrackContract trackModel;

    private VehicleDeviceEntity vehicleDevice;
    /**
     * 最后一次的车辆位置信息
     */
    private VehicleLocationEntity locationEntity;
    /**
     * 车辆位置，BD09LL坐标
     */
    private LatLng vehicleLatLng;
    /**
     * 是否正在跟踪我的位置
     */
    private boolean inTrace;
    private Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        // Read only here; later calls take the serial number, model and alias from this object.
        vehicleDevice = intent.getParcelableExtra("EXTRA_KEY_VEHICLE_DEVICE_DTO");
        if (view != null) {
            view.showVehicleAlias(vehicleDevice.deviceName);
            view.updateTraceButton(false);
            //今日轨迹
            final long endTime = System.currentTimeMillis();
            final long startTime = DateUtils.getFirstTimeOfDay(endTime);
            trackModel.loadTrack(vehicleDevice.serialNumber, String.valueOf(vehicleDevice.equModel),
                    String.valueOf(startTime), String.valueOf(endTime), this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (view == null) {
            return;
        }
        // Created on the first resume and reused afterwards; the main looper makes every refresh
        // and its view calls run on the UI thread.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        view.showLoading();
        // Runs at once, then reposts itself every REFRESH_INTERVAL_MS until onPause.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // An empty serial number ends the chain: the runnable neither loads nor reposts
                // itself.
                final String serialNumber = vehicleDevice.serialNumber;
                if (StringUtils.isNonNull(serialNumber)) {
                    trackModel.loadLastLocation(serialNumber, VehicleTraceV2Presenter.this);
                    // The next run is scheduled as soon as the request is sent, so requests go out
                    // each minute whether or not the last one has answered.
                    handler.postDelayed(this, REFRESH_INTERVAL_MS);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            // A null token removes every callback and message, including the pending refresh; the
            // next onResume starts a new chain.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void startLocating(@NonNull Context context) {
        super.startLocating(context);
        // Once locating starts, the camera jumps to the vehicle if a position has already arrived.
        if (view != null && vehicleLatLng != null) {
            view.zoomToLocation(vehicleLatLng, DEFAULT_ZOOM);
        }
    }

    @Override
    public void onLastLocationLoaded(boolean success, VehicleLocationEntity entity, @NonNull String message) {
        // A failed or empty answer keeps the previous location, marker and address without any
        // message.
        if (view == null || !success || entity == null) {
            return;
        }
        locationEntity = entity;
        final boolean online = 0 != entity.online;
        final boolean onPit = 1 == entity.pStatus;
        // The position is kept as BD09LL, the same system startLocation uses for my own position,
        // so both can share one set of bounds.
        vehicleLatLng = LocationUtils.getBLatLng(entity);
        view.showVehicleStatus(entity.power, online, onPit);
        // The info window is shown only while my location is not traced.
        view.showVehicleMarker(vehicleLatLng, online, !inTrace);
        if (inTrace) {
            showBothLocations();
        } else {
            view.zoomToLocation(vehicleLatLng, DEFAULT_ZOOM);
        }
        // The geocode runs on every refresh so that the address follows the vehicle.
        ReverseGeocoder.reverseGeocode(vehicleLatLng, this);
    }

    @Override
    public void onResult(@NonNull Pair<LatLng, ReverseGeoCodeResult> result) {
        // A missing geocode result, like any onError, leaves the last address shown.
        if (view != null && result.second != null) {
            view.showVehicleAddress(ReverseGeocoder.formatAddress(result.second));
        }
    }

    @Override
    public void onError(@NonNull String errorMessage) {
    }

    @Override
    public void onTrackLoaded(boolean success, List<VehicleLocationEntity> tracks, @NonNull String message) {
        if (view == null) {
            return;
        }
        // Failed loads and empty lists both end in showTraceCount(0, 0) and never reach
        // TrackHelper.
        if (success && CommonUtils.isNonNull(tracks)) {
            TrackHelper.loadTrack(tracks, this);
        } else {
            view.showTraceCount(0, 0);
        }
    }

    @Override
    public void onTrackReady(@NonNull ContrailDetailInfo info) {
        if (view != null) {
            view.showTraceCount(info.getLatLngList().size(), (int) info.getMileage());
        }
    }

    @Override
    public void onTrackError(@NonNull String hintMsg) {
        if (view != null) {
            view.showTraceCount(0, 0);
        }
    }

    @Override
    public void onTitleBarClicked() {
        if (view != null) {
            view.openVehicleContrail(vehicleDevice);
        }
    }

    @Override
    public void toggleTrace() {
        if (view == null) {
            return;
        }
        // Turning tracing off pauses the location client and hides my marker. Turning it on only
        // asks for permission; inTrace becomes true in startLocation, and only when a fix exists.
        if (inTrace) {
            inTrace = false;
            if (locationClient != null) {
                locationClient.setMode(TrackMode.INVALID);
                locationClient.pause();
            }
            view.setMarkerVisible(false);
            view.updateTraceButton(false);
            if (vehicleLatLng != null) {
                view.zoomToLocation(vehicleLatLng, DEFAULT_ZOOM);
            }
        } else {
            view.requestLocationPermission();
        }
    }

    @Override
    public void startLocation() {
        if (view == null || locationClient == null) {
            return;
        }
        // Taken in BD09LL for drawing on the map, whereas the navigation code asks for GCJ02.
        final LatLng myLatLng = locationClient.getLastLatLng(CoordType.BD09LL);
        if (myLatLng == null) {
            // Without a fix, tracing stays off and the button is not updated.
            view.showNoLocationSupport();
            return;
        }
        inTrace = true;
        locationClient.setMode(TrackMode.FOLLOW_NO_CENTER);
        view.updateTraceButton(true);
        // The info window is closed to match the marker, which is drawn without info while
        // tracing.
        view.dismissInfoWindow();
        view.updateMarker(myLatLng);
        view.setMarkerVisible(true);
        showBothLocations();
    }

    @Override
    public void switchMapType(int mapType) {
        onMapTypeChanged(mapType);
        // mapType is the type in use before the switch; for example, 1 sets the button to the
        // satellite state.
        if (view != null) {
            // The current type 1 (normal) switches to satellite.
            view.updateMapTypeButton(mapType == 1);
        }
    }

    @Override
    public void onNavigationClicked() {
        if (view == null) {
            return;
        }
        // Until the first vehicle location arrives, a tap shows loading instead of navigation.
        if (locationEntity == null) {
            view.showLoading();
            return;
        }
        final LatLng myLatLng = locationClient != null ? locationClient.getLastLatLng(CoordType.GCJ02) : null;
        if (myLatLng == null) {
            // The permission flow ends in startLocation, so this path can also turn tracing on
            // once a fix exists.
            view.requestLocationPermission();
            return;
        }
        final List<String> options = MapNavigationHelper.getOptions(DeviceInfo.getContext());
        if (CommonUtils.isEmpty(options)) {
            view.showNoMapSupport();
        } else {
            view.showNavigationChoices(options);
        }
    }

    /**
     * Navigation goes from my position (GCJ02) to the vehicle's offset position.
     */
    @Override
    public void startNavigation(@NonNull Activity activity, @NonNull String option) {
        // The state is checked again because it can change between showing the choices and the
        // user picking one.
        if (locationClient == null || locationEntity == null) {
            return;
        }
        final LatLng myLatLng = locationClient.getLastLatLng(CoordType.GCJ02);
        if (myLatLng != null) {
            // My position is in GCJ02 and the vehicle's comes from getOLatLng, not from the BD09LL
            // vehicleLatLng.
            MapNavigationHelper.navigate(activity, option, myLatLng, LocationUtils.getOLatLng(locationEntity));
        }
    }

    /**
     * Fits my position and the vehicle's on the screen; with only one known, centres on it.
     */
    private void showBothLocations() {
        // When my position is unknown the camera is left where it is, even if the vehicle's
        // position is known.
        final LatLng myLatLng = locationClient != null ? locationClient.getLastLatLng(CoordType.BD09LL) : null;
        if (myLatLng != null && vehicleLatLng != null) {
            // Both points go into one bounds object, so the camera fits the box that spans them.
            view.moveToBounds(new LatLngBounds.Builder().include(myLatLng).include(vehicleLatLng).build());
        } else if (myLatLng != null) {
            view.moveToLocation(myLatLng);
        }
    }
}
