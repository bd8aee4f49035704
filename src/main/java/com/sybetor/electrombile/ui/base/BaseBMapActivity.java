/*
 * Base activity that hosts a Baidu MapView. initialize finds the view by the subclass's id, and
 * the activity lifecycle and saved state are forwarded to it. When the map finishes loading, a
 * presenter that implements MapContract.Presenter is told the map is ready. That presenter can
 * then drive the View methods here: the map type, a single position marker and camera moves. The
 * marker is kept as options plus the live overlay, and later changes remove the overlay and add a
 * fresh one built from the options.
 */
package com.sybetor.electrombile.ui.base;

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
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.MapContract;
import com.sybetor.electrombile.mvp.base.MvpContract;
import com.sybetor.electrombile.wrapper.map.MarkerOptionsFactory;

/**
 * 类描述：基于百度地图SDK的基类
 */
public abstract class BaseBMapActivity extends BaseTitleBarActivity implements BaiduMap.OnMapLoadedCallback, MapContract.View {
    protected MapView mapView;
    protected BaiduMap baiduMap;
    private MarkerOptions markerOptions;
    private Marker marker;
    /**
     * Starts false, so the marker stays hidden until setMarkerVisible(true) is called, even if
     * updateMarker ran first.
     */
    private boolean markerVisible;

    @Override
    protected void initialize(Bundle bundle) {
        super.initialize(bundle);
        View view = findViewById(getMapViewId());
        // When no MapView has that id, mapView and baiduMap stay null. The lifecycle methods check
        // for this, but the marker and camera methods require the map to have been found.
        if (view != null && view instanceof MapView) {
            mapView = (MapView) view;
            mapView.onCreate(this, bundle);
            baiduMap = mapView.getMap();
            baiduMap.setOnMapLoadedCallback(this);
        }
    }


    @CallSuper
    @Override
    public void onMapLoaded() {
        MvpContract.Presenter presenter = getPresenter();
        // Presenters that do not implement MapContract.Presenter get no map-ready callback.
        if (presenter != null && presenter instanceof MapContract.Presenter) {
            ((MapContract.Presenter) presenter).onMapReady(this);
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
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * 地图模式切换
     */
    @CallSuper
    @Override
    public void switchMapType(int mapType) {
        if (mapView != null) {
            // A value of 1 selects the normal map; any other value, for example 2, selects
            // satellite.
            if (mapType == 1) {
                baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
            } else {
                baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
            }
        }
    }

    @Override
    public void setMarkerVisible(boolean isShow) {
        // The XOR passes only when the requested state differs from the stored one. Before any
        // updateMarker call there are no options, so only the flag is kept, to be applied when the
        // marker is first created.
        if (markerOptions != null && (markerVisible ^ isShow)) {
            markerOptions.visible(isShow);
            marker.remove();
            marker = (Marker) baiduMap.addOverlay(markerOptions);
        }
        markerVisible = isShow;
    }

    @Override
    public void updateMarker(@NonNull LatLng latLng) {
        if (markerOptions == null) {
            markerOptions = createMarkerOptions(latLng);
        } else {
            // The old overlay is removed first so that each update leaves one marker on the map,
            // not a trail.
            marker.remove();
            markerOptions.position(latLng);
        }

        markerOptions.visible(markerVisible);
        marker = (Marker) baiduMap.addOverlay(markerOptions);
    }

    @Override
    public void moveTo(@NonNull LatLng latLng) {
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
    }

    /**
     * 主要是修改自己的Marker
     */
    protected MarkerOptions createMarkerOptions(@NonNull LatLng position) {
        return MarkerOptionsFactory.create(position, R.drawable.location_mine_on);
    }

    @Override
    public void zoomTo(@NonNull LatLng latLng, float zoomLevel) {
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, zoomLevel));
    }
}
