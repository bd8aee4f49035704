/*
 * Wraps the SDK offline map object in a singleton that each entry point creates lazily.
 * loadOfflineMapInfos takes one location fix and lists the SDK's offline entries with the current
 * city first, or builds an entry for that city from a name search. It delivers the result on the
 * main thread to a weakly held callback. Download start and pause take string city ids, and
 * started ids are recorded so pauseStarted and resumeStarted can act on all of them. Progress
 * reaches OfflineUpdateListeners only after init binds the SDK listener, which throttles repeated
 * progress updates.
 */
package com.sybetor.electrombile.map.offline;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.sybetor.electrombile.map.listener.OfflineUpdateListener;
import com.sybetor.electrombile.map.listener.VehicleListCallback;
import com.sybetor.electrombile.map.location2.LocationManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 离线地图管理器
 */

public final class OfflineMapManager {
    /**
     * Progress observers, guarded by synchronizing on the set; a HashSet keeps one entry per
     * listener.
     */
    private final HashSet<OfflineUpdateListener> listeners = new HashSet<>();
    private MKOfflineMap offlineMap = null;
    /**
     * Ids passed to startDownload, created on first use; ids are only ever added here.
     */
    private HashSet<Integer> pendingIds;

    private OfflineMapManager() {
    }

    /**
     * The int city id becomes a string so it can be compared with the location's city code.
     * currentLocationCity stays false for the caller to set.
     */
    @NonNull
    private OfflineMapInfo toInfo(@NonNull MKOLUpdateElement element) {
        OfflineMapInfo info = new OfflineMapInfo();
        info.cityName = element.cityName;
        info.cityId = String.valueOf(element.cityID);
        info.needsUpdate = element.update;
        info.size = element.serversize;
        info.downloadStatus = DownloadStatus.fromOrdinal(element.status);
        info.ratio = element.ratio;
        return info;
    }


    public void loadOfflineMapInfos(@NonNull Context context, @NonNull VehicleListCallback callback) {
        // Held weakly so the pending location request does not keep the callback alive; if it has
        // been collected, the result is dropped.
        final WeakReference<VehicleListCallback> callbackRef = new WeakReference<>(callback);
        if (offlineMap == null) {
            offlineMap = new MKOfflineMap();
        }
        LocationManager.getInstance()
            .observeLocation(context)
            .map(new Function<BDLocation, Pair<ArrayList<OfflineMapInfo>, Pair<Boolean, OfflineMapInfo>>>() {
                @Override
                public Pair<ArrayList<OfflineMapInfo>, Pair<Boolean, OfflineMapInfo>> apply(BDLocation bdLocation) throws Exception {
                    ArrayList<OfflineMapInfo> infoList = new ArrayList<>();
                    boolean find = false;
                    OfflineMapInfo curCityInfo = null;
                    String curCityCode = bdLocation.getCityCode();
                    final ArrayList<MKOLUpdateElement> updateInfos = offlineMap.getAllUpdateInfo();
                    if (updateInfos != null) {
                        for (MKOLUpdateElement updateElement : updateInfos) {
                            OfflineMapInfo info = toInfo(updateElement);
                            // cityId comes from String.valueOf of the SDK int, so it is never
                            // null; a null city code from the location never matches.
                            info.currentLocationCity = TextUtils.equals(curCityCode, info.cityId);
                            if (info.currentLocationCity) {
                                find = true;
                                curCityInfo = info;
                                // Inserting at index 0 puts the current city at the head of the
                                // list.
                                infoList.add(0, info);
                            } else {
                                infoList.add(info);
                            }
                        }
                    }
                    // 已下载列表中没有当前城市时，按定位结果补充当前城市信息
                    if (!find) {
                        // This entry is only returned as curCityInfo; it is not added to infoList,
                        // and find stays false.
                        String bdLocationCity = bdLocation.getCity();
                        OfflineMapInfo info = new OfflineMapInfo();
                        curCityInfo = info;
                        info.cityName = bdLocationCity;
                        info.cityId = curCityCode;
                        info.currentLocationCity = true;
                        info.downloadStatus = DownloadStatus.UNDEFINED;
                        // Without a city code no search is made, so size stays 0 and needsUpdate
                        // false.
                        if (!TextUtils.isEmpty(curCityCode)) {
                            List<MKOLSearchRecord> coarseRecords = offlineMap.searchCity(bdLocationCity);
                            for (MKOLSearchRecord record : coarseRecords) {
                                // A name search can return several records; the first whose id
                                // equals the city code supplies the size.
                                if (TextUtils.equals(curCityCode, String.valueOf(record.cityID))) {
                                    info.needsUpdate = false;
                                    info.size = record.dataSize;
                                    break;
                                }
                            }
                        }
                    }
                    // Packed as (list, (found, current city)) so a single value crosses the thread
                    // switch.
                    return new Pair<>(infoList, new Pair<>(find, curCityInfo));
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<Pair<ArrayList<OfflineMapInfo>, Pair<Boolean, OfflineMapInfo>>>() {
                @Override
                public void accept(Pair<ArrayList<OfflineMapInfo>, Pair<Boolean, OfflineMapInfo>> pair) throws Exception {
                    // Runs on the main thread; the reference is checked first, since the callback
                    // may have been collected while locating.
                    if (callbackRef.get() != null) {
                        ArrayList<OfflineMapInfo> infos = pair.first;
                        Pair<Boolean, OfflineMapInfo> pairCurInfo = pair.second;
                        boolean containLocationCity = pairCurInfo.first;
                        OfflineMapInfo curCityInfo = pairCurInfo.second;
                        callbackRef.get().onResult(curCityInfo, containLocationCity, infos);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (callbackRef.get() != null) {
                        // Any error left after retries becomes this fixed message, and the
                        // throwable itself is not passed on.
                        callbackRef.get().onError("抱歉，获取离线地图信息失败了");
                    }
                }
            });
    }

    public static OfflineMapManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void addListener(@NonNull OfflineUpdateListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /**
     * Starts or resumes the city's download, keeping the part already downloaded; only a finished
     * package with a newer version is removed first, to download the new one. The id is recorded
     * even if start returns false. A non-numeric id returns false and records nothing.
     */
    public boolean startDownload(@NonNull String cityId) {
        // Created lazily so this can run before init, but progress callbacks only arrive once init
        // has bound the listener.
        if (offlineMap == null) {
            offlineMap = new MKOfflineMap();
        }
        boolean result = false;
        try {
            int id = Integer.parseInt(cityId);
            MKOLUpdateElement element = offlineMap.getUpdateInfo(id);
            if (element != null && element.update && element.status == MKOLUpdateElement.FINISHED) {
                offlineMap.remove(id);
            }
            result = offlineMap.start(id);
            if (pendingIds == null) {
                pendingIds = new HashSet<>();
            }
            pendingIds.add(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Binds the listener field, which is set when the instance is constructed, so it is non-null
     * here.
     */
    public void init() {
        if (offlineMap == null) {
            offlineMap = new MKOfflineMap();
        }
        offlineMap.init(listener);
    }

    public void removeListener(@NonNull OfflineUpdateListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Parses the id the same way startDownload does but leaves pendingIds unchanged, so a paused
     * city is still restarted by resumeStarted.
     */
    public boolean pauseDownload(@NonNull String cityId) {
        boolean result = false;
        if (offlineMap == null) {
            offlineMap = new MKOfflineMap();
        }
        try {
            int id = Integer.parseInt(cityId);
            result = offlineMap.pause(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Each restart goes through startDownload, which resumes from the data kept. Re-adding an id
     * already in the set leaves it unchanged, so iterating here is safe.
     */
    public void resumeStarted() {
        if (pendingIds != null) {
            for (Integer pendingId : pendingIds) {
                startDownload(String.valueOf(pendingId));
            }
        }
    }

    /**
     * Pauses every recorded id, including ones already paused or finished.
     */
    public void pauseStarted() {
        if (pendingIds != null) {
            for (Integer pendingId : pendingIds) {
                pauseDownload(String.valueOf(pendingId));
            }
        }
    }

    /**
     * listeners and pendingIds are kept. Any later call creates a fresh MKOfflineMap, and init
     * must run again to bind the progress listener to it.
     */
    public void destroy() {
        if (offlineMap != null) {
            offlineMap.destroy();
        }
        offlineMap = null;
    }

    private static class InstanceHolder {
        private static final OfflineMapManager INSTANCE = new OfflineMapManager();
    }

    private MKOfflineMapListener listener = new MKOfflineMapListener() {
        // The last delivered city id and time; only this callback reads or writes them.
        private int lastId;
        private long lastTime;

        @Override
        public void onGetOfflineMapState(int type, int state) {
            switch (type) {
                case MKOfflineMap.TYPE_DOWNLOAD_UPDATE:
                    long now = System.currentTimeMillis();
                    // For a download update, state is used as the city id whose record is read.
                    MKOLUpdateElement updateInfo = offlineMap.getUpdateInfo(state);
                    // 同一城市 500ms 内的重复进度回调忽略; a change of state (paused, finished) always passes
                    if (updateInfo == null || (lastId == state && now - lastTime <= 500
                            && updateInfo.status == MKOLUpdateElement.DOWNLOADING)) {
                        return;
                    }
                    // The time is stored only when an update is delivered. Example: downloading
                    // updates for city 131 at 0, 300 and 600 ms deliver the ones at 0 and 600 and
                    // drop the one at 300; an update for another city always passes.
                    lastId = state;
                    lastTime = now;
                    synchronized (listeners) {
                        // A copy is iterated so a listener that adds or removes itself in onUpdate
                        // does not change the set being iterated; synchronized is reentrant, so
                        // such a call would otherwise reach it.
                        for (OfflineUpdateListener listener : new ArrayList<>(listeners)) {
                            listener.onUpdate(updateInfo);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
