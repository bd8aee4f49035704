/*
 * Shows one vehicle alert on a map, with no confirm or cancel actions. onCreate reads the alert
 * from the launching intent, sets the title from a cached record or starts a remote record load,
 * and converts the alert coordinates. startLocating then draws the vehicle, the user's position
 * and finally the alert marker, without moving the camera. Vehicle positions from loadLastLocation
 * update the marker and may trigger a reverse geocode, throttled by distance and time.
 * startLocating and onRecordLoaded read the message stored by onCreate.
 */
package com.sybetor.electrombile.mvp.vehiclealert;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.sybetor.electrombile.api.entity.MessageEntity;
import com.sybetor.electrombile.api.entity.VehicleLocationEntity;
import com.sybetor.electrombile.api.entity.VehicleRecordEntity;
import com.sybetor.electrombile.enums.NotifyType;
import com.sybetor.electrombile.map.CoordinateUtils;
import com.sybetor.electrombile.map.geocode.ReverseGeocoder;
import com.sybetor.electrombile.map.listener.ReverseGeocodeCallback;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.contract.VehicleRecordContract;
import com.sybetor.electrombile.model.contract.VehicleTrackContract;
import com.sybetor.electrombile.model.location.LocationUtils;
import com.sybetor.electrombile.mvp.base.BaseMapPresenter;
import com.sybetor.library.utils.StringUtils;

import dagger.Lazy;

import javax.inject.Inject;

/**
 * 预警界面
 */
class VehicleAlertNormalPresenter extends BaseMapPresenter<VehicleAlertNormalDi.VehicleAlertNormalView>
        implements
        ReverseGeocodeCallback,
        VehicleTrackContract.LocationCallback,
        VehicleRecordContract.RecordCallback,
        VehicleAlertNormalDi.VehicleAlertPresenter {


    /**
     * Queried synchronously in startLocating so a cached vehicle position appears before the
     * remote load returns.
     */
    @Inject
    UserVehicleContract locationRepository;
    @Inject
    VehicleTrackContract alertModel;
    /**
     * Only resolved when onCreate finds no cached record.
     */
    @Inject
    Lazy<VehicleRecordContract> recordModelLazy;
    /**
     * Null until onCreate stores the intent's alert; stays null if the intent carries none.
     */
    private MessageEntity message;
    private LatLng alertLocation;
    private LatLng lastLocation;
    /**
     * Starts at 0, so the staleness test passes for the first geocode.
     */
    private long lastGeocodeTime;

    /**
     * Skips the request only when the vehicle moved less than 10 m and the last result is under 10
     * s old. For example, a 15 m move after 3 s still geocodes.
     */
    private void requestGeocode(@NonNull LatLng current) {
        if (hasMovedSignificantly(current) || isLocationStale()) {
            ReverseGeocoder.reverseGeocode(current, this);
        }
    }

    private boolean hasMovedSignificantly(LatLng current) {
        // 10米之内，不刷新反地理编码
        return lastLocation == null || DistanceUtil.getDistance(lastLocation, current) >= 10.0;
    }

    private boolean isLocationStale() {
        // 10秒内，不刷新反地理编码
        return System.currentTimeMillis() - lastGeocodeTime >= 10 * 1000L;
    }

    @Override
    public void onMapTypeChanged(int mapType) {
        super.onMapTypeChanged(mapType);
        if (this.view != null) {
            if (mapType == 1) {
                this.view.setTracking(true);
            } else {
                this.view.setTracking(false);
            }
        }
    }

    /**
     * Differs from VehicleAlertForSZPresenter in order: the vehicle comes first, then the user's
     * position, then the alert marker, and the map is not centred on the alert.
     */
    @Override
    public void startLocating(@NonNull Context context) {
        super.startLocating(context);
        if (this.view != null) {
            if (this.message != null) {
                String serialNumber = this.message.serialNumber;
                if (StringUtils.isNonNull(serialNumber)) {
                    // The result arrives asynchronously in onLastLocationLoaded and may replace
                    // the cached marker and address shown below.
                    this.alertModel.loadLastLocation(serialNumber, this);
                    VehicleLocationEntity location = this.locationRepository.findVehicleLocation(serialNumber);
                    if (location != null) {
                        this.lastLocation = LocationUtils.getBLatLng(location);
                        this.view.showVehicleMarker(this.lastLocation);
                        this.view.showAddress(location.getLastAddress());
                    }
                }
            }

            LatLng current = this.locationClient.getLastLatLng(CoordType.BD09LL);
            if (current != null) {
                this.view.updateMarker(current);
            }

            // Drawn only when onCreate parsed the coordinates; message is always non-null whenever
            // alertLocation is set.
            if (this.alertLocation != null) {
                String radius = NotifyType.fromOrdinal(this.message.type).label;
                String text = this.message.content;
                this.view.showAlertMarker(this.alertLocation, radius, text);
            }

        }
    }

    /**
     * Unlike VehicleAlertForSZPresenter, no tryLazyLoad follows. The whole lookup and parse run in
     * one try block, so a failure leaves alertLocation null and skips the broke address.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, Intent activityIntent) {
        super.onCreate(savedInstanceState, activityIntent);
        if (this.view != null) {
            this.message = activityIntent.getParcelableExtra("EXTRA_INTENT_KEY");
            if (this.message != null) {
                try {
                    String serialNumber = this.message.serialNumber;
                    VehicleRecordEntity record = this.dataManagerLazy.get().findVehicleRecord(serialNumber);
                    if (record != null) {
                        String title = LocationUtils.getVehicleTitle(record);
                        // 标题
                        title = TextUtils.isEmpty(title) ? serialNumber : title;
                        this.view.showTitle(title);
                    } else {
                        this.recordModelLazy.get().loadRecord(serialNumber, this);
                    }

                    String alertLatLngString = this.message.latAndLng;
                    String brokeAddress = this.message.brokeAddress;

                    // Expects "lat,lng": "22.5,113.9" parses to latitude 22.5 and longitude 113.9,
                    // and convertFromGps then maps the point to map coordinates. Missing parts
                    // throw and are caught below.
                    String[] locations = alertLatLngString.split(",");
                    double latitude = Double.parseDouble(locations[0]);
                    double longitude = Double.parseDouble(locations[1]);
                    this.alertLocation = CoordinateUtils.convertFromGps(new LatLng(latitude, longitude));

                    this.view.showBrokeAddress(brokeAddress);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onResult(@NonNull Pair<LatLng, ReverseGeoCodeResult> pair) {
        if (this.view != null) {
            // Set even when no result came back, so a failed lookup still counts as a recent
            // geocode for the staleness test.
            this.lastGeocodeTime = System.currentTimeMillis();
            if (pair.second != null) {
                String address = ReverseGeocoder.formatAddress(pair.second);
                this.view.showAddress(address);
            }
        }
    }

    @Override
    public void onLocationChanged(@NonNull BDLocation location) {
        // Moves only the user's marker.
        super.onLocationChanged(location);
        if (this.view != null) {
            LatLng current = this.locationClient.getLastLatLng(CoordType.BD09LL);
            if (current != null) {
                this.view.updateMarker(current);
            }
        }
    }

    @Override
    public void onError(@NonNull String error) {
    }

    @Override
    public void onLastLocationLoaded(boolean success, VehicleLocationEntity location, @NonNull String resultMsg) {
        // Failures are ignored. lastLocation is updated before requestGeocode, so the distance
        // test compares the point with itself and only staleness decides.
        if (this.view != null && success) {
            // 坐标转换
            LatLng baiduLatLng = LocationUtils.getBLatLng(location);
            this.lastLocation = baiduLatLng;
            this.view.showVehicleMarker(baiduLatLng);
            requestGeocode(baiduLatLng);
        }
    }

    /**
     * Caches a successfully loaded record for later onCreate calls, and falls back to the serial
     * number when loading fails or the title is empty.
     */
    @Override
    public void onRecordLoaded(boolean success, VehicleRecordEntity record, @NonNull String resultMsg) {
        if (this.view != null) {
            // 标题
            String title = null;
            if (success) {
                this.dataManagerLazy.get().saveVehicleRecord(record);
                title = LocationUtils.getVehicleTitle(record);
            }
            title = TextUtils.isEmpty(title) ? this.message.serialNumber : title;
            this.view.showTitle(title);
        }
    }


}
