/*
 * Presenter base for map screens. startLocating, called by the map view once the map has loaded,
 * creates a location provider, registers this presenter with it, and moves the view to the last
 * known fix. Each position update then moves the view's marker. The provider is resumed, paused
 * and destroyed along with the presenter, and onMapTypeChanged flips the view between the two map
 * types.
 */
package com.sybetor.electrombile.mvp.base;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.model.LatLng;
import com.sybetor.electrombile.map.listener.LocationPositionListener;
import com.sybetor.electrombile.map.location.LocationProvider;
import com.sybetor.electrombile.map.location2.TrackMode;

/**
 * 获取百度地图的基类
 */

public abstract class BaseMapPresenter<V extends MapContract.MapViewContract>
        extends BasePresenter<V>
        implements LocationPositionListener, MapContract.MapPresenterContract {

    protected LocationProvider locationClient;


    @CallSuper
    @Override
    public void onMapTypeChanged(int type) {
        // 1 becomes 2 and any other value becomes 1, so repeated calls toggle between the two; the
        // view treats 1 as the normal map and other values as satellite.
        if (view != null) {
            if (type == 1) {
                view.setMapType(2);
            } else {
                view.setMapType(1);
            }
        }
    }


    @Override
    public void startLocating(@NonNull Context context) {
        // A new provider is made on each call; the map views call this from onMapLoaded, which
        // unregisters itself first.
        locationClient = new LocationProvider(context, TrackMode.NORMAL);
        locationClient.addListener(this);
        // The last fix in BD09LL coordinates; when it is null the view is not moved.
        LatLng latLng = locationClient.getLastLatLng(CoordType.BD09LL);

        if (view != null && latLng != null) {
            view.clearMarker();
            view.moveToLocation(latLng);
        }
    }

    @Override
    public void onLocationChanged(@NonNull BDLocation bdLocation) {
    }

    @Override
    public void onPositionChanged(@NonNull LatLng latLng, boolean isTarget) {
        if (view != null) {
            // Every position update redraws the marker, whatever the value of isTarget.
            view.updateMarker(latLng);
        }
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        // Null until startLocating has run, and again after onDestroy.
        if (locationClient != null) {
            locationClient.resume();
        }
    }

    @CallSuper
    @Override
    public void onPause() {
        super.onPause();
        if (locationClient != null) {
            locationClient.pause();
        }
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.destroy();
            // Nulled so that a later resume or pause skips the destroyed provider.
            locationClient = null;
        }
    }
}
