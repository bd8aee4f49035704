/*
 * Receives the outcome of a batch reverse-geocode: one map from each point to its result, or one
 * error message.
 */
package com.sybetor.electrombile.map.listener;

import android.support.annotation.NonNull;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.Map;

public interface GeocodeCallback {
    void onSuccess(@NonNull Map<LatLng, ReverseGeoCodeResult> result);

    void onError(@NonNull String errorMessage);
}
