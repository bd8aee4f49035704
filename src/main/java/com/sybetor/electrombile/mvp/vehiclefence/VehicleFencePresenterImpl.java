/*
 * Drives the fence map screen from the vehicle device passed in the intent. Creation loads the
 * fence list. Its callback shows the first circular fence and then asks the track model for the
 * vehicle's last position. That callback hides the progress and, when no fence was found, opens
 * editing around the position. hasFence carries the result of the first step into the second, and
 * save and delete update it. Separately, startLocating builds a location provider that does not
 * track, and locate toggles it between following the user and idle.
 */
package com.sybetor.electrombile.mvp.vehiclefence;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Pair;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.sybetor.electrombile.api.entity.ListDataEntity;
import com.sybetor.electrombile.api.entity.VehicleFenceEntity;
import com.sybetor.electrombile.api.entity.VehicleLocationEntity;
import com.sybetor.electrombile.api.rx.BodyErrorConsumer;
import com.sybetor.electrombile.api.rx.DataTransformers;
import com.sybetor.electrombile.api.rx.SchedulerTransformers;
import com.sybetor.electrombile.api.rx.StatusTransformers;
import com.sybetor.electrombile.api.service.VehicleManageApi;
import com.sybetor.electrombile.bean.VehicleDeviceDTO;
import com.sybetor.electrombile.h.retry.DefaultRetryPolicy;
import com.sybetor.electrombile.map.location.LocationProvider;
import com.sybetor.electrombile.map.location2.TrackMode;
import com.sybetor.electrombile.model.contract.VehicleTrackContract;
import com.sybetor.electrombile.model.location.LocationUtils;
import com.sybetor.electrombile.mvp.base.BaseMapPresenter;
import com.sybetor.library.retrofit.RequestBodyFactory;

import javax.inject.Inject;

/**
 * Loads the vehicle's fence and its last position. With a fence the screen previews it; without
 * one it edits a new fence around the vehicle. Saving and deleting go to the server and switch
 * the screen between the two modes.
 */
class VehicleFencePresenterImpl extends BaseMapPresenter<VehicleFenceContract.VehicleFenceView>
        implements VehicleFenceContract.VehicleFencePresenter, VehicleTrackContract.LocationCallback {

    /**
     * VehicleFenceEntity.type of a circular fence.
     */
    private static final int FENCE_TYPE_CIRCLE = 1;

    @Inject
    VehicleManageApi api;
    @Inject
    VehicleTrackContract trackModel;

    /**
     * Set from the intent in onCreate, and every request reads its serial number. Without the
     * extra it is null, and loadFence fails on it.
     */
    private VehicleDeviceDTO vehicleDevice;
    /**
     * Whether the loaded vehicle has a fence; decides what the vehicle position is used for.
     */
    private boolean hasFence;
    /**
     * Starts false and is flipped only by locate; it matches the trace icon.
     */
    private boolean tracing;

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        // The key must match the one the starting screen used to put the extra.
        vehicleDevice = intent.getParcelableExtra("EXTRA_KEY_VEHICLE_DEVICE_DTO");
        loadFence();
    }

    private String getToken() {
        return dataManagerLazy.get().getToken();
    }

    private void loadFence() {
        if (view != null) {
            // On success the progress stays up through both the fence request and the
            // last-position request and is hidden only in onLastLocationLoaded.
            view.showProgress();
            addDisposable(api.getFenceList(getToken(), vehicleDevice.serialNumber)
                    .map(DataTransformers.<ListDataEntity<VehicleFenceEntity>>extractData())
                    .retryWhen(DefaultRetryPolicy.create())
                    .compose(SchedulerTransformers.<ListDataEntity<VehicleFenceEntity>>ioToMain())
                    .subscribe(this::onFencesLoaded, new BodyErrorConsumer("抱歉，获取电子围栏失败！", this) {
                        @Override
                        public void onError(String errorTip) {
                            if (view != null) {
                                view.hideProgress();
                                view.showMessage(errorTip);
                            }
                        }
                    }));
        }
    }

    /**
     * The first circular fence is shown. The vehicle position is loaded either way: as a marker
     * beside the fence, or as the centre of a new one.
     */
    private void onFencesLoaded(ListDataEntity<VehicleFenceEntity> fences) {
        if (view != null) {
            // Reset first so that each load decides the mode from this list alone.
            hasFence = false;
            if (fences.list != null) {
                // Example: for a list of A with no circle, then B and C with circles, only B is
                // shown and hasFence is set. A null or circle-free list leaves hasFence false.
                for (VehicleFenceEntity fence : fences.list) {
                    if (fence.circleFenceEntity != null) {
                        hasFence = true;
                        view.showFence(fence.fenceId, fence.circleFenceEntity);
                        break;
                    }
                }
            }
            // Called with or without a fence. This presenter is the callback, so
            // onLastLocationLoaded finishes the load.
            trackModel.loadLastLocation(vehicleDevice.serialNumber, this);
        }
    }

    @Override
    public void onLastLocationLoaded(boolean success, VehicleLocationEntity vehicleLocation, @NonNull String message) {
        if (view != null) {
            view.hideProgress();
            LatLng latLng = null;
            // A failed or empty position leaves latLng null and shows the message instead of a
            // marker.
            if (success && vehicleLocation != null) {
                latLng = LocationUtils.getBLatLng(vehicleLocation);
                view.showLocationMarker(latLng);
            } else {
                view.showMessage(message);
            }
            // Without a fence, editing starts centred on the vehicle. When the vehicle's position
            // is unknown, editing starts with a null centre and no previous fence to go back to.
            if (!hasFence) {
                view.enterEditMode(latLng, false);
            }
        }
    }

    @Override
    public void saveFence(int radius, LatLng center) {
        if (view != null) {
            view.showProgress();
            VehicleFenceEntity fence = new VehicleFenceEntity();
            fence.serialNumber = vehicleDevice.serialNumber;
            // The type is fixed to circular, and only the radius and the BD09LL centre are sent.
            // center must not be null, because its fields are read directly.
            fence.type = FENCE_TYPE_CIRCLE;
            fence.circleFenceEntity = new VehicleFenceEntity.CircleFenceEntity();
            fence.circleFenceEntity.radius = radius;
            fence.circleFenceEntity.lat = center.latitude;
            fence.circleFenceEntity.lng = center.longitude;
            // The server answers with the stored fence, and later deletes use its fenceId.
            addDisposable(api.saveFence(getToken(), RequestBodyFactory.createJsonRequestBody(fence))
                    .map(DataTransformers.<VehicleFenceEntity>extractData())
                    .retryWhen(DefaultRetryPolicy.create())
                    .compose(SchedulerTransformers.<VehicleFenceEntity>ioToMain())
                    .subscribe(this::onFenceSaved, new BodyErrorConsumer("抱歉，设置电子围栏失败！", this) {
                        @Override
                        public void onError(String errorTip) {
                            if (view != null) {
                                view.hideProgress();
                                view.showMessage(errorTip);
                            }
                        }
                    }));
        }
    }

    private void onFenceSaved(VehicleFenceEntity fence) {
        if (view != null) {
            view.hideProgress();
            hasFence = true;
            view.onFenceSetSuccess();
            // The fence shown is the server's copy, not the values just sent.
            view.showFence(fence.fenceId, fence.circleFenceEntity);
        }
    }

    @Override
    public void deleteFence(String fenceId) {
        if (view != null) {
            view.showProgress();
            JSONObject json = new JSONObject();
            // The delete body carries only the vehicle serial and the fence id.
            json.put("serialNumber", vehicleDevice.serialNumber);
            json.put("fenceId", fenceId);
            addDisposable(api.deleteFence(getToken(), RequestBodyFactory.createJsonRequestBody(json))
                    .map(StatusTransformers.extractStatus())
                    .retryWhen(DefaultRetryPolicy.create())
                    .compose(SchedulerTransformers.<Pair<Boolean, String>>ioToMain())
                    .subscribe(this::onFenceDeleted, new BodyErrorConsumer("抱歉，删除电子围栏失败！", this) {
                        @Override
                        public void onError(String errorTip) {
                            if (view != null) {
                                view.hideProgress();
                                view.showMessage(errorTip);
                            }
                        }
                    }));
        }
    }

    /**
     * After a delete the screen edits a new fence where the old one was.
     */
    private void onFenceDeleted(Pair<Boolean, String> status) {
        if (view != null) {
            view.hideProgress();
            // On a refusal the fence stays, hasFence is left unchanged, and the server's message
            // from status.second is shown.
            if (status.first) {
                hasFence = false;
                view.onFenceDeleteSuccess();
                view.enterEditMode(null, true);
            } else {
                view.showMessage(status.second);
            }
        }
    }

    /**
     * Sets the map up. Unlike the base, the map stays where the fence or the vehicle puts it; the
     * user's position is followed only after locate.
     */
    @Override
    public void startLocating(@NonNull Context context) {
        if (view != null) {
            // clearMarker runs only when a view exists, but the provider is made either way.
            view.clearMarker();
        }
        // TrackMode.INVALID keeps the new provider from moving the map until locate switches
        // following on.
        locationClient = new LocationProvider(context, TrackMode.INVALID);
        locationClient.addListener(this);
    }

    /**
     * Does nothing until the map has loaded and startLocating has made the provider.
     */
    @Override
    public void locate() {
        if (view != null && locationClient != null) {
            // Example: from off, one call sets following with centring and turns the icon on. A
            // second call pauses, sets INVALID and turns the icon off.
            tracing = !tracing;
            if (tracing) {
                locationClient.setMode(TrackMode.FOLLOW_WITH_CENTER);
            } else {
                locationClient.pause();
                locationClient.setMode(TrackMode.INVALID);
            }
            view.setTraceIcon(tracing);
        }
    }

    /**
     * While following, the map centre, and with it a fence being edited, moves with the user.
     */
    @Override
    public void onPositionChanged(@NonNull LatLng latLng, boolean centerMap) {
        // The base handling runs first. The extra move depends on centerMap from the provider, not
        // on tracing.
        super.onPositionChanged(latLng, centerMap);
        if (view != null && centerMap) {
            view.moveToLocation(latLng);
        }
    }
}
