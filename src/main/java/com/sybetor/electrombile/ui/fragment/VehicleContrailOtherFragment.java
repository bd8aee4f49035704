/*
 * Shows a vehicle's travelled track over a user-chosen time window on an AMap map, next to start
 * and end addresses. Picking a start or end time through the date pickers stores it and calls
 * queryContrail, which checks the window and asks the listener for locations. The listener answers
 * through showLocations, which filters the points, draws markers and a route via drawContrail, and
 * passes the first and last points to loadAddresses for reverse geocoding. A sticky location event
 * centres the map on the vehicle before any track is drawn. The MapView's lifecycle calls are
 * forwarded from the fragment's own lifecycle methods.
 */
package com.sybetor.electrombile.ui.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import rx.functions.Func0;
import rx.Observable;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.sybetor.electrombile.event.VehicleLocationEvent;
import com.sybetor.electrombile.mvp.contract.VehicleContrailContract;
import com.sybetor.library.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VehicleContrailOtherFragment extends VehicleContrailBaseFragment implements VehicleContrailContract.View2 {
    @BindView(R.id.tv_start_date)
    TextView            tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView            tvEndDate;
    @BindView(R.id.mMapView)
    MapView             mMapView;
    @BindView(R.id.tv_start_location)
    TextView            tvStartLocation;
    @BindView(R.id.tv_end_location)
    TextView            tvEndLocation;
    @BindView(R.id.ll_details)
    LinearLayout        llDetails;
    /**
     * Map handle taken from mMapView in initMap; the event handler and drawing methods use it
     * afterwards.
     */
    private AMap                aMap;
    /**
     * Chosen window bounds in epoch milliseconds; 0 means not picked yet, which queryContrail
     * treats as a reason to wait.
     */
    private long                startTime;
    public  long                endTime;
    /**
     * Most recent vehicle position from the sticky event, kept so initMap can centre on it if it
     * arrives first.
     */
    private VehicleLocationInfo lastLocation;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vehicle_contrail_other;
    }

    @Override
    protected void onMapCreate(Bundle savedInstanceState) {
        if (mMapView != null) {
            // MapView must receive the fragment's lifecycle calls, starting with onCreate, before
            // its map is used.
            mMapView.onCreate(savedInstanceState);
        }
    }

    @Override
    public void initMap() {
        aMap = mMapView.getMap();
        // Zooms to level 12 first, then recentres on the last known position if one has already
        // arrived.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(12f));
        if (lastLocation != null) {
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(lastLocation.getGDLatLng()));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //订阅车辆位置事件
        EventBus.getDefault().register(this);
    }

    /**
     * Sticky delivery means a position posted before registration is still handed over as soon as
     * the fragment registers.
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(VehicleLocationEvent event) {
        if (listener != null) {
            VehicleLocationInfo newest = event.getLocationInfo();
            if (newest != null) {
                // Only the first position moves the camera, so later updates don't pull the view
                // away from a drawn track.
                if (lastLocation == null) {
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(newest.getGDLatLng()));
                }
                lastLocation = newest;
            }
        }
    }

    @OnClick(R.id.tv_start_date)
    public void onTvStartDateClicked() {
        new com.bigkoo.pickerview.TimePickerView.Builder(
                getActivity(),
                new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Stores the pick as epoch millis, shows it, then tries the query, which
                        // runs only once both ends are set.
                        startTime = date.getTime();
                        String string = DateUtils.formatTime(startTime);
                        tvStartDate.setText(String.format("开始时间 : %1$s", string));//更新选择时间
                        queryContrail();//查询轨迹
                    }
                }
        )
                .setType(new boolean[]{true, true, true, true, true, true})
                .setTitleText(getString(R.string.vehicle_contrail_picker_start_date))
                .build()
                .show();
    }

    @OnClick(R.id.tv_end_date)
    public void onTvEndDateClicked() {
        new com.bigkoo.pickerview.TimePickerView.Builder(
                getActivity(),
                new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        endTime = date.getTime();
                        String string = DateUtils.formatTime(endTime);
                        tvEndDate.setText(String.format("结束时间 : %1$s", string));//更新选择时间
                        queryContrail();//查询轨迹
                    }
                }).
                setType(new boolean[]{true, true, true, true, true, true})
                .setTitleText(getString(R.string.vehicle_contrail_picker_end_date))
                .build()
                .show();
    }

    /**
     * 查询轨迹
     */
    private void queryContrail() {
        // Either bound still 0 means the user hasn't picked both times yet, so nothing is queried
        // and no message is shown.
        if (startTime == 0 || endTime == 0) {
            return;
        }
        if (startTime > endTime) {
            showResMessage(R.string.vehicle_contrail_query_time_error);
            return;
        }
        // A window that DateUtils.daysBetween measures at more than 7 is refused; a result of 8
        // shows the overstep message, while 7 passes.
        if (DateUtils.daysBetween(new Date(startTime), new Date(endTime)) > 7) {
            showResMessage(R.string.vehicle_contrail_query_time_overstep);
            return;
        }
        if (llDetails != null) {
            // Hides the address panel so old addresses aren't shown while the new track loads;
            // loadAddresses shows it again when done.
            llDetails.setVisibility(View.GONE);
        }
        listener.queryLocations(startTime, endTime);
    }

    @Override
    public void showLocations(@Nullable List<VehicleLocationInfo> contrails) {
        // Clears earlier markers and polylines first, so a result with fewer than two points
        // leaves an empty map at zoom 12.
        aMap.clear();
        aMap.moveCamera(CameraUpdateFactory.zoomTo(12f));
        if (contrails == null || contrails.size() < 2) {
            return;
        }
        Observable
                .from(contrails)
                .map(new rx.functions.Func1<VehicleLocationInfo, LatLng>() {
                    @Override
                    public LatLng call(VehicleLocationInfo location) {
                        return location.getGDLatLng();
                    }
                })
                .filter(new rx.functions.Func1<LatLng, Boolean>() {
                    @Override
                    public Boolean call(LatLng gdLatLng) {
                        // Drops points whose latitude or longitude is zero or negative, so a (0,
                        // 0) fix never enters the route or the bounds.
                        return gdLatLng.latitude > 0 && gdLatLng.longitude > 0;
                    }
                })
                .collect(
                        new Func0<Pair<List<LatLng>, LatLngBounds.Builder>>() {
                            @Override
                            public Pair<List<LatLng>, LatLngBounds.Builder> call() {
                                List<LatLng> latLngs = new ArrayList<>();
                                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                                return new Pair<>(latLngs, builder);
                            }
                        },
                        new rx.functions.Action2<Pair<List<LatLng>, LatLngBounds.Builder>, LatLng>() {
                            @Override
                            public void call(Pair<List<LatLng>, LatLngBounds.Builder> listBuilderPair, LatLng gdLatLng) {
                                listBuilderPair.first.add(gdLatLng);
                                listBuilderPair.second.include(gdLatLng);
                            }
                        }
                )
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        new rx.functions.Action1<Pair<List<LatLng>, LatLngBounds.Builder>>() {
                            @Override
                            public void call(Pair<List<LatLng>, LatLngBounds.Builder> listBuilderPair) {
                                List<LatLng> latLngs = listBuilderPair.first;
                                LatLngBounds bounds = listBuilderPair.second.build();
                                // Filtering can leave fewer than two points even though the input
                                // had two or more; a route needs at least a start and an end.
                                if (latLngs == null || latLngs.size() <= 1) {
                                    return;
                                }
                                LatLng start = latLngs.get(0);
                                LatLng end = latLngs.get(latLngs.size() - 1);
                                // Address lookup runs on its own and does not hold up drawing the
                                // route.
                                loadAddresses(new Pair<>(start, end));
                                drawContrail(latLngs, bounds);
                            }
                        },
                        new rx.functions.Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                            }
                        },
                        new rx.functions.Action0() {
                            @Override
                            public void call() {
                            }
                        }
                );
    }

    /**
     * Reverse-geocodes the track's first and last points on the io scheduler, because each lookup
     * is a blocking network call.
     */
    private void loadAddresses(Pair<LatLng, LatLng> pair) {
        Observable
                .just(pair)
                .map(new rx.functions.Func1<Pair<LatLng, LatLng>, Pair<RegeocodeAddress, RegeocodeAddress>>() {
                    @Override
                    public Pair<RegeocodeAddress, RegeocodeAddress> call(Pair<LatLng, LatLng> latLngLatLngPair) {
                        RegeocodeAddress start = reverseGeocode(latLngLatLngPair.first);
                        RegeocodeAddress end = reverseGeocode(latLngLatLngPair.second);
                        return new Pair<>(start, end);
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        new rx.functions.Action1<Pair<RegeocodeAddress, RegeocodeAddress>>() {
                            @Override
                            public void call(Pair<RegeocodeAddress, RegeocodeAddress> pair) {
                                if (pair != null) {
                                    // A null address means that lookup failed, so that label keeps
                                    // its previous text; the view null checks cover callbacks that
                                    // arrive after onDestroyView.
                                    if (tvStartLocation != null && pair.first != null) {
                                        tvStartLocation.setSelected(true);
                                        tvStartLocation.setText(pair.first.getFormatAddress());
                                    }
                                    if (tvEndLocation != null && pair.second != null) {
                                        tvEndLocation.setSelected(true);
                                        tvEndLocation.setText(pair.second.getFormatAddress());
                                    }
                                }
                            }
                        },
                        new rx.functions.Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Any error hides the panel; onCompleted below shows it only after
                                // a successful lookup.
                                if (llDetails != null) {
                                    llDetails.setVisibility(View.GONE);
                                }
                            }
                        },
                        new rx.functions.Action0() {
                            @Override
                            public void call() {
                                if (llDetails != null) {
                                    llDetails.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                );
    }

    /**
     * Decodes the drawable resource into a bitmap icon and places a non-flat, fixed marker at the
     * point.
     */
    private void addMarker(LatLng latLng, @DrawableRes int id) {
        MarkerOptions optionsFrom = new MarkerOptions();
        optionsFrom.setFlat(false)
                .draggable(false)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), id)))
                .position(latLng);
        aMap.addMarker(optionsFrom);
    }

    /**
     * Draws start and end markers and a textured geodesic polyline through every point in order,
     * then fits the camera to the bounds with 200 pixels of padding.
     */
    private void drawContrail(List<LatLng> latLngs, LatLngBounds bounds) {
        if (latLngs == null || latLngs.isEmpty()) {
            return;
        }
        int last = latLngs.size() - 1;

        //画起点maker
        LatLng start = latLngs.get(0);
        addMarker(start, R.drawable.ic_from);

        //画终点maker
        LatLng end = latLngs.get(last);
        addMarker(end, R.drawable.ic_end);

        //绘制轨迹
        aMap.addPolyline(new PolylineOptions()
                .addAll(latLngs)
                .width(20f)
                .setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.map_alr_light))
                .geodesic(true));

        //调整地图局部显示
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
        //订阅车辆位置事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
        //取消订阅车辆位置事件
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these views lets late geocoding callbacks see null and skip the update.
        tvEndLocation = null;
        tvStartLocation = null;
        llDetails = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    private GeocodeSearch geocodeSearch;

    /**
     * Looks up the address within a radius of 50 of the point; an AMapException is printed and
     * gives null rather than breaking the stream.
     */
    @Nullable
    private RegeocodeAddress reverseGeocode(LatLng latLng) {
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), 50f, GeocodeSearch.AMAP);
        RegeocodeAddress result = null;
        try {
            result = getGeocodeSearch().getFromLocation(query);
        } catch (AMapException exception) {
            exception.printStackTrace();
        }
        return result;
    }

    private GeocodeSearch getGeocodeSearch() {
        // Creates one GeocodeSearch on first use and reuses it for later lookups.
        if (geocodeSearch == null) {
            geocodeSearch = new GeocodeSearch(getContext());
        }
        return geocodeSearch;
    }
}
