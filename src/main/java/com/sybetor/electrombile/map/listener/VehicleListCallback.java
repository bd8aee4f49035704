/*
 * Receives an OfflineMapInfo for the current city, the loacal flag and a list of OfflineMapInfo,
 * or an error message.
 */
package com.sybetor.electrombile.map.listener;

import android.support.annotation.NonNull;

import com.sybetor.electrombile.map.offline.OfflineMapInfo;

import java.util.List;

public interface VehicleListCallback {
    void onResult(@NonNull OfflineMapInfo currentCity,
            boolean loacal,
            @NonNull List<OfflineMapInfo> result);

    void onError(@NonNull String errorMessage);
}
