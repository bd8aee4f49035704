/*
 * Shows one recorded trip of a vehicle on an AMap map: the top bar gets the run's date, the bottom
 * bar the first and last fix times, and two labels get the reverse-geocoded start and end
 * addresses. onRunInfoReceived only stores the run and sets needsSync. The next time the fragment
 * is shown, onHiddenChanged asks listener for that run's track, and the result arrives in
 * onLocationsLoaded. That method filters and collects the points off the main thread, then on the
 * main thread draws markers and a polyline and starts the address lookup. Sticky
 * VehicleLocationEvent posts, received while registered with EventBus, keep the latest vehicle
 * position for centring the map.
 */
package com.sybetor.electrombile.ui.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.widget.TextView;

import rx.functions.Func0;
import rx.functions.Func1;
import rx.Observable;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.bean.VehicleLocationInfo;
import com.sybetor.electrombile.api.bean.VehicleRunInfo;
import com.sybetor.electrombile.event.VehicleLocationEvent;
import com.sybetor.electrombile.mvp.contract.VehicleContrailContract;
import com.sybetor.library.util.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 显示地图，顶部栏显示日期，底部栏显示时长
 */

public class VehicleContrailShowFragment extends VehicleContrailBaseFragment implements VehicleContrailContract.View {

    @BindView(R.id.mMapView)
    MapView mMapView;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time_span)
    TextView tvTimeSpan;
    /**
     * Both location labels are set to null in onDestroyView, so the asynchronous address callback
     * checks them before writing.
     */
    @BindView(R.id.tv_start_location)
    TextView tvStartLocation;
    @BindView(R.id.tv_end_location)
    TextView tvEndLocation;

    /**
     * Taken from mMapView in initView; every drawing method dereferences it, so those methods must
     * run after initView.
     */
    private AMap aMap;
    /**
     * Latest vehicle position from a VehicleLocationEvent; null until the first event, which is
     * the only one that also moves the camera.
     */
    private VehicleLocationInfo lastLocation;
    /**
     * Run whose track is shown; its cTime feeds both the date bar and the track request.
     */
    private VehicleRunInfo runInfo;
    /**
     * Created lazily by getGeocoder and reused for every reverse-geocode query.
     */
    private GeocodeSearch geocoder;
    /**
     * Set when new run info or an unusable track arrives; onHiddenChanged consumes it to send one
     * track request the next time the fragment becomes visible.
     */
    private boolean needsSync;

    /**
     * Blocking reverse-geocode of one point within a 50 radius, using AMap's own coordinate type;
     * returns null when the search throws AMapException, so callers must handle a missing address.
     */
    @Nullable
    private RegeocodeAddress reverseGeocode(LatLng latLng) {
        RegeocodeAddress result = null;
        // 点的坐标，范围值 ，坐标类型。
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), 50f, "autonavi");
        try {
            result = getGeocoder().getFromLocation(query);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Parses utcDate with the pattern below into epoch millis and formats that with
     * TimeUtils.formatTime; no time zone is set on the formatter, so parsing uses the device
     * default.
     */
    private String formatTime(VehicleLocationInfo locationInfo) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CANADA);
        String speed = "";
        // An unparsable date is logged and an empty string is returned instead of an exception.
        try {
            speed = TimeUtils.formatTime(sdf.parse(locationInfo.utcDate).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return speed;
    }

    /**
     * Does nothing until run info has arrived; then joins the date and extra date text of cTime
     * through a string-resource format.
     */
    private void refreshDate() {
        if (runInfo != null) {
            String date = TimeUtils.formatDate(runInfo.cTime);
            String speed = TimeUtils.formatDateExtra(runInfo.cTime);
            tvDate.setText(String.format(getString(R.string.vehicle_contrail_layout_data_space_format), date, speed));
        }
    }

    /*获取地址进行显示*/
    private void loadAddresses(Pair<LatLng, LatLng> latLngPair) {
        Observable
                .just(latLngPair)
                .map(new Func1<Pair<LatLng, LatLng>, Pair<RegeocodeAddress, RegeocodeAddress>>() {
                    @Override
                    public Pair<RegeocodeAddress, RegeocodeAddress> call(Pair<LatLng, LatLng> latLngPair) {
                        RegeocodeAddress fromAddress = reverseGeocode(latLngPair.first);
                        RegeocodeAddress toAddress = reverseGeocode(latLngPair.second);
                        return new Pair<>(fromAddress, toAddress);
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<Pair<RegeocodeAddress, RegeocodeAddress>>() {
                    @Override
                    public void call(Pair<RegeocodeAddress, RegeocodeAddress> addressPair) {
                        if (null != addressPair) {
                            // Each label is set only when its view still exists and its own lookup
                            // succeeded, so one failed lookup still lets the other label update.
                            if (tvStartLocation != null && addressPair.first != null) {
                                tvStartLocation.setSelected(true);
                                tvStartLocation.setText(addressPair.first.getFormatAddress());
                            }
                            if (tvEndLocation != null && addressPair.second != null) {
                                tvEndLocation.setSelected(true);
                                tvEndLocation.setText(addressPair.second.getFormatAddress());
                            }
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                }, new rx.functions.Action0() {
                    @Override
                    public void call() {

                    }
                });
    }

    /**
     * Adds a non-flat, non-draggable marker whose icon is decoded from the given drawable
     * resource; used for the track's start and end.
     */
    private void addMarker(LatLng latLng, @DrawableRes int resId) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.setFlat(false).draggable(false)
                .icon(BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(getResources(), resId)))
                .position(latLng);
        aMap.addMarker(markerOptions);
    }

    /**
     * Formats both fix times off the main thread and writes them into the bottom bar through a
     * format string; a date that fails to parse becomes an empty part, not an error.
     */
    private void showTimeSpan(VehicleLocationInfo firstLocation, VehicleLocationInfo lastLocation) {
        Observable
                .just(new Pair<>(firstLocation, lastLocation))
                .map(new Func1<Pair<VehicleLocationInfo, VehicleLocationInfo>, String>() {
                    @Override
                    public String call(Pair<VehicleLocationInfo, VehicleLocationInfo> timePair) {
                        String firstTime = formatTime(timePair.first);//开始时间
                        String lastTime = formatTime(timePair.second);//结束时间
                        return String.format(getString(R.string.vehicle_contrail_layout_data_line_format), firstTime, lastTime);
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<String>() {
                    @Override
                    public void call(String line) {
                        tvTimeSpan.setText(line);
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                }, new rx.functions.Action0() {
                    @Override
                    public void call() {

                    }
                });
    }

    /**
     * Draws nothing for a null or empty list; otherwise marks the first point with ic_from and the
     * last with ic_end.
     */
    private void drawTrack(List<LatLng> latLngList, LatLngBounds aLatLngBounds) {
        if (latLngList != null && !latLngList.isEmpty()) {
            int lastLatIndex = latLngList.size() - 1;
            //轨迹起始地点
            LatLng fromLatLng = latLngList.get(0);
            addMarker(fromLatLng, R.drawable.ic_from);
            //轨迹结束地点
            LatLng endLatLng = latLngList.get(lastLatIndex);
            addMarker(endLatLng, R.drawable.ic_end);
            //画线
            aMap.addPolyline(new PolylineOptions().addAll(latLngList)
                    .width(20)
                    .setCustomTexture(BitmapDescriptorFactory
                            .fromResource(R.drawable.map_alr_light))
                    .geodesic(true));
            // 缩放地图
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(aLatLngBounds, 200));
        }
    }

    /**
     * Creates the GeocodeSearch with the fragment's context on first use only.
     */
    private GeocodeSearch getGeocoder() {
        if (geocoder == null) {
            geocoder = new GeocodeSearch(getContext());
        }
        return geocoder;
    }

    @Override
    protected void onMapCreate(Bundle savedInstanceState) {
        // AMap needs the saved state passed to MapView.onCreate before the map is used.
        if (null != mMapView) {
            mMapView.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onRunInfoReceived(@NonNull VehicleRunInfo runInfo) {
        // Nothing is loaded here; the request waits until onHiddenChanged sees needsSync.
        this.runInfo = runInfo;
        needsSync = true;
    }

    @Override
    public void onLocationsLoaded(@Nullable List<VehicleLocationInfo> locations) {
        // Every result first clears old markers and lines and resets zoom to 12.
        aMap.clear();
        aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
        // Fewer than two fixes cannot form a track, so the map stays empty and needsSync makes the
        // next show request again.
        if (null == locations || locations.size() < 2) {
            needsSync = true;
            return;
        }
        // flatMap shows the time span and emits each fix, map converts fixes to AMap coordinates,
        // filter drops bad points, and collect builds the point list and bounds together.
        Observable.<List<VehicleLocationInfo>>just(locations)
                .flatMap(new Func1<List<VehicleLocationInfo>, Observable<VehicleLocationInfo>>() {
                    @Override
                    public Observable<VehicleLocationInfo> call(List<VehicleLocationInfo> locationInfos) {
                        int size = locationInfos.size();
                        VehicleLocationInfo firstLocation = locationInfos.get(0);
                        VehicleLocationInfo lastLocation = locationInfos.get(size - 1);
                        // Uses the raw first and last fixes, before filtering, so the times can
                        // belong to points that are not drawn; showTimeSpan starts its own
                        // subscription.
                        showTimeSpan(firstLocation, lastLocation);
                        return Observable.from(locationInfos);
                    }
                })
                .map(new Func1<VehicleLocationInfo, LatLng>() {
                    @Override
                    public LatLng call(VehicleLocationInfo locationInfo) {
                        return locationInfo.getGDLatLng();
                    }
                })
                // 过滤无效坐标
                .filter(new Func1<LatLng, Boolean>() {
                    @Override
                    public Boolean call(LatLng latLng) {
                        // Keeps a point only if both coordinates are positive; for example (30.5,
                        // 0.0) is dropped, as is any point with a negative value.
                        return latLng.latitude > 0 && latLng.longitude > 0;
                    }
                })
                // 收集坐标点并计算边界
                .collect(new Func0<Pair<List<LatLng>, LatLngBounds.Builder>>() {
                    @Override
                    public Pair<List<LatLng>, LatLngBounds.Builder> call() {
                        List<LatLng> latLngList = new ArrayList<>();
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        return new Pair<>(latLngList, builder);
                    }
                }, new rx.functions.Action2<Pair<List<LatLng>, LatLngBounds.Builder>, LatLng>() {
                    @Override
                    public void call(Pair<List<LatLng>, LatLngBounds.Builder> latLngPair, LatLng latLng) {
                        latLngPair.first.add(latLng);
                        latLngPair.second.include(latLng);
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<Pair<List<LatLng>, LatLngBounds.Builder>>() {
                    @Override
                    public void call(Pair<List<LatLng>, LatLngBounds.Builder> latLngPair) {
                        List<LatLng> latLngList = latLngPair.first;
                        LatLngBounds latLngBounds = latLngPair.second.build();
                        // At least two kept points are needed; with fewer, the map stays cleared
                        // and needsSync is not set again here.
                        if (latLngList != null && latLngList.size() > 1) {
                            LatLng fromLatLng = latLngList.get(0);
                            LatLng toLatLng = latLngList.get(latLngList.size() - 1);
                            // Addresses are looked up for the kept endpoints, the same points that
                            // get the start and end markers.
                            loadAddresses(new Pair<>(fromLatLng, toLatLng));
                            drawTrack(latLngList, latLngBounds);
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                }, new rx.functions.Action0() {
                    @Override
                    public void call() {

                    }
                });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vehicle_contrail_show;
    }

    /**
     * Needs mMapView already bound; zooms to 12 and, if a position event came earlier, centres on
     * it.
     */
    @Override
    public void initView() {
        refreshDate();
        aMap = mMapView.getMap();
        aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
        if (null != lastLocation) {
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(lastLocation.getGDLatLng()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroyed after super so the map view outlives the fragment's own teardown.
        if (null != mMapView) {
            mMapView.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        // Only the two location labels are nulled, since only the address callback may write to
        // views after the view is gone.
        super.onDestroyView();
        tvEndLocation = null;
        tvStartLocation = null;
    }

    /**
     * Sticky, so on registration the last posted event is delivered at once; nothing happens while
     * listener is null.
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(VehicleLocationEvent event) {
        if (null != listener) {
            VehicleLocationInfo locationInfo = event.getLocationInfo();
            if (null != locationInfo) {
                // Only the first position moves the camera; later ones only update lastLocation.
                if (null == lastLocation) {
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(locationInfo.getGDLatLng()));
                }
                lastLocation = locationInfo;
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes the date on every show; needsSync is cleared before the request so each stale
        // state sends at most one request, which needs runInfo and listener set.
        if (!hidden) {
            refreshDate();
            if (needsSync) {
                needsSync = false;
                listener.requestContrail(runInfo.cTime);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mMapView) {
            mMapView.onPause();
        }
        // Events stop until onResume or onStart registers again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mMapView) {
            mMapView.onResume();
        }
        // onStart has usually registered already, so this check avoids registering the same
        // subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view store its state in the fragment's bundle.
        if (null != mMapView) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers without a check; onResume's check then skips the duplicate registration.
        EventBus.getDefault().register(this);
    }
}
