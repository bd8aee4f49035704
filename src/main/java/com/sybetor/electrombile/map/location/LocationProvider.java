/*
 * Adapts updates from the LocationManager singleton to LocationPositionListeners according to a
 * TrackMode. setMode stores the mode and asks the manager for updates with this object as
 * receiver; onLocationReceived then uses the current mode to decide whether listeners also get a
 * BD09LL position and whether the map is centred. pause and resume drop and re-request updates
 * while keeping mode and listeners; destroy clears everything.
 */
package com.sybetor.electrombile.map.location;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.model.LatLng;
import com.sybetor.electrombile.map.CoordinateUtils;
import com.sybetor.electrombile.map.listener.LocationListener;
import com.sybetor.electrombile.map.listener.LocationPositionListener;
import com.sybetor.electrombile.map.location2.LocationManager;
import com.sybetor.electrombile.map.location2.TrackMode;

import java.util.Stack;

public final class LocationProvider implements LocationListener {
    private Context context;
    /**
     * Created lazily by addListener and iterated in insertion order; a listener added twice is
     * notified twice.
     */
    private Stack<LocationPositionListener> listeners;
    private TrackMode mode;

    public LocationProvider(@NonNull Context context, TrackMode mode) {
        // Keeps only the application context rather than the caller's; nothing is requested until
        // setMode or resume.
        this.context = context.getApplicationContext();
        this.mode = mode;
    }

    @Nullable
    public LatLng getLastLatLng(@NonNull CoordType targetType) {
        LatLng latLng = null;
        BDLocation location = LocationManager.getInstance().getLastKnownLocation(context);
        if (location != null) {
            latLng = new LatLng(location.getLatitude(), location.getLongitude());
            // The stored location is returned as is for GCJ02; every other target, not only
            // BD09LL, goes through convertFromCommon.
            if (CoordType.GCJ02 != targetType) {
                latLng = CoordinateUtils.convertFromCommon(latLng);
            }
        }
        return latLng;
    }

    public void unregister() {
        LocationManager.getInstance().removeListener(this);
    }

    @Override
    public void onLocationReceived(@NonNull BDLocation location) {
        // NORMAL reports no position: its first update switches it to INVALID. ONCE and FOLLOW
        // modes report a position on every update, with centerMap true only for the WITH_CENTER
        // modes.
        if (TrackMode.NORMAL == mode) {
            mode = TrackMode.INVALID;
        } else if (TrackMode.INVALID != mode) {
            boolean centerMap =
                    TrackMode.ONCE_WITH_CENTER == mode || TrackMode.FOLLOW_WITH_CENTER == mode;
            LatLng latLng = LocationManager.convertLocation(location, CoordType.BD09LL);
            if (listeners != null) {
                for (LocationPositionListener listener : listeners) {
                    listener.onPositionChanged(latLng, centerMap);
                }
            }
        }
        // Raw locations reach every listener on every update whatever the mode, after any position
        // callback.
        if (listeners != null) {
            for (LocationPositionListener listener : listeners) {
                listener.onLocationChanged(location);
            }
        }
    }

    public void addListener(LocationPositionListener listener) {
        if (listeners == null) listeners = new Stack<>();
        listeners.add(listener);
    }

    public void setMode(@NonNull TrackMode mode) {
        this.mode = mode;
        // NORMAL and ONCE modes pass true to requestLocation, FOLLOW modes pass false; INVALID is
        // stored but requests nothing.
        if (TrackMode.NORMAL == mode ||
                    TrackMode.ONCE_WITH_CENTER == mode ||
                    TrackMode.ONCE_NO_CENTER == mode) {
            LocationManager.getInstance().requestLocation(context, true, this);
        } else if (TrackMode.FOLLOW_WITH_CENTER == mode || TrackMode.FOLLOW_NO_CENTER == mode) {
            LocationManager.getInstance().requestLocation(context, false, this);
        }
    }

    public void resume() {
        // Once NORMAL has consumed its update the mode is INVALID, so resume then requests
        // nothing.
        if (TrackMode.INVALID != this.mode) {
            setMode(this.mode);
        }
    }

    public void pause() {
        unregister();
    }

    /**
     * The instance is not for reuse afterwards: setMode and getLastLatLng would hand a null
     * context to the manager.
     */
    public void destroy() {
        unregister();
        this.context = null;
        this.listeners = null;
    }
}
