/*
 * Presenter for the limit-speed screen. onCreate loads the current limit from the server cache
 * (type 1, keyed by serial number), falling back to the local CacheManager value when loading or
 * parsing fails. setLimitSpeed stores pendingSpeed and sends a LIMIT_SPEED command over the TCP
 * repository with itself as the callback. A server refusal arrives in onCommandAccepted, while a
 * device acknowledgement in onDeviceReply commits pendingSpeed and writes it to both caches.
 */
package com.sybetor.electrombile.mvp.vehiclelimitspeed;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.sybetor.electrombile.api.entity.NetCacheEntity;
import com.sybetor.electrombile.bean.VehicleDeviceDTO;
import com.sybetor.electrombile.enums.RemoteCommand;
import com.sybetor.electrombile.model.bean.BirdTcpCmdEntity;
import com.sybetor.electrombile.model.contract.NetCacheContract;
import com.sybetor.electrombile.model.contract.TcpCommandContract;
import com.sybetor.electrombile.model.location.CacheManager;
import com.sybetor.electrombile.mvp.base.BasePresenter;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 描述: 限速设置Presenter
 */

class VehicleLimitSpeedPresenter extends BasePresenter<VehicleLimitSpeedContract.View2>
        implements NetCacheContract.NetCacheLoadCallback, NetCacheContract.NetCacheSaveCallback, TcpCommandContract.TcpCommandCallback, VehicleLimitSpeedContract.Presenter {

    @Inject
    @Named("Bird")
    TcpCommandContract<BirdTcpCmdEntity> repository;
    @Inject
    NetCacheContract commandRepository;
    private VehicleDeviceDTO vehicleDevice;
    /**
     * Committed limit, where 100 means no limit. Only a cache load or a device acknowledgement
     * changes it.
     */
    private int currentSpeed = 100;
    /**
     * Held until the device replies. A second setLimitSpeed before then overwrites it, so an
     * acknowledgement commits whichever speed was set last.
     */
    private int pendingSpeed;

    @Override
    public void onCacheLoaded(boolean successful, NetCacheEntity entity, @NonNull String cacheKey) {
        if (null != view) {
            view.hideProgress();
            final String serialNumber = vehicleDevice.serialNumber;
            int limitSpeed;
            if (successful) {
                try {
                    // A non-numeric or null cacheValue throws NumberFormatException, and a null
                    // entity throws NullPointerException; both fall back to the local value.
                    // Example: "70" gives 70, which is also saved locally.
                    limitSpeed = Integer.valueOf(entity.cacheValue);
                    CacheManager.saveLimitSpeed(serialNumber, limitSpeed);
                } catch (Exception e) {
                    limitSpeed = CacheManager.getLimitSpeed(serialNumber);
                    e.printStackTrace();
                }
            } else {
                limitSpeed = CacheManager.getLimitSpeed(serialNumber);
            }
            currentSpeed = limitSpeed;
            view.showSpeed(currentSpeed);

        }
    }

    @Override
    public void onCacheSaved(boolean successful, @NonNull String cacheKey) {
        if (null != view) {
            view.hideProgress();
            view.showSyncResult(successful);
        }
    }

    @Override
    public void onCommandAccepted(boolean accepted, String command, String content) {
        // Only LIMIT_SPEED commands the server refused are handled here. Other commands, and an
        // accepted one (its device reply follows), are ignored.
        if (null != view && RemoteCommand.LIMIT_SPEED.name().equals(command) && !accepted) {
            view.hideProgress();
            view.showFailure();
        }
    }

    @Override
    public void onDeviceReply(boolean acknowledged, String command, String error) {
        if (null != view && RemoteCommand.LIMIT_SPEED.name().equals(command)) {
            // A device acknowledgement commits pendingSpeed and stores it in the server cache,
            // keyed by serial number, and locally. Type "1" matches the type loaded in onCreate.
            if (acknowledged) {
                currentSpeed = pendingSpeed;
                final String serialNumber = vehicleDevice.serialNumber;
                NetCacheEntity entity = new NetCacheEntity();
                entity.cacheKey = serialNumber;
                entity.type = String.valueOf(1);
                entity.cacheValue = String.valueOf(currentSpeed);
                commandRepository.saveNetCache(entity, this);
                CacheManager.saveLimitSpeed(serialNumber, currentSpeed);
                view.showSuccess();
            } else {
                view.showFailure();
            }
            // Runs for both outcomes, so a failure puts the committed value back over the label
            // that onSpeedPicked set.
            view.showSpeed(currentSpeed);

        }
    }

    @Override
    public void setLimitSpeed(int speed) {
        if (null != view) {
            view.showProgress();
            pendingSpeed = speed;
            final String command = RemoteCommand.LIMIT_SPEED.name();
            BirdTcpCmdEntity entity = RemoteCommand.LIMIT_SPEED.buildCommand();
            // 100 is sent as the parameter "0"; every other value is sent as its decimal text, for
            // example 70 becomes "70".
            entity.setParameter(speed == 100 ? "0" : String.valueOf(speed));
            final String serialNumber = vehicleDevice.serialNumber;
            final String authCode = vehicleDevice.authorizationPsw;
            repository.sendCommand(serialNumber, authCode, entity, command, this);
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState, @NonNull Intent intent) {
        super.onCreate(savedInstanceState, intent);
        vehicleDevice = intent.getParcelableExtra("EXTRA_KEY_VEHICLE_DEVICE_DTO");
        if (null != view) {
            final String serialNumber = vehicleDevice.serialNumber;
            view.showProgress();
            // Cache type 1 is the same entry that onDeviceReply writes.
            commandRepository.loadNetCache(serialNumber, 1, this);
        }
    }
}
