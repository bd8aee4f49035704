// Stand-in for the Baidu map SDK marker image handle (com.baidu.mapapi.map.BitmapDescriptor).
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
