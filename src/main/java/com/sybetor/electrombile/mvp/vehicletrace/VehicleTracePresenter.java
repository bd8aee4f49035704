/*
 * Tracks a vehicle on a map. On resume, a self-rescheduling runnable on the main looper asks the
 * model for the vehicle's last location. Each success is posted as a VehicleLocationEvent, which
 * this presenter receives while registered between onStart and onStop and then renders. Rendering
 * updates the vehicle marker and info, recenters on the vehicle unless a follow mode is on, and
 * asks for a reverse geocode whose result is shown as an address. The location and flex buttons
 * switch locationClient among its track modes, recorded in following and followNoCenter.
 * Navigation uses the phone's GCJ02 position as the start and the vehicle's position as the goal.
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

import com.baidu.location.BDLocation;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.sybetor.electrombile.api.entity.VehicleLocationEntity;
import com.sybetor.electrombile.bean.VehicleDeviceDTO;
import com.sybetor.electrombile.h.event.payload.VehicleLocationEvent;
import com.sybetor.electrombile.map.geocode.ReverseGeocoder;
import com.sybetor.electrombile.map.listener.ReverseGeocodeCallback;
import com.sybetor.electrombile.map.location2.LocationManager;
import com.sybetor.electrombile.map.location2.TrackMode;
import com.sybetor.electrombile.media.MapNavigationHelper;
import com.sybetor.electrombile.model.contract.VehicleTrackContract;
import com.sybetor.electrombile.model.location.DeviceInfo;
import com.sybetor.electrombile.model.location.LocationUtils;
import com.sybetor.electrombile.mvp.base.BaseMapPresenter;
import com.sybetor.library.utils.CommonUtils;
import com.sybetor.library.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import javax.inject.Inject;

/**
 * 电动车跟踪
 */

public class VehicleTracePresenter extends BaseMapPresenter<VehicleTraceContract.TraceView> implements ReverseGeocodeCallback, VehicleTrackContract.LocationCallback, VehicleTraceContract.TracePresenter {
    /**
     * Delay between polls. The runnable reads it each time it reschedules itself, so a change
     * applies from the next reschedule. It starts at 60 s; the location button sets 20 s, and the
     * flex button sets 60 s when not following.
     */
    private long refreshIntervalMs = 60 * 1000L;
    /**
     * True while locationClient follows the phone. followNoCenter is set only together with
     * following, and while either is true updateLocation does not recenter on the vehicle.
     */
    private boolean following = false;
    private boolean followNoCenter = false;
    /**
     * Read in onCreate; the polling runnable in onResume reads its serialNumber, so onCreate must
     * run first.
     */
    private VehicleDeviceDTO vehicleDevice;
    //当前位置，GCJ02坐标
    private LatLng         currentLatLng;
    /**
     * Vehicle position in BD09 from the last update. It is the reference for the 10 m check, and
     * the map returns to it when a follow mode ends; it is null until the first update.
     */
    private LatLng         lastLatLng;
    /**
     * Created on the first onResume and bound to the main looper, so the polling runnable always
     * runs on the main thread.
     */
    private Handler        handler;
    //上次逆地理编码时间
    private long           lastGeocodeTime;
    //最后一次的车辆位置信息
    private VehicleLocationEntity locationEntity;
    /**
     * Set by VehicleTracePresenterMembersInjector.
     */
    @Inject
    VehicleTrackContract vehicleLocationModel;


    @Override
    public void onMapTypeChanged(int mapType) {
        super.onMapTypeChanged(mapType);
        if (view != null) {
            // Only map type 1 shows the layer state as on; every other value shows it as off.
            if (mapType == 1) {
                view.showLayerState(true);
            } else {
                view.showLayerState(false);
            }
        }
    }

    @Override
    public void onOptionSelected(@NonNull final Activity activity, @NonNull final String option) {
        if (view != null) {
            // The goal comes from the last vehicle entity. currentLatLng is refreshed by
            // onNavigationClicked before the options are shown; without it the view shows the
            // loading state instead.
            final LatLng goalLatLng = LocationUtils.getOLatLng(locationEntity);
            if (currentLatLng != null) {
                MapNavigationHelper.navigate(activity, option, currentLatLng, goalLatLng);
            } else {
                view.showVehicleLoading();
            }
        }
    }

    @Override
    public void startLocating(@NonNull Context context) {
        super.startLocating(context);
        // After the base class starts locating, the map recenters on the vehicle's last known
        // position, but only if one exists.
        if (view == null || lastLatLng == null) {
            return;
        }
        view.moveToLocation(lastLatLng);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        vehicleDevice = intent.getParcelableExtra("EXTRA_KEY_VEHICLE_DEVICE_DTO");
    }

    @Override
    public void onResult(@NonNull Pair<LatLng, ReverseGeoCodeResult> geoCodeNode) {
        if (view == null) {
            return;
        }
        // Stamped before the null check, so an empty result also restarts the 10 s window used by
        // isLocateTimeout.
        lastGeocodeTime = System.currentTimeMillis();
        //reverseGeoCode of success
        ReverseGeoCodeResult result = geoCodeNode.second;
        if (result == null) {
            return;
        }
        String address = ReverseGeocoder.formatAddress(result);
        view.showAddress(address);

    }

    @Override
    public void onLocationChanged(@NonNull BDLocation location) {
        // Phone fixes are kept in GCJ02; if the conversion yields null, the previous value stays.
        final LatLng latLng = LocationManager.convertLocation(location, CoordType.GCJ02);
        if (latLng != null) {
            this.currentLatLng = latLng;
        }
    }

    @Override
    public void onError(@NonNull String errorMessage) {

    }

    @Override
    public void onLastLocationLoaded(final boolean success, final VehicleLocationEntity entity, @NonNull final String message) {
        // Failed loads are dropped, and message is not used. A success is rendered in
        // onEventMainThread, not here, so only a presenter registered with EventBus draws it.
        if (view == null || !success) {
            return;
        }
        EventBus.getDefault().post(new VehicleLocationEvent(entity));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (view == null) {
            return;
        }
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // Loads at once, then re-posts itself every refreshIntervalMs. The chain stops when
        // serialNumber is empty, and onPause cancels it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                final String deviceNo = vehicleDevice.serialNumber;
                if (StringUtils.isNonNull(deviceNo)) {
                    vehicleLocationModel.loadLastLocation(deviceNo, VehicleTracePresenter.this);
                    handler.postDelayed(this, refreshIntervalMs);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (view != null && handler != null) {
            // Clears every pending callback, ending the poll chain; the next onResume starts a new
            // chain with an immediate load.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onStart() {
        if (view != null) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        // Guarded with isRegistered because onStart registers only when a view is attached.
        if (view != null && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void onLocationClicked() {
        if (view == null) {
            return;
        }
        // Leaving flex mode comes first, so the toggle below sees only the plain follow state.
        if (followNoCenter) {
            followNoCenter = false;
            view.showFlexState(false);
        }

        // Turning following off stops phone tracking, hides the phone marker and returns to the
        // vehicle. Turning it on follows the phone centered, with its marker at the last BD09 fix.
        // Both set polling to 20 s.
        if (following) {
            following = false;
            locationClient.setMode(TrackMode.INVALID);
            locationClient.pause();
            refreshIntervalMs = 20 * 1000L;

            view.showLocationState(false);
            view.setMarkerVisible(false);
            if (lastLatLng != null) {
                view.moveToLocation(lastLatLng);
            }

        } else {
            following = true;
            locationClient.setMode(TrackMode.FOLLOW_WITH_CENTER);
            refreshIntervalMs = 20 * 1000L;

            view.showLocationState(true);

            final LatLng currLatLng = locationClient.getLastLatLng(CoordType.BD09LL);
            if (currLatLng != null) {
                view.updateMarker(currLatLng);
                view.moveToLocation(currLatLng);
                view.setMarkerVisible(true);
            }
        }
    }

    @Override
    public void onFlexClicked() {
        if (view == null) {
            return;
        }
        // Leaving flex mode: while still following, the map returns to centered follow on the
        // phone; otherwise tracking stops and the map goes back to the vehicle.
        if (followNoCenter) {
            followNoCenter = false;
            view.showFlexState(false);

            if (following) {
                locationClient.setMode(TrackMode.FOLLOW_WITH_CENTER);
                view.showLocationState(true);
                final LatLng latLng = locationClient.getLastLatLng(CoordType.BD09LL);
                if (latLng != null) {
                    view.moveToLocation(latLng);
                }
            } else {
                locationClient.setMode(TrackMode.INVALID);
                refreshIntervalMs = 20 * 1000;

                view.showLocationState(false);
                view.setMarkerVisible(false);
                if (lastLatLng != null) {
                    view.moveToLocation(lastLatLng);
                }
            }

        } else {
            // The 60 s poll is set only when not already following, before flex mode turns
            // following on.
            if (!following) {
                refreshIntervalMs = 60 * 1000;
            }
            final LatLng currLatLng = locationClient.getLastLatLng(CoordType.BD09LL);
            // Flex mode needs both positions. With the vehicle and the phone known, it follows
            // without centering and zooms so both fit. Without a phone fix it only sets NORMAL
            // mode, and without a vehicle position it shows loading.
            if (lastLatLng != null) {
                if (currLatLng != null) {
                    followNoCenter = true;
                    following = true;
                    view.setMarkerVisible(true);
                    locationClient.setMode(TrackMode.FOLLOW_NO_CENTER);

                    view.updateMarker(currLatLng);

                    view.showLocationState(true);
                    view.showFlexState(true);
                    view.zoomToFit(lastLatLng, currLatLng);
                } else {
                    locationClient.setMode(TrackMode.NORMAL);
                }
            } else {
                view.showVehicleLoading();
            }
        }
    }

    @Override
    public void onNavigationClicked() {
        if (view == null) {
            return;
        }
        // The phone's last GCJ02 fix is the navigation start. Without one, permission is
        // requested; with no navigation app options, the map is reported unsupported.
        final LatLng latLng = locationClient.getLastLatLng(CoordType.GCJ02);
        if (latLng != null) {
            currentLatLng = latLng;
            final List<String> options = MapNavigationHelper.getOptions(DeviceInfo.getContext());
            if (CommonUtils.isEmpty(options)) {
                view.showMapUnsupported();
            } else {
                view.showOptionsDialog(options);
            }
        } else {
            view.requestLocationPermission();
        }
    }

    @Override
    public void onTitleBarClicked() {
        if (view != null) {
            view.openContrail(vehicleDevice);
        }
    }


    /**
     * No threadMode is set, so EventBus delivers on the thread that posts in onLastLocationLoaded.
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(VehicleLocationEvent event) {
        if (view == null) {
            return;
        }
        final VehicleLocationEntity entity = event.getEntity();
        if (entity != null) {
            updateLocation(entity);
        }
    }

    @SuppressWarnings("all")
    private void updateLocation(VehicleLocationEntity entity) {
        this.locationEntity = entity;
        // online counts as online when nonzero, pStatus counts as located only at 1, and the
        // vehicle is operable unless the device is shared.
        boolean remoteOnline = 0 != entity.online;
        boolean remoteLocated = 1 == entity.pStatus;
        boolean remoteOperable = !isDeviceShared();
        //显示车辆信息
        view.showVehicleInfo(entity, remoteLocated, remoteOperable);
        //显示车辆位置
        final LatLng latLng = LocationUtils.getBLatLng(entity);
        view.showVehicleMarker(latLng, remoteOnline);
        //移动到最后位置
        if (!followNoCenter && !following) {
            view.moveToLocation(latLng);
        }
        // Compared with the previous position before that is replaced, so a move of 10 m or more
        // is seen.
        requestAddress(latLng);
        lastLatLng = latLng;
    }

    private void requestAddress(@NonNull LatLng latLng) {
        if (isMovedFarEnough(latLng) || isLocateTimeout()) {
            ReverseGeocoder.reverseGeocode(latLng, this);
        }
    }

    private boolean isMovedFarEnough(LatLng latLng) {
        // A null lastLatLng makes the first update always geocode.
        return lastLatLng == null || DistanceUtil.getDistance(lastLatLng, latLng) >= 10.0;
    }

    private boolean isDeviceShared() {
        // With no vehicleDevice, the device counts as not shared, so the vehicle shows as
        // operable.
        return vehicleDevice != null && 1 != vehicleDevice.protocolType;
    }

    private boolean isLocateTimeout() {
        final long currentTimeMillis = System.currentTimeMillis();
        // lastGeocodeTime starts at 0, so this is true until the first geocode result arrives.
        return currentTimeMillis - lastGeocodeTime >= 10 * 1000;
    }

}
