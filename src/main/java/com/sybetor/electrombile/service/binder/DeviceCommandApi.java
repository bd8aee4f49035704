package com.sybetor.electrombile.service.binder;

import android.support.annotation.NonNull;

import com.sybetor.electrombile.map.listener.OfflineUpdateListener;

/**
 * The core service's offline-map downloads, as seen through its binder. Cities are named by the
 * map SDK's city id.
 */
public interface DeviceCommandApi {

    void addListener(@NonNull OfflineUpdateListener listener);

    void removeListener(@NonNull OfflineUpdateListener listener);

    boolean startDownload(@NonNull String cityId);

    boolean pauseDownload(@NonNull String cityId);
}
