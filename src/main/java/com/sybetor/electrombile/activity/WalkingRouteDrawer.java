package com.sybetor.electrombile.activity;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.sybetor.electrombile.overlay.WalkingRouteOverlay;

/**
 * The walking route from the phone to the vehicle on the find screen, in the app's colour; its
 * ends are the phone's location dot and the vehicle marker already on the map.
 */
class WalkingRouteDrawer extends WalkingRouteOverlay {

    WalkingRouteDrawer(FindMapActivity activity, BaiduMap baiduMap) {
        super(baiduMap);
    }

    @Override
    protected int getLineColor() {
        return Color.parseColor("#32b4ca");
    }
}
