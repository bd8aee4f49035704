/*
 * Keeps no state except the service it was built with. Command calls go to that service, while
 * offline-map calls go to the OfflineMapManager singleton rather than through the service. A
 * screen should bind only after the service's onCreate has initialised that manager.
 */
package com.sybetor.electrombile.service.binder;

import android.os.Binder;
import android.support.annotation.NonNull;

import com.sybetor.electrombile.enums.RemoteCommand;
import com.sybetor.electrombile.map.listener.OfflineUpdateListener;
import com.sybetor.electrombile.map.offline.OfflineMapManager;
import com.sybetor.electrombile.service.CoreService;

import java.util.Set;

/**
 * The binder CoreService hands to bound screens: device commands go to the service, offline-map
 * downloads to the OfflineMapManager the service has initialised.
 */
public class CoreBinder extends Binder implements PendingCommands, DeviceCommandApi {

    private final CoreService service;

    public CoreBinder(@NonNull CoreService service) {
        this.service = service;
    }

    @Override
    public Set<String> getCommands() {
        // Returns the service's live set, which shrinks as refusals and device replies arrive and
        // is emptied in onDestroy.
        return service.getPendingCommands();
    }

    @Override
    public void sendCommand(@NonNull String serialNumber, @NonNull String authCode, @NonNull RemoteCommand command) {
        service.sendCommand(serialNumber, authCode, command);
    }

    @Override
    public void addListener(@NonNull OfflineUpdateListener listener) {
        OfflineMapManager.getInstance().addListener(listener);
    }

    @Override
    public void removeListener(@NonNull OfflineUpdateListener listener) {
        OfflineMapManager.getInstance().removeListener(listener);
    }

    @Override
    public boolean startDownload(@NonNull String cityId) {
        // The result is exactly what OfflineMapManager returns for this city id.
        return OfflineMapManager.getInstance().startDownload(cityId);
    }

    @Override
    public boolean pauseDownload(@NonNull String cityId) {
        return OfflineMapManager.getInstance().pauseDownload(cityId);
    }
}
