/*
 * Loads a vehicle's track for a time range and turns it into map drawing, a summary and start and
 * end addresses. loadTrail asks the track model, which answers through onTrackLoaded. A successful
 * list goes to TrackHelper, with this presenter as its TrackCallback. onTrackReady draws the
 * result and starts reverse geocoding, which ends in onSuccess. startLatLng and endLatLng carry
 * the trail's end points from onTrackReady to onSuccess. onCreate must run before loadTrail,
 * because it stores the device that loadTrail reads.
 */
package com.sybetor.electrombile.mvp.vehiclecontrail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.sybetor.electrombile.api.entity.VehicleLocationEntity;
import com.sybetor.electrombile.bean.ContrailDetailInfo;
import com.sybetor.electrombile.bean.VehicleDeviceDTO;
import com.sybetor.electrombile.map.listener.GeocodeCallback;
import com.sybetor.electrombile.map.geocode.ReverseGeocoder;
import com.sybetor.electrombile.model.contract.VehicleTrackContract;
import com.sybetor.electrombile.model.contract.VehicleTrackContract.LocationListCallback;
import com.sybetor.electrombile.model.location.TrackHelper;
import com.sybetor.electrombile.model.location.TrackHelper.TrackCallback;
import com.sybetor.electrombile.mvp.base.BaseMapPresenter;
import com.sybetor.electrombile.mvp.vehiclecontrail.VehicleContrailContract.VehicleContrailPresenter;
import com.sybetor.electrombile.mvp.vehiclecontrail.VehicleContrailContract.VehicleContrailView;
import com.sybetor.library.utils.DateUtils;
import com.sybetor.library.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

class VehicleContrailPresenterImpl extends BaseMapPresenter<VehicleContrailView>
        implements GeocodeCallback, LocationListCallback, TrackCallback,VehicleContrailPresenter {

    /**
     * Set by DaggerVehicleContrailComponent when the presenter is bound, before any trail is
     * loaded.
     */
    @Inject
    VehicleTrackContract trailModel;

    private VehicleDeviceDTO device;
    /**
     * Hold the first and last trail points so that onSuccess can look up their addresses in the
     * geocoding result map. A later trail with fewer than two points leaves the previous values in
     * place.
     */
    private LatLng startLatLng, endLatLng;

    /**
     * Map type 1 checks the satellite toggle; every other type unchecks it.
     */
    @Override
    public void onMapTypeChanged(int type) {
        super.onMapTypeChanged(type);
        if (view != null) {
            if (type == 1) {
                view.setSatelliteChecked(true);
            } else {
                view.setSatelliteChecked(false);
            }
        }
    }

    @Override
    public void loadTrail(long startTime, long endTime) {
        if (view != null) {
            view.showProgress();
            int equModel = device.equModel;
            String serialNumber = device.serialNumber;
            trailModel.loadTrack(serialNumber, String.valueOf(equModel), String.valueOf(startTime),
                    String.valueOf(endTime), this);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        // Stores the device read from the launching intent under "EXTRA_KEY_VEHICLE_DEVICE_DTO";
        // loadTrail reads its serialNumber and equModel.
        device = intent.getParcelableExtra("EXTRA_KEY_VEHICLE_DEVICE_DTO");
    }

    @Override
    public void onTrackLoaded(boolean success, List<VehicleLocationEntity> positions, @NonNull String message) {
        if (view != null) {
            if (success) {
                // Progress is not hidden on this branch; onTrackReady and onTrackError hide it.
                TrackHelper.loadTrack(positions, VehicleContrailPresenterImpl.this);
            } else {
                view.hideProgress();
                view.showMessage(message);
            }
        }
    }

    @Override
    public void onTrackError(@NonNull String message) {
        if (view != null) {
            view.hideProgress();
            view.showMessage(message);
        }
    }

    @Override
    public void onTrackReady(@NonNull ContrailDetailInfo trackInfo) {
        if (view != null) {
            view.hideProgress();
            List<LatLng> latLngs = trackInfo.getLatLngList();
            int size = latLngs.size();
            // A trail needs at least two points to have distinct start and end markers; with zero
            // or one point the empty state is shown instead.
            if (size >= 2) {
                //绘制轨迹、更新边界
                view.drawTrail(latLngs);
                LatLngBounds bounds = trackInfo.buildBounds();
                view.zoomToBounds(bounds);

                startLatLng = latLngs.get(0);
                endLatLng = latLngs.get(latLngs.size() - 1);

                //显示起点及终点
                view.showStartMarker(startLatLng);
                view.showEndMarker(endLatLng);

                //显示里程及时间
                double mileage = trackInfo.getMileage();
                String startDateText = trackInfo.getStartPointDate();
                String endDateText = trackInfo.getEndPointDate();

                // Each point date is parsed with the pattern yyyy-MM-dd HH:mm:ss and reduced to
                // hours and minutes by DateUtils.getHm. If parsing fails, the summary is skipped,
                // but the geocoding below still runs.
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                    Date startDate = sdf.parse(startDateText);
                    Date endDate = sdf.parse(endDateText);
                    String startTime = DateUtils.getHm(startDate.getTime());
                    String endTime = DateUtils.getHm(endDate.getTime());
                    // Mileage is divided by 1000, so a mileage of 2500 is shown as 2.5.
                    view.showTrailSummary(mileage/1000, startTime, endTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //逆地理编码
                ReverseGeocoder.reverseGeocodeAll(new LatLng[]{startLatLng, endLatLng}, this);
            } else {
                view.showContrailEmpty();
            }
        }
    }

    @Override
    public void onSuccess(@NonNull Map<LatLng, ReverseGeoCodeResult> sortedResults) {
        if (view != null) {
            //请求完成
            String startLocation = null, endLocation = null;
            if (startLatLng != null) {
                startLocation = ReverseGeocoder.formatAddress(sortedResults.get(startLatLng));
            }
            if (endLatLng != null) {
                endLocation = ReverseGeocoder.formatAddress(sortedResults.get(endLatLng));
            }
            if (StringUtils.isNonNull(startLocation, endLocation)) {
                view.showAddresses(startLocation, endLocation);
            }
        }
    }

    @Override
    public void onError(@NonNull String message) {
    }
}
