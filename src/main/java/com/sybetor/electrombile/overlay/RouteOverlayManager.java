package com.sybetor.electrombile.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of overlays drawn together on a map (a route and its end markers), removed together.
 */
public abstract class RouteOverlayManager {

    protected final BaiduMap baiduMap;
    private final List<Overlay> overlays = new ArrayList<>();

    protected RouteOverlayManager(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    /** What to draw. */
    protected abstract List<OverlayOptions> getOverlayOptions();

    /** Draws the group, replacing what it drew before. */
    public void addToMap() {
        clear();
        for (OverlayOptions options : getOverlayOptions()) {
            overlays.add(baiduMap.addOverlay(options));
        }
    }

    /** Removes what the group drew. */
    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
        overlays.clear();
    }
}
