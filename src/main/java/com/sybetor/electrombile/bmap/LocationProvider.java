package com.sybetor.electrombile.bmap;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.baidu.location.BDLocation;

/**
 * Location source for the map screens.
 */
public interface LocationProvider {

    /**
     * The last fix the location client holds, or null when there is none yet.
     */
    @Nullable
    BDLocation getLastLocation();

    /**
     * Starts locating if needed. With oneShot the callback gets the next fix only; otherwise it
     * gets every fix.
     */
    void requestLocation(@NonNull LocationCallback callback, boolean oneShot);

    interface LocationCallback {
        void onGetBdLocationResult(BDLocation bdLocation);
    }
}
