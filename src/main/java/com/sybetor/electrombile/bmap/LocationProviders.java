/*
 * Hands the map screens one shared LocationProvider, built on the first getProvider call, which
 * passes both of its calls on to LocationManager's single instance using the context DeviceInfo
 * returns. Fixes for a request come back through a listener that forwards each one to the caller's
 * callback.
 */
package com.sybetor.electrombile.bmap;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.baidu.location.BDLocation;
import com.sybetor.electrombile.map.listener.LocationListener;
import com.sybetor.electrombile.map.location2.LocationManager;
import com.sybetor.electrombile.model.location.DeviceInfo;

/**
 * Hands out the app's location provider, which runs on the shared LocationManager with the
 * application context.
 */
public final class LocationProviders {

    private LocationProviders() {
    }

    public static LocationProvider getProvider() {
        return InstanceHolder.INSTANCE;
    }

    private static final class ManagerLocationProvider implements LocationProvider {

        @Nullable
        @Override
        public BDLocation getLastLocation() {
            return LocationManager.getInstance().getLastKnownLocation(DeviceInfo.getContext());
        }

        @Override
        public void requestLocation(@NonNull final LocationCallback callback, boolean oneShot) {
            // Each call wraps the callback in a new listener and passes oneShot through unchanged.
            LocationManager.getInstance().requestLocation(DeviceInfo.getContext(), oneShot, new LocationListener() {
                @Override
                public void onLocationReceived(@NonNull BDLocation location) {
                    callback.onGetBdLocationResult(location);
                }
            });
        }
    }

    /**
     * Class initialization runs on first access, so INSTANCE is created once, on the first
     * getProvider call, with no explicit locking.
     */
    private static class InstanceHolder {
        private static final LocationProvider INSTANCE = new ManagerLocationProvider();
    }
}
