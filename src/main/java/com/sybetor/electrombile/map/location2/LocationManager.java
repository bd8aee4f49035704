/*
 * Keeps a single Baidu location client and fans out its fixes to registered listeners, each marked
 * as one-shot or continuous in a shared map. requestLocation adds the caller's listener and, if
 * idle, registers one SDK callback and starts the client. That callback notifies every listener,
 * drops the one-shot ones and stops the client once the map is empty. observeLocation wraps a
 * one-shot request as a Flowable with a retry policy. destroy stops the client and discards it, so
 * the next call builds and configures a new one.
 */
package com.sybetor.electrombile.map.location2;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.model.LatLng;
import com.sybetor.electrombile.map.CoordinateUtils;
import com.sybetor.electrombile.map.MapBootstrap;
import com.sybetor.electrombile.map.listener.LocationListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 定位
 */
public final class LocationManager {
    /**
     * Maps each listener to its one-shot flag, guarded by synchronizing on the map itself; adding
     * the same listener again replaces its flag rather than adding a second entry.
     */
    private final HashMap<LocationListener, Boolean> listeners = new HashMap<>();

    /**
     * Set by requestLocation and cleared by stopLocating, so only one SDK callback is registered
     * while a request is running.
     */
    private boolean locating;
    private LocationClient client;
    private BDAbstractLocationListener sdkListener;

    private LocationManager() {
    }

    /**
     * Built with the application context and configured once; later calls return the same client
     * with the same options until destroy sets the field back to null.
     */
    private LocationClient getOrCreateClient(@NonNull Context context) {
        if (client == null) {
            client = new LocationClient(context.getApplicationContext());
            final LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式，默认高精度 LocationMode.Hight_Accuracy：高精度；LocationMode. Battery_Saving：低功耗；LocationMode. Device_Sensors：仅使用设备；
            // Fixes come back in gcj02, the case convertLocation handles for conversion to BD09LL.
            option.setCoorType("gcj02");
            option.setScanSpan(2000);//定时定位, 每2s定位一次 具体请参考开发手册
            option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
            option.setOpenGps(true);//可选，默认false,设置是否使用gps
            option.setLocationNotify(false);//可选，设置是否当GPS有效时按照GPS_poll_interval(GPS的poll间隔) timer周期定时统一发送一次定位结果
            option.setIsNeedLocationDescribe(false);//可选，设置是否需要位置语义化结果,可以在BDLocation.getLocationDescribe里得到
            option.setIsNeedLocationPoiList(false);//可选，设置是否需要POI结果,可以在BDLocation.getPoiList里得到
            option.setIgnoreKillProcess(false);//可选，默认false，定位SDK内部是一个Service，并放到了独立进程，设置是否在Stop的时候杀死这个进程，默认不杀死
            option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集Crash信息，默认收集
            option.setEnableSimulateGps(false);//可选，默认false，设置是否需要过滤gps仿真结果，默认不滤除
            client.setLocOption(option);
        }
        return client;
    }

    /**
     * Clears the flag and detaches the SDK callback before stopping, so the next requestLocation
     * registers a fresh callback; with no client yet it does nothing.
     */
    private void stopLocating() {
        if (client != null) {
            locating = false;
            if (sdkListener != null) {
                client.unRegisterLocationListener(sdkListener);
                sdkListener = null;
            }
            client.stop();
        }
    }

    /**
     * Creates and configures the client if needed but does not start it, so this only reads what
     * the SDK already holds.
     */
    public BDLocation getLastKnownLocation(@NonNull Context context) {
        return getOrCreateClient(context).getLastKnownLocation();
    }

    /**
     * The listener goes into the map before the client starts, so it is present for the first fix.
     * A null listener is skipped but can still start an idle client; the first fix then finds the
     * map empty and stops it.
     */
    public void requestLocation(@NonNull final Context context, final boolean oneShot, @Nullable LocationListener listener) {
        addListener(listener, oneShot);
        if (!locating) {
            locating = true;
            LocationClient locationClient = getOrCreateClient(context);
            sdkListener = new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    if (bdLocation != null) {
                        synchronized (listeners) {
                            // One-shot listeners are collected first and removed after the loop,
                            // because removing keys from the map while iterating its key set would
                            // throw ConcurrentModificationException.
                            List<LocationListener> oneShotListeners = new ArrayList<>();
                            for (LocationListener listener : listeners.keySet()) {
                                // Unboxing here does not fail, since addListener only stores
                                // primitive boolean values.
                                boolean oneShot = listeners.get(listener);
                                listener.onLocationReceived(bdLocation);
                                if (oneShot) {
                                    oneShotListeners.add(listener);
                                }
                            }
                            for (LocationListener oneShotListener : oneShotListeners) {
                                listeners.remove(oneShotListener);
                            }
                            // 没有监听者时停止定位
                            if (listeners.isEmpty()) {
                                stopLocating();
                            }
                        }
                    }
                }
            };
            // The callback is registered before start so the first fix reaches it.
            locationClient.registerLocationListener(sdkListener);
            locationClient.start();
        }
    }

    /**
     * Removing the last listener does not stop the client here; that happens only when the next
     * fix finds the map empty, or on destroy.
     */
    public void removeListener(@NonNull LocationListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public void addListener(@Nullable LocationListener listener, boolean oneShot) {
        if (listener != null) {
            synchronized (listeners) {
                listeners.put(listener, oneShot);
            }
        }
    }

    /**
     * Each subscription makes its own one-shot request, so the stream emits one fix and completes.
     * Errors resubscribe according to the MapBootstrap policy. Only the application context is
     * captured.
     */
    public Flowable<BDLocation> observeLocation(@NonNull Context context) {
        final Context appContext = context.getApplicationContext();
        return Flowable.create(new FlowableOnSubscribe<BDLocation>() {
            @Override
            public void subscribe(final FlowableEmitter<BDLocation> emitter) throws Exception {
                // One-shot: the stream ends with its first fix, so its listener goes with it.
                requestLocation(appContext, true, new LocationListener() {
                    @Override
                    public void onLocationReceived(@NonNull BDLocation bdLocation) {
                        emitter.onNext(bdLocation);
                        emitter.onComplete();
                    }
                });
            }
        }, BackpressureStrategy.BUFFER).retryWhen(MapBootstrap.createRetryPolicy());
    }

    /**
     * Chooses the conversion from the fix's own coordinate type. Example: a "gcj02" fix asked for
     * as BD09LL goes through convertFromCommon, while the same fix asked for as GCJ02 comes back
     * unchanged. Unlisted types return the raw coordinates, and "bd09" throws.
     */
    public static LatLng convertLocation(@NonNull BDLocation location, @NonNull CoordType dstCoordTypes) {
        String coorType = location.getCoorType();
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        switch (coorType) {
            case "gcj02":
                if (CoordType.BD09LL == dstCoordTypes) {
                    latLng = CoordinateUtils.convertFromCommon(latLng);
                }
                break;
            case "bd09ll":
                if (CoordType.GCJ02 == dstCoordTypes) {
                    latLng = CoordinateUtils.bd09ToGcj02(latLng);
                }
                break;
            case "bd09":
                throw new IllegalStateException("bd09 不支持转换，请重新配置定位结果坐标系！");
            default:
                break;
        }
        return latLng;
    }

    /**
     * The holder class is initialised on the first call, and JVM class initialisation creates
     * exactly one instance.
     */
    public static LocationManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * With the field set back to null, the next getOrCreateClient builds and configures a new
     * client.
     */
    public void destroy() {
        stopLocating();
        client = null;
    }

    private static class InstanceHolder {
        private static final LocationManager INSTANCE = new LocationManager();
    }
}
