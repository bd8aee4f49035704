// Stand-in for the Baidu map SDK offline map manager (com.baidu.mapapi.map.offline.MKOfflineMap).
// Nothing is fetched: the city catalogue starts empty and is filled through putCity (the stand-in's
// settable source); download records live in memory for the process, shared by all instances like
// the SDK's on-disk store. A started city advances 10% every 100 ms on the main thread and each
// change is reported to the listeners of initialised instances.
package com.baidu.mapapi.map.offline;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MKOfflineMap {
    public static final int TYPE_DOWNLOAD_UPDATE = 0;

    private static final long STEP_MILLIS = 100;
    private static final int STEP_RATIO = 10;

    private static final Object LOCK = new Object();
    private static final Map<Integer, MKOLSearchRecord> CATALOGUE = new LinkedHashMap<>();
    private static final List<Integer> HOT_CITIES = new ArrayList<>();
    private static final Map<Integer, MKOLUpdateElement> RECORDS = new LinkedHashMap<>();
    private static final List<MKOfflineMapListener> LISTENERS = new ArrayList<>();
    private static final Map<Integer, Runnable> PENDING_STEPS = new LinkedHashMap<>();
    private static Handler handler;

    private MKOfflineMapListener listener;

    /** Adds or replaces a city in the catalogue that searchCity and start work from. */
    public static void putCity(int cityID, String cityName, long dataSize) {
        MKOLSearchRecord record = new MKOLSearchRecord();
        record.cityID = cityID;
        record.cityName = cityName;
        record.dataSize = dataSize;
        synchronized (LOCK) {
            CATALOGUE.put(cityID, record);
        }
    }

    /** Marks catalogue cities as hot, in the order getHotCityList lists them. */
    public static void putHotCity(int cityID) {
        synchronized (LOCK) {
            if (!HOT_CITIES.contains(cityID)) {
                HOT_CITIES.add(cityID);
            }
        }
    }

    /** The hot cities that are in the catalogue, or null when there is none. */
    public ArrayList<MKOLSearchRecord> getHotCityList() {
        ArrayList<MKOLSearchRecord> result = new ArrayList<>();
        synchronized (LOCK) {
            for (Integer cityID : HOT_CITIES) {
                MKOLSearchRecord record = CATALOGUE.get(cityID);
                if (record != null) {
                    result.add(record);
                }
            }
        }
        return result.isEmpty() ? null : result;
    }

    /** Every catalogue city, or null when the catalogue is empty. */
    public ArrayList<MKOLSearchRecord> getOfflineCityList() {
        synchronized (LOCK) {
            return CATALOGUE.isEmpty() ? null : new ArrayList<>(CATALOGUE.values());
        }
    }

    public boolean init(MKOfflineMapListener listener) {
        synchronized (LOCK) {
            if (this.listener != null) {
                LISTENERS.remove(this.listener);
            }
            this.listener = listener;
            if (listener != null) {
                LISTENERS.add(listener);
            }
        }
        return true;
    }

    public void destroy() {
        synchronized (LOCK) {
            LISTENERS.remove(listener);
            listener = null;
        }
    }

    /** Catalogue cities whose name contains the given text. */
    public ArrayList<MKOLSearchRecord> searchCity(String cityName) {
        ArrayList<MKOLSearchRecord> result = new ArrayList<>();
        if (cityName == null || cityName.isEmpty()) {
            return result;
        }
        synchronized (LOCK) {
            for (MKOLSearchRecord record : CATALOGUE.values()) {
                if (record.cityName != null && record.cityName.contains(cityName)) {
                    result.add(record);
                }
            }
        }
        return result;
    }

    /** Copies of every download record, or null when there is none. */
    public ArrayList<MKOLUpdateElement> getAllUpdateInfo() {
        synchronized (LOCK) {
            if (RECORDS.isEmpty()) {
                return null;
            }
            ArrayList<MKOLUpdateElement> list = new ArrayList<>();
            for (MKOLUpdateElement element : RECORDS.values()) {
                list.add(element.copy());
            }
            return list;
        }
    }

    /** A copy of the city's download record, or null when it was never started. */
    public MKOLUpdateElement getUpdateInfo(int cityID) {
        synchronized (LOCK) {
            MKOLUpdateElement element = RECORDS.get(cityID);
            return element == null ? null : element.copy();
        }
    }

    /** Starts or resumes a catalogue city; false for an unknown or already finished city. */
    public boolean start(int cityID) {
        synchronized (LOCK) {
            MKOLSearchRecord city = CATALOGUE.get(cityID);
            if (city == null) {
                return false;
            }
            MKOLUpdateElement element = RECORDS.get(cityID);
            if (element == null) {
                element = new MKOLUpdateElement();
                element.cityID = cityID;
                element.cityName = city.cityName;
                element.serversize = city.dataSize;
                element.status = MKOLUpdateElement.UNDEFINED;
                RECORDS.put(cityID, element);
            }
            if (element.status == MKOLUpdateElement.FINISHED) {
                return false;
            }
            if (element.status != MKOLUpdateElement.DOWNLOADING) {
                element.status = MKOLUpdateElement.DOWNLOADING;
                scheduleStep(cityID);
            }
        }
        report(cityID);
        return true;
    }

    public boolean pause(int cityID) {
        synchronized (LOCK) {
            MKOLUpdateElement element = RECORDS.get(cityID);
            if (element == null || element.status != MKOLUpdateElement.DOWNLOADING) {
                return false;
            }
            element.status = MKOLUpdateElement.SUSPENDED;
            cancelStep(cityID);
        }
        report(cityID);
        return true;
    }

    /** Deletes the city's record and any downloaded data; no state is reported. */
    public boolean remove(int cityID) {
        synchronized (LOCK) {
            cancelStep(cityID);
            return RECORDS.remove(cityID) != null;
        }
    }

    private static void scheduleStep(final int cityID) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        Runnable step = new Runnable() {
            @Override
            public void run() {
                synchronized (LOCK) {
                    PENDING_STEPS.remove(cityID);
                    MKOLUpdateElement element = RECORDS.get(cityID);
                    if (element == null || element.status != MKOLUpdateElement.DOWNLOADING) {
                        return;
                    }
                    element.ratio = Math.min(100, element.ratio + STEP_RATIO);
                    element.size = element.serversize * element.ratio / 100;
                    if (element.ratio >= 100) {
                        element.status = MKOLUpdateElement.FINISHED;
                        element.update = false;
                    } else {
                        scheduleStep(cityID);
                    }
                }
                report(cityID);
            }
        };
        PENDING_STEPS.put(cityID, step);
        handler.postDelayed(step, STEP_MILLIS);
    }

    private static void cancelStep(int cityID) {
        Runnable step = PENDING_STEPS.remove(cityID);
        if (step != null) {
            handler.removeCallbacks(step);
        }
    }

    private static void report(int cityID) {
        List<MKOfflineMapListener> listeners;
        synchronized (LOCK) {
            listeners = new ArrayList<>(LISTENERS);
        }
        for (MKOfflineMapListener l : listeners) {
            l.onGetOfflineMapState(TYPE_DOWNLOAD_UPDATE, cityID);
        }
    }
}
