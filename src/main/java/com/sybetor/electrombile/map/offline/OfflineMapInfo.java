/*
 * Mutable data holder for one city's offline map entry, filled by OfflineMapManager from SDK
 * records or from the current location; toString prints every field for logging.
 */
package com.sybetor.electrombile.map.offline;

public class OfflineMapInfo {
    public String cityName;
    public String cityId;
    public boolean needsUpdate;
    public long size;
    public DownloadStatus downloadStatus;
    public int ratio;
    public boolean currentLocationCity;

    @Override
    public String toString() {
        return "OfflineMapInfo{" +
            "cityName='" + cityName + '\'' +
            ", cityID=" + cityId +
            ", update=" + needsUpdate +
            ", mapSize=" + size +
            ", mapDownloadStatus=" + downloadStatus +
            ", ratio=" + ratio +
            ", isCurrentLocationCity=" + currentLocationCity +
            '}';
    }
}
