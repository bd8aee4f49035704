package com.sybetor.electrombile.mvp.test;

import android.content.Context;
import android.support.annotation.NonNull;

import com.baidu.mapapi.model.LatLng;
import com.sybetor.electrombile.map.location2.TrackMode;
import com.sybetor.electrombile.mvp.base.BaseMapPresenter;

/**
 * Locating starts once the map has loaded (BaseMapPresenter.startLocating); every position that
 * arrives afterwards is drawn as a new marker, so the map shows the trail of fixes.
 */
class TestMapPresenterImpl extends BaseMapPresenter<TestMapContract.TestMapView>
        implements TestMapContract.TestMapPresenter {

    @Override
    public void startLocating(@NonNull Context context) {
        super.startLocating(context);
        // Follows the fixes without centring, so each one arrives at onPositionChanged.
        locationClient.setMode(TrackMode.FOLLOW_NO_CENTER);
    }

    @Override
    public void onPositionChanged(@NonNull LatLng latLng, boolean isTarget) {
        if (view != null) {
            view.drawMarker(latLng);
        }
    }
}
