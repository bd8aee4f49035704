/*
 * Base for screens that show a Baidu map, tying the MapView to the Activity lifecycle. Subclasses
 * assign mapView and baiduMap. Each lifecycle hook first calls the superclass and then forwards to
 * the map only when the reference is set, so a screen that never creates a map still runs.
 */
package com.sybetor.electrombile.mvp.base;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;

/**
 * 描述：百度地图的抽象使用
 */

public abstract class BaseBMapV2Activity<C extends BasePresenterContract.BasePresenter2
        , P extends MapContract.MapPresenterContract>
        extends BaseActivity<C, P>
        implements BaiduMap.OnMapLoadedCallback, BaiduMap.OnMapRenderCallback, MapContract.MapViewContract {

    protected BaiduMap baiduMap;
    protected MapView mapView;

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
        // Clearing the map's content runs before the view is destroyed, while the map object is
        // still usable.
        if (baiduMap != null) {
            baiduMap.clear();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        System.gc();
        // The references are nulled so later calls on this Activity skip the destroyed map through
        // the null checks.
        baiduMap = null;
        mapView = null;
    }

}
