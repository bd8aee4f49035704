// Stand-in for the Baidu map SDK offline map listener (com.baidu.mapapi.map.offline.MKOfflineMapListener).
package com.baidu.mapapi.map.offline;

public interface MKOfflineMapListener {
    /** For MKOfflineMap.TYPE_DOWNLOAD_UPDATE, state is the city id whose record changed. */
    void onGetOfflineMapState(int type, int state);
}
