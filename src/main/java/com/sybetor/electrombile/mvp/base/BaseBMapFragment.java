/*
 * Fragment base that adds a map to BaseFragment. The map view is found in the host activity once
 * it is created, tied to the map lifecycle, and its map-loaded callback starts locating through
 * the presenter with the activity as Context. One location marker is kept as options plus the
 * drawn overlay and re-added whenever position or visibility changes. Pause, resume, save and
 * destroy are passed on to the map view after the presenter.
 */
package com.sybetor.electrombile.mvp.base;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.map.MarkerFactory;

/**
 * 裁剪出来的百度地图基类
 */

public abstract class BaseBMapFragment<C extends BaseContract.PresenterViewBinder, P extends MapContract.MapPresenterContract>
        extends BaseFragment<C, P> implements BaiduMap.OnMapLoadedCallback, MapContract.MapFragmentContract {

    /**
     * Null until onActivityCreated finds a MapView; setMapType checks for that, the move, zoom and
     * marker methods do not.
     */
    protected MapView mapView;
    protected BaiduMap baiduMap;

    /**
     * Requested visibility, stored even before a marker exists, so the first updateMarker uses it.
     */
    private boolean markerVisible;
    private MarkerOptions markerOptions;
    private Marker marker;


    @CallSuper
    @Override
    public void setMapType(int type) {
        if (mapView != null) {
            // 1 selects the normal map and any other value selects satellite.
            if (type == 1) {
                baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
            } else {
                baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
            }
        }
    }

    @Override
    public void moveToLocation(@NonNull LatLng target) {
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(target));
    }

    /**
     * Animates the centre and zoom level in one step, unlike moveToLocation, which only recentres.
     */
    public void zoomTo(@NonNull LatLng target, float zoomLevel) {
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(target, zoomLevel));
    }

    @Override
    public void setMarkerVisible(boolean visible) {
        // XOR: the overlay is redrawn only when the requested visibility differs from the stored
        // one; the same value only stores it.
        if (markerOptions != null && markerVisible ^ visible) {
            markerOptions.visible(visible);
            marker.remove();
            marker = (Marker) baiduMap.addOverlay(markerOptions);
        }
        markerVisible = visible;
    }

    @Override
    public void updateMarker(@NonNull LatLng position) {
        // The first call builds the options; later calls remove the drawn overlay and move the
        // options before redrawing with the stored visibility.
        if (markerOptions == null) {
            markerOptions = createMarkerOptions(position);
        } else {
            marker.remove();
            markerOptions.position(position);
        }
        markerOptions.visible(markerVisible);
        marker = (Marker) baiduMap.addOverlay(markerOptions);
    }


    protected MarkerOptions createMarkerOptions(@NonNull LatLng position) {
        return MarkerFactory.createMarker(position, R.drawable.location_mine_on);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The id is looked up through the host activity rather than this fragment's own view.
            View mapView = activity.findViewById(getMapViewId());
            if (mapView != null && mapView instanceof MapView) {
                this.mapView = (MapView) mapView;
                // The map view is created with the activity as its context and the fragment's
                // saved state.
                this.mapView.onCreate(activity, savedInstanceState);
                this.baiduMap = this.mapView.getMap();
                this.baiduMap.setOnMapLoadedCallback(this);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @CallSuper
    @Override
    public void onMapLoaded() {
        // Unregistered so locating is started once per registration.
        baiduMap.setOnMapLoadedCallback(null);
        if (presenter != null) {
            FragmentActivity activity = getActivity();
            // The activity is null once the fragment is detached, and locating is then skipped.
            if (activity != null) {
                presenter.startLocating(activity);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }
}
