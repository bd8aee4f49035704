/*
 * Activity base that adds a map to BaseActivity. onPrepare finds the map view by the subclass's
 * id, ties it to this activity's lifecycle and registers for the map-loaded callback, which starts
 * locating through the presenter. One location marker is kept as options plus the drawn overlay,
 * and the overlay is re-added whenever position or visibility changes. Pause, resume, save and
 * destroy are forwarded to the map view after the presenter has received them.
 */
package com.sybetor.electrombile.mvp.base;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.map.MarkerFactory;

/**
 * 裁剪出来的百度地图基类
 */

public abstract class BaseBMapActivity<C extends BaseContract.PresenterViewBinder, P extends MapContract.MapPresenterContract>
        extends BaseActivity<C, P> implements BaiduMap.OnMapLoadedCallback, MapContract.MapViewContract {


    /**
     * Null when the layout has no MapView under getMapViewId; setMapType checks for that, while
     * the move and marker methods use baiduMap directly.
     */
    protected MapView mapView;
    protected BaiduMap baiduMap;

    /**
     * Requested visibility, stored even before a marker exists, so the first updateMarker draws
     * the marker in this state.
     */
    private boolean markerVisible;
    private MarkerOptions markerOptions;
    private Marker marker;


    @CallSuper
    @Override
    public void setMapType(int type) {
        if (mapView != null) {
            // 1 selects the normal map and any other value selects satellite;
            // BaseMapPresenter.onMapTypeChanged flips between 1 and 2.
            if (type == 1) {
                baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
            } else {
                baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
            }
        }
    }

    @Override
    protected void onPrepare(Bundle savedInstanceState) {
        super.onPrepare(savedInstanceState);
        // Runs inside onPrepare, after super.onCreate and attachPresenter, so the content layout
        // must already be in place for this lookup to find the map.
        View mapView = findViewById(getMapViewId());
        if (mapView != null && mapView instanceof MapView) {
            this.mapView = (MapView) mapView;
            this.mapView.onCreate(this, savedInstanceState);
            this.baiduMap = this.mapView.getMap();
            if (this.baiduMap != null) {
                // Cleared again in onMapLoaded, so locating starts once per registration.
                this.baiduMap.setOnMapLoadedCallback(this);
            }
        }
    }

    @Override
    public void moveToLocation(@NonNull LatLng target) {
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(target));
    }

    public void zoomToBounds(LatLngBounds bounds) {
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
    }

    @Override
    public void setMarkerVisible(boolean visible) {
        // XOR means the overlay is redrawn only when the requested visibility differs from the
        // stored one. For example, stored false and visible true makes the options visible,
        // removes the old overlay and adds a new one; asking for the same value only stores it.
        if (markerOptions != null && markerVisible ^ visible) {
            markerOptions.visible(visible);
            marker.remove();
            marker = (Marker) baiduMap.addOverlay(markerOptions);
        }
        markerVisible = visible;
    }

    @Override
    public void updateMarker(@NonNull LatLng position) {
        // The first call builds the options with createMarkerOptions; later calls remove the drawn
        // overlay and move the options. Either way the marker is redrawn with the stored
        // visibility.
        if (markerOptions == null) {
            markerOptions = createMarkerOptions(position);
        } else {
            marker.remove();
            markerOptions.position(position);
        }
        markerOptions.visible(markerVisible);
        marker = (Marker) baiduMap.addOverlay(markerOptions);
    }


    /**
     * Subclasses can change the marker's look; the default uses the location_mine_on drawable.
     */
    protected MarkerOptions createMarkerOptions(@NonNull LatLng position) {
        return MarkerFactory.createMarker(position, R.drawable.location_mine_on);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @CallSuper
    @Override
    public void onMapLoaded() {
        baiduMap.setOnMapLoadedCallback(null);
        if (presenter != null) {
            // Passes this activity as the Context the presenter uses to create its location
            // provider.
            presenter.startLocating(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }
}
