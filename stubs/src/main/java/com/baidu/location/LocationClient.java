// Stand-in for the Baidu location SDK client (com.baidu.location.LocationClient). There is no
// positioning: the fix comes from a settable WGS-84 source (setSimulatedLocation, by default a fixed
// point with no address) and is converted to the requested coordinate type. start and
// requestLocation deliver it to the registered listeners on the main thread, repeated every
// scanSpan ms (when 1000 or more) until stop.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    private static double sourceLatitude = 39.9087;
    private static double sourceLongitude = 116.3975;
    private static String sourceCity;
    private static String sourceCityCode;
    private static String sourceAddress;
    private static BDLocation lastKnownLocation;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> abstractListeners = new ArrayList<>();
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    /**
     * Sets the position every client reports from now on (WGS-84 degrees) and the address parts
     * given to clients that ask for an address; any of the strings may be null.
     */
    public static void setSimulatedLocation(double latitude, double longitude, String city, String cityCode, String address) {
        sourceLatitude = latitude;
        sourceLongitude = longitude;
        sourceCity = city;
        sourceCityCode = cityCode;
        sourceAddress = address;
    }

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !abstractListeners.contains(listener)) {
            abstractListeners.add(listener);
        }
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        abstractListeners.remove(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    /** Older API name of registerLocationListener. */
    public void registerNotifyLocationListener(BDLocationListener listener) {
        registerLocationListener(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(deliver);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    /** Asks for a fix now; returns 0, or 1 when the client is not started. */
    public int requestLocation() {
        // Answers 0 even when no listener is registered, and never reports a request as too
        // frequent; Baidu's client returns 2 when no listener is set and 6 when requests come too
        // close together.
        if (!started) {
            return 1;
        }
        handler.removeCallbacks(deliver);
        handler.post(deliver);
        return 0;
    }

    /** The last fix delivered by any client, or null. */
    public BDLocation getLastKnownLocation() {
        return lastKnownLocation;
    }

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = buildFix();
            lastKnownLocation = location;
            for (BDAbstractLocationListener l : new ArrayList<>(abstractListeners)) {
                l.onReceiveLocation(location);
            }
            for (BDLocationListener l : new ArrayList<>(listeners)) {
                l.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.removeCallbacks(this);
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    private BDLocation buildFix() {
        BDLocation location = new BDLocation();
        double lat = sourceLatitude;
        double lng = sourceLongitude;
        String type = option.coorType;
        // Any type but wgs84 and bd09ll, including bd09 and null, gives a gcj02 fix here; the
        // Baidu SDK answers bd09 in Baidu Mercator coordinates instead.
        if ("wgs84".equals(type)) {
            location.setCoorType("wgs84");
        } else {
            double[] gcj = wgs84ToGcj02(lat, lng);
            lat = gcj[0];
            lng = gcj[1];
            if ("bd09ll".equals(type)) {
                double[] bd = gcj02ToBd09(lat, lng);
                lat = bd[0];
                lng = bd[1];
                location.setCoorType("bd09ll");
            } else {
                location.setCoorType("gcj02");
            }
        }
        location.setLatitude(lat);
        location.setLongitude(lng);
        if (option.needAddress) {
            location.setCity(sourceCity);
            location.setCityCode(sourceCityCode);
            location.setAddrStr(sourceAddress);
        }
        return location;
    }

    private static double[] gcj02ToBd09(double lat, double lng) {
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    /** Points outside the rough China box are not shifted. */
    private static double[] wgs84ToGcj02(double lat, double lng) {
        if (lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return new double[]{lat, lng};
        }
        double x = lng - 105.0;
        double y = lat - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double radLat = lat / 180.0 * Math.PI;
        double magic = 1 - EE * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lat + dLat, lng + dLng};
    }
}
