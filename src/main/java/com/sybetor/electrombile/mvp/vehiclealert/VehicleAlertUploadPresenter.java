package com.sybetor.electrombile.mvp.vehiclealert;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.sybetor.electrombile.api.entity.MessageEntity;
import com.sybetor.electrombile.api.entity.VehicleLocationEntity;
import com.sybetor.electrombile.api.entity.VehicleRecordEntity;
import com.sybetor.electrombile.map.geocode.ReverseGeocoder;
import com.sybetor.electrombile.map.listener.ReverseGeocodeCallback;
import com.sybetor.electrombile.map.location.LocationProvider;
import com.sybetor.electrombile.map.location2.TrackMode;
import com.sybetor.electrombile.model.contract.MessageContract;
import com.sybetor.electrombile.model.contract.VehicleRecordContract;
import com.sybetor.electrombile.model.contract.VehicleTrackContract;
import com.sybetor.electrombile.model.location.LocationUtils;
import com.sybetor.electrombile.mvp.base.BaseMapPresenter;

import dagger.Lazy;

import javax.inject.Inject;

/**
 * Shows the vehicle and the user on the map and uploads the alert message (status 2, as the SZ
 * alert page does) once the user's position is known. The message comes from the fragment
 * arguments under "EXTRA_INTENT_KEY"; without one only the current vehicle is shown.
 */
class VehicleAlertUploadPresenter extends BaseMapPresenter<VehicleAlertUploadContract.VehicleAlertView>
        implements VehicleAlertUploadContract.UploadPresenter,
        VehicleTrackContract.LocationCallback,
        VehicleRecordContract.RecordCallback,
        MessageContract.MessageReadCallback,
        ReverseGeocodeCallback {

    @Inject
    VehicleTrackContract trackModel;
    @Inject
    Lazy<VehicleRecordContract> recordModelLazy;
    @Inject
    Lazy<MessageContract> messageModelLazy;

    private MessageEntity message;
    private String serialNumber;
    private LatLng userLatLng;
    private LatLng vehicleLatLng;

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        if (view != null) {
            message = intent.getParcelableExtra("EXTRA_INTENT_KEY");
            serialNumber = message != null ? message.serialNumber
                    : dataManagerLazy.get().getCurrentUser().serialNumber;
            // A cached record names the vehicle at once; otherwise onRecordLoaded does.
            VehicleRecordEntity record = dataManagerLazy.get().findVehicleRecord(serialNumber);
            if (record != null) {
                String title = LocationUtils.getVehicleTitle(record);
                view.setVehicleAlias(TextUtils.isEmpty(title) ? serialNumber : title);
            } else {
                recordModelLazy.get().loadRecord(serialNumber, this);
            }
            // Only a message not yet handled can be uploaded.
            if (message == null || message.uploadStatus != 0) {
                view.hideMessageHandle();
            }
        }
    }

    /**
     * Sets the map up and shows what is known: the user's last position at once, the vehicle's
     * when it has loaded. The user is located again only after the location dialog.
     */
    @Override
    public void startLocating(@NonNull Context context) {
        locationClient = new LocationProvider(context, TrackMode.NORMAL);
        locationClient.addListener(this);
        if (view != null) {
            view.clearMarker();
            LatLng latLng = locationClient.getLastLatLng(CoordType.BD09LL);
            if (latLng != null) {
                showUser(latLng);
            }
            trackModel.loadLastLocation(serialNumber, this);
        }
    }

    /**
     * Only the user's marker follows the position; the base's own marker is not used here.
     */
    @Override
    public void onPositionChanged(@NonNull LatLng latLng, boolean centerMap) {
        if (view != null) {
            showUser(latLng);
        }
    }

    private void showUser(LatLng latLng) {
        userLatLng = latLng;
        view.showUserLocation(latLng);
        showBounds();
    }

    /**
     * Fits the map to the user and the vehicle once both are known.
     */
    private void showBounds() {
        if (userLatLng != null && vehicleLatLng != null) {
            view.moveToBounds(new LatLngBounds.Builder().include(userLatLng).include(vehicleLatLng).build());
        }
    }

    @Override
    public void onLastLocationLoaded(boolean success, VehicleLocationEntity vehicleLocation, @NonNull String message) {
        if (view != null) {
            if (success && vehicleLocation != null) {
                vehicleLatLng = LocationUtils.getBLatLng(vehicleLocation);
                view.showVehicleLocation(vehicleLatLng);
                ReverseGeocoder.reverseGeocode(vehicleLatLng, this);
                showBounds();
            } else {
                view.showMessage(message);
            }
        }
    }

    @Override
    public void onResult(@NonNull Pair<LatLng, ReverseGeoCodeResult> result) {
        if (view != null && result.second != null) {
            view.setVehicleAddress(ReverseGeocoder.formatAddress(result.second));
        }
    }

    /**
     * The address shown before stays.
     */
    @Override
    public void onError(@NonNull String errorMessage) {
    }

    @Override
    public void onRecordLoaded(boolean success, VehicleRecordEntity record, @NonNull String message) {
        if (view != null) {
            String title = null;
            if (success) {
                dataManagerLazy.get().saveVehicleRecord(record);
                title = LocationUtils.getVehicleTitle(record);
            }
            view.setVehicleAlias(TextUtils.isEmpty(title) ? serialNumber : title);
        }
    }

    /**
     * The new map type is the other one, so from normal (1) it becomes satellite.
     */
    @Override
    public void onMapTypeChanged(int type) {
        super.onMapTypeChanged(type);
        if (view != null) {
            view.setMapTypeIcon(type == 1);
        }
    }

    @Override
    public void onUploadClicked() {
        if (view != null && message != null) {
            if (userLatLng == null) {
                view.showLocationDialog();
            } else {
                view.showProgress();
                messageModelLazy.get().markMessageRead(message.alertId, 2, this);
            }
        }
    }

    /**
     * Locates the user once and centres on the result.
     */
    @Override
    public void onLocationDialogConfirmed() {
        if (locationClient != null) {
            locationClient.setMode(TrackMode.ONCE_WITH_CENTER);
        }
    }

    /**
     * A successful upload is written into the message and handed to the host, which returns it as
     * its result.
     */
    @Override
    public void onMessageRead(int state, boolean success, @NonNull String resultMsg) {
        if (view != null) {
            view.hideProgress();
            view.showMessage(resultMsg);
            if (success) {
                message.uploadStatus = state;
                VehicleAlertContract.VehicleAlertView host = (VehicleAlertContract.VehicleAlertView) view.getViewContract();
                if (host != null) {
                    host.handleMessage(message);
                }
                view.hideMessageHandle();
            }
        }
    }
}
