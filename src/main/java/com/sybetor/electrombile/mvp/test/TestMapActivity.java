/*
 * Test map screen whose Dagger component, built with a module for this view, serves as its
 * presenter binder. The presenter drives it through the TestMapView calls. drawMarker adds a
 * vehicle marker that grows into view. clearMarker does not remove markers; it sets up fences,
 * turns traffic off and zooms to street level.
 */
package com.sybetor.electrombile.mvp.test;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.bmap.FenceHelper;
import com.sybetor.electrombile.map.MarkerFactory;
import com.sybetor.electrombile.mvp.base.BaseBMapActivity;
import com.sybetor.electrombile.mvp.base.BaseContract;

public class TestMapActivity extends BaseBMapActivity implements TestMapContract.TestMapView {


    @Override
    protected BaseContract.PresenterViewBinder getContract() {
        // The base class takes the built component as its presenter binder, so the presenter
        // exists only after this call.
        return buildPresenter();
    }

    protected TestMapContract.TestMapComponent buildPresenter() {
        return TestMapComponent.builder()
                .testMapModule(new TestMapContract.TestMapModule(this))
                .build();
    }

    @Override
    public void drawMarker(LatLng latlng) {
        // The grow animation makes each new marker scale up into view rather than appearing at
        // once.
        MarkerOptions markerOptions = MarkerFactory.createMarker(latlng, R.drawable.ic_vehicle_mover)
                .animateType(MarkerOptions.MarkerAnimateType.grow);
        // Each call adds one more overlay, and earlier markers are left on the map.
        baiduMap.addOverlay(markerOptions);
    }

    /**
     * Street-level zoom applied once in clearMarker (the map setup).
     */
    private static final int ZOOM_LEVEL = 18;


    @Override
    public int getMapViewId() {
        return R.id.mapView;
    }

    /**
     * Nothing to set up here; all map configuration happens in clearMarker.
     */
    @Override
    public void initWidget() {

    }

    @Override
    public void clearMarker() {
        // Fences are prepared on the view first, then traffic is turned off and the zoom is set on
        // the map.
        FenceHelper.prepare(mapView);
        baiduMap.setTrafficEnabled(false);
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(ZOOM_LEVEL));
    }


    @Override
    public int getLayoutRes() {
        return R.layout.activity_test_map;
    }


}
