package com.sybetor.electrombile.bmap;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.sybetor.electrombile.map.offline.DownloadStatus;
import com.sybetor.electrombile.map.offline.OfflineMapInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Offline map data as the offline map lists show it, read from the map SDK's offline catalogue
 * and download records. Downloads are started and paused through OfflineMapManager.
 */
public final class OfflineMapData {

    private static MKOfflineMap offlineMap;

    private OfflineMapData() {
    }

    private static synchronized MKOfflineMap getOfflineMap() {
        if (offlineMap == null) {
            offlineMap = new MKOfflineMap();
            offlineMap.init(new MKOfflineMapListener() {
                @Override
                public void onGetOfflineMapState(int type, int state) {
                }
            });
        }
        return offlineMap;
    }

    /**
     * Every city with a download record: downloading, paused or finished.
     */
    @NonNull
    public static List<OfflineCity> getDownloadedCities() {
        List<OfflineCity> cities = new ArrayList<>();
        List<MKOLUpdateElement> elements = getOfflineMap().getAllUpdateInfo();
        if (elements != null) {
            for (MKOLUpdateElement element : elements) {
                cities.add(fromUpdate(element));
            }
        }
        return cities;
    }

    @NonNull
    public static List<OfflineCity> getHotCities() {
        return fromRecords(getOfflineMap().getHotCityList());
    }

    /**
     * The whole catalogue; provinces carry their cities in childCities.
     */
    @NonNull
    public static List<OfflineCity> getAllCities() {
        return fromRecords(getOfflineMap().getOfflineCityList());
    }

    /**
     * Deletes the city's downloaded package; false when it had none or the key is no city id.
     */
    public static boolean remove(@NonNull String cityKey) {
        try {
            return getOfflineMap().remove(Integer.parseInt(cityKey));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @NonNull
    public static OfflineCity fromUpdate(@NonNull MKOLUpdateElement element) {
        OfflineCity city = new OfflineCity();
        city.cityKey = String.valueOf(element.cityID);
        city.cityName = element.cityName;
        city.size = element.serversize;
        city.status = toStatus(element);
        city.progress = element.ratio;
        city.hasUpdate = element.update;
        return city;
    }

    @NonNull
    public static OfflineCity fromInfo(@NonNull OfflineMapInfo info) {
        OfflineCity city = new OfflineCity();
        city.cityKey = info.cityId;
        city.cityName = info.cityName;
        city.size = info.size;
        city.status = info.downloadStatus;
        city.progress = info.ratio;
        city.hasUpdate = info.needsUpdate;
        return city;
    }

    /**
     * A catalogue city takes its state from its download record, when it has one.
     */
    @NonNull
    private static List<OfflineCity> fromRecords(@Nullable List<MKOLSearchRecord> records) {
        List<OfflineCity> cities = new ArrayList<>();
        if (records != null) {
            for (MKOLSearchRecord record : records) {
                OfflineCity city;
                MKOLUpdateElement element = getOfflineMap().getUpdateInfo(record.cityID);
                if (element != null) {
                    city = fromUpdate(element);
                } else {
                    city = new OfflineCity();
                    city.cityKey = String.valueOf(record.cityID);
                    city.size = record.dataSize;
                }
                city.cityName = record.cityName;
                if (record.childCities != null && !record.childCities.isEmpty()) {
                    city.childCities = fromRecords(record.childCities);
                }
                cities.add(city);
            }
        }
        return cities;
    }

    /**
     * Same decoding as OfflineMapManager; a full ratio counts as finished.
     */
    private static DownloadStatus toStatus(@NonNull MKOLUpdateElement element) {
        return element.ratio >= 100 ? DownloadStatus.FINISHED : DownloadStatus.fromOrdinal(element.status);
    }

    /**
     * One offline map package: a city, or a province whose childCities are its cities. cityKey is
     * the SDK city id as text and identifies the package in every list.
     */
    public static class OfflineCity {
        public String cityKey;
        public String cityName;
        /**
         * Package size in bytes.
         */
        public long size;
        public DownloadStatus status = DownloadStatus.UNDEFINED;
        /**
         * Download progress, 0 to 100.
         */
        public int progress;
        /**
         * A newer package than the downloaded one exists.
         */
        public boolean hasUpdate;
        /**
         * Null or empty for a single city.
         */
        public List<OfflineCity> childCities;

        @Override
        public String toString() {
            return "OfflineCity{" +
                    "cityKey='" + cityKey + '\'' +
                    ", cityName='" + cityName + '\'' +
                    ", size=" + size +
                    ", status=" + status +
                    ", progress=" + progress +
                    ", hasUpdate=" + hasUpdate +
                    ", childCities=" + childCities +
                    '}';
        }
    }
}
