/*
 * Lets the user pick a spot on a Baidu map and returns it to the caller as a MapPoint extra named
 * "result". The map opens on the "latlng" extra when it lies in China, otherwise on the device
 * position reported by a LocationClient. Whenever the map settles on a new center, a reverse
 * geocode and a keyword search within 1000 around that center run side by side. Their listeners
 * fill poiList and each set a done flag, and showResults reveals the list only once both flags are
 * set. The flags locating and searchOnMove and the field lastTarget decide which map moves start a
 * search and when location tracking stops.
 */
package com.sybetor.electrombile.bmap.point;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.animation.Transformation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.sybetor.electrombile.bmap.BmapRes;
import com.sybetor.electrombile.bmap.FenceHelper;
import com.sybetor.electrombile.map.CoordinateUtils;
import com.sybetor.electrombile.bmap.MapPoint;

import java.util.ArrayList;
import java.util.List;

public class PickPointActivity extends AppCompatActivity {

    private View backView, centerView, searchView;
    private Button sendButton;
    private MapView mapView;
    private BaiduMap baiduMap;
    private PoiSearch poiSearch;
    private GeoCoder geoCoder;
    private RecyclerView recyclerView;
    private ProgressDialog progressDialog;
    private PoiAdapter adapter;
    private List<PoiInfo> poiList;
    private TextView refreshStatus;
    private Marker centerMarker;
    private ImageView locationIcon;

    /**
     * Each search listener sets its own flag. Both are cleared before every new search and again
     * after the list is shown, so one late callback cannot redisplay a half-filled list.
     */
    private boolean poiDone;
    private boolean reverseGeoDone;
    /**
     * Default nearby-search keyword; initMap replaces it with the "keyword" extra when that extra
     * is non-empty.
     */
    private String keyword = "小区";
    /**
     * The point most recently passed to showPoint; the status listener compares it with the
     * settled center to tell whether the user has panned away while locating.
     */
    private LatLng targetPoint;
    /**
     * Center used by the last search; null forces the next settle to search, even if the center
     * has not moved.
     */
    private LatLng lastTarget;
    /**
     * Camera update built by showPoint, kept so that onMapLoaded can replay it once if the map
     * finishes loading afterwards.
     */
    private MapStatusUpdate pendingUpdate;
    private boolean locating = false;
    /**
     * A list click sets this to false so that the camera move to that POI keeps the current list
     * instead of starting a new search.
     */
    private boolean searchOnMove = true;
    private Overlay myLocationOverlay;
    private MarkerOptions myMarkerOptions;
    private LocationClient locationClient;
    /**
     * The entry the send button returns. It is set by list clicks, location fixes and the reverse
     * geocode listener, and it is cleared in onPause.
     */
    private PoiInfo selectedPoi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(BmapRes.LayoutRes.activity_bamp_pick_point);
        initViews();
        bindListeners();
        initMap(savedInstanceState);
    }

    private void initViews() {
        backView = this.findViewById(BmapRes.IdRes.iv_back);
        sendButton = (Button) this.findViewById(BmapRes.IdRes.bt_send);
        centerView = this.findViewById(BmapRes.IdRes.iv_center);
        locationIcon = (ImageView) this.findViewById(BmapRes.IdRes.iv_location);
        searchView = this.findViewById(BmapRes.IdRes.iv_search);
        recyclerView = (RecyclerView) findViewById(BmapRes.IdRes.mRecyclerView);
        mapView = (MapView) findViewById(BmapRes.IdRes.mapView);

        refreshStatus = (TextView) this.findViewById(BmapRes.IdRes.tv_refresh_status);
        poiList = new ArrayList<>();
        adapter = new PoiAdapter(poiList);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    private void bindListeners() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        locationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLocating();
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The launching Intent is reused as the result data, so its "latlng" and "keyword"
                // extras go back too. With no selection the result is still RESULT_OK but carries
                // no "result" extra, and parseResult then yields null.
                Intent data = getIntent();
                if (selectedPoi != null) {
                    MapPoint mapPoint = new MapPoint(selectedPoi.location, selectedPoi.address);
                    data.putExtra("result", mapPoint);
                }
                setResult(Activity.RESULT_OK, data);
                PickPointActivity.this.finish();
            }
        });
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracking stops so that a periodic fix cannot pull the map away from the point
                // chosen on the search screen.
                if (locating) {
                    stopLocating();
                }
                // Request code 100 is the one that onActivityResult checks for.
                SearchPointActivity.start(PickPointActivity.this, 100);
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener<PoiInfo>() {
            @Override
            public void onItemClick(int position, PoiInfo data, BaseRecyclerAdapter.ItemViewHolder holder) {
                // Clicking the row that is already selected does nothing. Otherwise the map
                // animates to the POI at zoom 17, and because searchOnMove is now false the settle
                // that follows records the new center without clearing the list.
                if (adapter.getSelectedPosition() != position) {
                    searchOnMove = false;
                    PoiInfo poi = poiList.get(position);
                    MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(poi.location, 17);
                    baiduMap.animateMapStatus(u);
                    selectedPoi = poi;
                }
            }
        });
    }

    private void initMap(Bundle savedInstanceState) {
        mapView.onCreate(this, savedInstanceState);
        baiduMap = mapView.getMap();
        baiduMap.setOnMapLoadedCallback(new MapLoadedListener());
        baiduMap.setOnMapRenderCallbadk(new MapRenderListener());
        mapView.setLongClickable(true);
        FenceHelper.prepare(mapView);
        mapView.showScaleControl(false);
        baiduMap.setOnMapStatusChangeListener(new MapStatusListener());
        // Starting zoom level; showPoint later zooms to 21.
        MapStatusUpdate zoomUpdate = MapStatusUpdateFactory.zoomTo(16f);
        baiduMap.animateMapStatus(zoomUpdate);
        baiduMap.setMyLocationConfiguration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
        baiduMap.setMyLocationEnabled(true);
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(new PoiSearchListener());
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new GeoCoderListener());
        Intent intent = getIntent();
        LatLng point = intent.getParcelableExtra("latlng");
        String key = intent.getStringExtra("keyword");
        if (!TextUtils.isEmpty(key)) {
            keyword = key;
        }
        // Device location is the fallback both when no point was passed and when the point lies
        // outside China.
        if (null != point && CoordinateUtils.isInChina(point.latitude, point.longitude)) {
            showPoint(point);
        } else {
            startLocating();
        }
    }

    private class GeoCoderListener implements OnGetGeoCoderResultListener {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // On a failed lookup reverseGeoDone stays false, so showResults keeps the list hidden
            // for this search.
            if (null == result || result.error != SearchResult.ERRORNO.NO_ERROR) {
                return;
            }
            // The current selection is filled in place, or created if there is none, and then
            // becomes the top row.
            if (selectedPoi == null) {
                selectedPoi = new PoiInfo();
            }

            selectedPoi.address = result.getAddress();
            selectedPoi.location = result.getLocation();
            selectedPoi.name = "[位置]";
            // Index 0 keeps this entry first whichever callback arrives first. If the POIs came
            // first they shift down one place; if this came first, addAll later appends them after
            // it.
            poiList.add(0, selectedPoi);
            adapter.setSelectedPosition(0);
            reverseGeoDone = true;
            showResults();
        }
    }

    private class PoiSearchListener implements OnGetPoiSearchResultListener {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            // A null list adds nothing, so the list may end up holding only the geocoded entry.
            List<PoiInfo> allPoi = poiResult.getAllPoi();
            if (null != allPoi) {
                poiList.addAll(allPoi);
            }
            // Row 0 is selected again, which is the geocoded entry once both callbacks have run.
            adapter.setSelectedPosition(0);
            poiDone = true;
            showResults();
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
        }
    }

    // Shows the list once both the reverse geocode and the nearby search have returned.
    private void showResults() {
        if (poiDone) {
            if (reverseGeoDone) {
                adapter.notifyDataSetChanged();
                refreshStatus.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // The flags are reset only here or before a new search, so the list stays visible
                // until the next search hides it.
                poiDone = false;
                reverseGeoDone = false;
                int pos = adapter.getSelectedPosition();
                // The bounds check covers a selected position that is outside the current item
                // count; in that case the list falls back to the top.
                if (0 <= pos && adapter.getItemCount() > pos) {
                    recyclerView.scrollToPosition(pos);
                } else {
                    recyclerView.scrollToPosition(0);
                }
            }
        }
    }

    /**
     * Runs from the render callback and from each settle, and the null check makes it take effect
     * only once. It hides the static centerView and adds a marker pinned to the screen point of
     * the current center, so the marker stays centered while the map moves. If the projection or
     * the screen point is still null, nothing is added and a later callback tries again.
     */
    private void addCenterMarker() {
        if (null == centerMarker) {
            centerView.setVisibility(View.GONE);
            LatLng centerLatLng = baiduMap.getMapStatus().target;
            if (null != centerLatLng) {
                Projection projection = baiduMap.getProjection();
                if (null != projection) {
                    Point centerPoint = projection.toScreenLocation(centerLatLng);
                    if (null != centerPoint) {
                        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(BmapRes.DrawableRes.ic_bmap_local);
                        MarkerOptions options = new MarkerOptions().position(centerLatLng).icon(bitmap).perspective(true).zIndex(5).fixedScreenPosition(centerPoint);
                        centerMarker = (Marker) baiduMap.addOverlay(options);
                    }
                }
            }
        }
    }

    /**
     * Plays a single hop: the marker moves from the center point to 120 pixels above it and back
     * over 666 ms, with a repeat count of 0. The listener methods are empty.
     */
    private void animateCenterMarker() {
        if (null != centerMarker) {
            LatLng centerLatLng = baiduMap.getMapStatus().target;
            if (null != centerLatLng) {
                Point centerPoint = baiduMap.getProjection().toScreenLocation(centerLatLng);
                if (null != centerPoint) {
                    Point endPoint = new Point(centerPoint.x, centerPoint.y - 120);
                    Transformation animation = new Transformation(centerPoint, endPoint, centerPoint);
                    animation.setDuration(666);
                    animation.setInterpolator(new AccelerateDecelerateInterpolator());
                    animation.setRepeatMode(Animation.RepeatMode.RESTART);
                    animation.setRepeatCount(0);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart() {
                        }

                        @Override
                        public void onAnimationEnd() {
                        }

                        @Override
                        public void onAnimationCancel() {
                        }

                        @Override
                        public void onAnimationRepeat() {
                        }
                    });
                    centerMarker.setAnimation(animation);
                    centerMarker.startAnimation();
                }
            }
        }
    }

    /**
     * Clearing lastTarget and setting searchOnMove makes the coming settle always search, even for
     * a point equal to the old center. The options object is reused and the old overlay is removed
     * first, so only one location marker stays on the map.
     */
    private void showPoint(LatLng point) {
        lastTarget = null;
        searchOnMove = true;
        targetPoint = point;
        if (null == myMarkerOptions) {
            myMarkerOptions = new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromResource(BmapRes.DrawableRes.ic_bmap_myself)).zIndex(4).draggable(true);
        } else {
            myMarkerOptions.position(point);
        }
        if (null != myLocationOverlay) {
            myLocationOverlay.remove();
        }
        myLocationOverlay = baiduMap.addOverlay(myMarkerOptions);
        // The update is applied at once and also kept in pendingUpdate, so onMapLoaded can replay
        // it if the map was not yet loaded.
        pendingUpdate = MapStatusUpdateFactory.newLatLngZoom(point, 21);
        baiduMap.animateMapStatus(pendingUpdate);
    }

    /**
     * Does nothing while already locating. The client and its listener are made only on the first
     * call; later calls stop and then restart the existing client.
     */
    private void startLocating() {
        if (!locating) {
            locationIcon.setImageResource(BmapRes.DrawableRes.ic_bmap_location_on);
            locating = true;
            showProgress();
            if (null == locationClient) {
                locationClient = new LocationClient(this);
                locationClient.registerNotifyLocationListener(new BDLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation bdLocation) {
                        if (null == bdLocation) {
                            return;
                        }
                        // Any non-null fix enables sending and closes the progress dialog, even
                        // when locating is off and the map is left alone.
                        sendButton.setEnabled(true);
                        dismissProgress();
                        if (locating) {
                            selectedPoi = new PoiInfo();
                            selectedPoi.location = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                            selectedPoi.address = bdLocation.getAddrStr();
                            selectedPoi.name = "[位置]";
                            // Only the point shown on the map is passed through
                            // CoordinateConverter; selectedPoi.location keeps the coordinates
                            // exactly as the fix reported them.
                            LatLng localeLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                            CoordinateConverter converter = new CoordinateConverter();
                            converter.coord(localeLatLng);
                            converter.from(CoordinateConverter.CoordType.COMMON);
                            localeLatLng = converter.convert();
                            if (null != localeLatLng) {
                                showPoint(localeLatLng);
                            }
                        }
                    }
                });
                LocationClientOption option = new LocationClientOption();
                option.setOpenGps(true);// 打开gps
                option.setCoorType("gcj02");// 设置坐标类型
                option.setIsNeedAddress(true);
                // A scan span of 10000 ms asks for repeated fixes about every 10 seconds, and each
                // one recenters the map while locating stays true.
                option.setScanSpan(10000);
                locationClient.setLocOption(option);
            } else {
                locationClient.stop();
            }
            locationClient.start();
        }
    }

    private void stopLocating() {
        locationIcon.setImageResource(BmapRes.DrawableRes.ic_bmap_location_off);
        locating = false;
        stopLocationClient();
    }

    private void dismissProgress() {
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private class MapStatusListener implements BaiduMap.OnMapStatusChangeListener {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            // A settled center 1 or more away from targetPoint, as measured by
            // CoordinateUtils.getDistance, means the user moved the map, so tracking stops and the
            // next fix will not snap it back.
            if (locating && CoordinateUtils.getDistance(targetPoint, mapStatus.target) >= 1) {
                stopLocating();
            }
            // A center that moved less than 1 from lastTarget does not search again. For example,
            // a settle only 0.5 away keeps the current list.
            if (lastTarget == null || CoordinateUtils.getDistance(lastTarget, mapStatus.target) >= 1) {
                lastTarget = mapStatus.target;
                if (searchOnMove) {
                    poiDone = false;
                    reverseGeoDone = false;
                    poiList.clear();
                    refreshStatus.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    // Both requests start together. The list is cleared first so that their
                    // results, which arrive in either order, fill an empty list.
                    geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.target));
                    poiSearch.searchNearby(new PoiNearbySearchOption().keyword(keyword).location(mapStatus.target).radius(1000));
                }
                // This re-arms searching after any settle that passes the distance check, whether
                // or not that settle searched.
                searchOnMove = true;
            }
            // The first settle places the marker and later settles play its hop.
            if (null == centerMarker) {
                addCenterMarker();
            } else {
                animateCenterMarker();
            }
        }
    }

    private class MapRenderListener implements BaiduMap.OnMapRenderCallback {
        @Override
        public void onMapRenderFinished() {
            addCenterMarker();
        }
    }

    private class MapLoadedListener implements BaiduMap.OnMapLoadedCallback {
        @Override
        public void onMapLoaded() {
            // The pending update is replayed at most once and then dropped.
            if (pendingUpdate != null) {
                baiduMap.animateMapStatus(pendingUpdate);
                pendingUpdate = null;
            }
        }
    }

    /**
     * Each call builds a new dialog. It cannot be closed by a touch outside it, but cancelling it,
     * for example with the back key, closes it.
     */
    private void showProgress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在获取位置...");
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dismissProgress();
            }
        });
        progressDialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Location updates stop while the activity is hidden, and onResume restarts them only if
        // locating is still true.
        stopLocationClient();
        // After a pause, send returns no "result" extra until a fix, a list click or a reverse
        // geocode sets a new selection.
        selectedPoi = null;
    }

    private void stopLocationClient() {
        if (null != locationClient) {
            locationClient.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        if (locating && locationClient != null) {
            locationClient.start();
        }
    }

    @Override
    protected void onDestroy() {
        // The location client, the marker animation and both search objects are released before
        // the map view is destroyed.
        stopLocationClient();
        if (null != centerMarker) {
            centerMarker.cancelAnimation();
        }
        poiSearch.destroy();
        geoCoder.destroy();
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Both the back key and the back icon end the screen with RESULT_CANCELED and no data.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode && 100 == requestCode) {
            // getResultPoint's null result is skipped, so a search that returns no point leaves
            // the map as it was.
            final MapPoint mapPoint = SearchPointActivity.getResultPoint(data);
            if (null != mapPoint) {
                // The map is recentered 500 ms later through the map view's message queue instead
                // of at once.
                mapView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showPoint(mapPoint.location);
                    }
                }, 500);
            }
        }
    }

    /**
     * The caller picks the request code. A null pickLatLng, or one outside China, makes the screen
     * start from the device location.
     */
    public static void start(Activity activity, LatLng pickLatLng, String keyword, int requestCode) {
        Intent intent = new Intent(activity, PickPointActivity.class);
        intent.putExtra("latlng", pickLatLng);
        intent.putExtra("keyword", keyword);
        activity.startActivityForResult(intent, requestCode);
    }

    public static MapPoint parseResult(Intent data) {
        // Gives null both for a null Intent and for a result sent without a selection.
        return data != null ? (MapPoint) data.getParcelableExtra("result") : null;
    }
}
