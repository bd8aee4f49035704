/*
 * Shows a vehicle's reported position on a map and helps the user reach it on foot. The intent
 * supplies coordinates, online status, power and speed. initMap places a marker chosen by online
 * status, centres on it, starts location updates every 1000 ms and reverse-geocodes the point into
 * the address text; both results arrive later through the listener callbacks. The route button
 * toggles a walking route from myPosition to the vehicle, drawn in onGetWalkingRouteResult and
 * cleared on the next tap. onDestroy stops the location client and releases the geocoder, the
 * route search and the map view.
 */
package com.sybetor.electrombile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.base.BaseActivity;
import com.sybetor.electrombile.overlay.RouteOverlayManager;
import com.sybetor.electrombile.overlay.WalkingRouteOverlay;
import com.sybetor.widget.util.ToastUtil;

public class FindMapActivity extends BaseActivity implements View.OnClickListener, OnGetGeoCoderResultListener,
        OnGetRoutePlanResultListener {

    MapView mapView;
    BaiduMap baiduMap;
    private LinearLayout backLayout;//返回按钮
    private TextView titleView;
    private TextView locationText,speedText;
    TextView distanceText;
    private ImageView conditionsImage,locationImage,routeImage;//路况，定位，路径规划

    /**
     * Read from the intent with 0 as the default, so missing extras put the marker at latitude 0,
     * longitude 0.
     */
    double latitude;
    double longitude;

    /**
     * The start point for route planning; the route button searches only while this is non-null.
     */
    LatLng myPosition;//我的位置
    private int onlineStatus;

    private TextView powerText;
    private String powerLevel;
    private String speedValue;

    /**
     * Both icons are created when the activity object is constructed and are shared by every
     * marker built in initMap.
     */
    private BitmapDescriptor onlineIcon = BitmapDescriptorFactory.fromResource(R.drawable.moto_location);
    private BitmapDescriptor offlineIcon = BitmapDescriptorFactory.fromResource(R.drawable.offline_moto_location);


    private MarkerOptions markerOptions;
    private BitmapDescriptor customMarker;

    private LatLng motorPosition;     //定位点
    /**
     * Starts false, matching the map's traffic layer being off until the conditions button is
     * first tapped.
     */
    private boolean trafficEnabled;     //是否开启实时路况

    private GeoCoder geoCoder = null;       //反地理编码
    private boolean locationReady = false;
    //路径规划
    private RoutePlanSearch routeSearch;
    /**
     * Keeps the last route drawn so the next tap on the route button can clear it; it stays null
     * until a search succeeds.
     */
    private RouteOverlayManager routeOverlay;

    private LocationClient locationClient;

    private MyLocationListener locationListener = new MyLocationListener(this);

    /**
     * Tracks which branch the next route-button tap takes: clear when true, search when false.
     */
    private boolean routeShown;

    boolean autoLocate = true;

    /**
     * initViews must run first because every later step uses the views it finds, and initData must
     * precede initMap because initMap reads the coordinates and online status that initData
     * stores.
     */
    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_find_map);
        initViews();
        bindListeners();
        initData();
        initMap();
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    private void initViews() {
        this.mapView = (MapView) findViewById(R.id.mapView);
        baiduMap = mapView.getMap();
        titleView = (TextView) findViewById(R.id.tv_title);
        backLayout = (LinearLayout) findViewById(R.id.ll_back);
        locationText = (TextView) findViewById(R.id.tv_motor_location);
        distanceText = (TextView) findViewById(R.id.tv_distance);
        powerText = (TextView) findViewById(R.id.tv_power);
        conditionsImage = (ImageView) findViewById(R.id.iv_conditions);
        locationImage = (ImageView) findViewById(R.id.iv_location);
        routeImage = (ImageView) findViewById(R.id.iv_route);
        speedText = (TextView) findViewById(R.id.tv_speed);
    }

    /**
     * Animates the map centre to the point and keeps the current zoom level.
     */
    private void moveToLocation(LatLng location) {
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(location);
        baiduMap.animateMapStatus(update);
    }

    /**
     * 搜索步行路线
     */
    private void searchWalkingRoute(LatLng start, LatLng end) {
        // The search object is created once, reused by later taps, and destroyed in onDestroy.
        if (routeSearch == null) {
            routeSearch = RoutePlanSearch.newInstance();
        }
        // The search is asynchronous; its outcome comes back through onGetWalkingRouteResult on
        // this activity.
        routeSearch.setOnGetRoutePlanResultListener(this);
        PlanNode stNode = PlanNode.withLocation(start);
        PlanNode enNode = PlanNode.withLocation(end);
        routeSearch.walkingSearch(new WalkingRoutePlanOption().from(stNode).to(enNode));
    }

    private void bindListeners() {
        backLayout.setOnClickListener(this);
        conditionsImage.setOnClickListener(this);
        locationImage.setOnClickListener(this);
        routeImage.setOnClickListener(this);

    }

    private void initData() {
        titleView.setText("一键寻车");
        // All four extras are read here and nowhere else, so values changed after launch are not
        // picked up.
        latitude = getIntent().getDoubleExtra("latitude", 0);
        longitude = getIntent().getDoubleExtra("longitude", 0);
        onlineStatus =getIntent().getIntExtra("onlineStatus",0);
        powerLevel = getIntent().getStringExtra("power");
        speedValue = getIntent().getStringExtra("speed");//km/h
        powerText.setText(powerLevel);
        speedText.setText(speedValue+"km/h");
    }

    private void initMap() {
        //隐藏缩放按钮
        int childCount = mapView.getChildCount();
        View zoom = null;
        // Searches the map view's children for its built-in zoom buttons so they can be hidden.
        for (int i = 0; i < childCount; i++) {
            View child = mapView.getChildAt(i);
            if (child instanceof ZoomControls) {
                zoom = child;
                break;
            }
        }
        zoom.setVisibility(View.GONE);

        // Zoom 16 is applied at once, without animation, so the later pan to the vehicle happens
        // at that level.
        MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(16);
        baiduMap.setMapStatus(update);

        //----------定位初始化------------
        baiduMap.setMyLocationEnabled(true);                      //开启定位图层
        baiduMap.setMyLocationEnabled(true);
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationListener);                    //注册监听函数

        LocationClientOption option = new LocationClientOption();

        option.setOpenGps(true);                                    //设置为可使用GPS定位
        // Asks for fixes in bd09ll coordinates; together with the 1000 ms scan span this yields
        // about one update per second while the client runs.
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);                                   //设置定位时间间隔

        locationClient.setLocOption(option);
        locationClient.start();                                     //开启定位
        //----------------------

        motorPosition = new LatLng(latitude, longitude);
        //构建Marker图标
        if (onlineStatus==1) {
            // onlineStatus 1 selects the online icon; every other value, including the default 0,
            // selects the offline one.
            markerOptions = new MarkerOptions()
                    .position(motorPosition)
                    .icon(onlineIcon)
                    .zIndex(0);
        } else {
            markerOptions = new MarkerOptions()
                    .position(motorPosition)
                    .icon(offlineIcon)
                    .zIndex(0);
        }
        // The grow animation plays as the marker is added to the map.
        markerOptions.animateType(MarkerOptions.MarkerAnimateType.grow);
        //在地图上添加Marker，并显示
        baiduMap.addOverlay(markerOptions);

        moveToLocation(motorPosition);

        //反地理编码
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        LatLng point = new LatLng(latitude, longitude);
        // Reverse geocoding runs asynchronously, and onGetReverseGeoCodeResult fills in the
        // address text or shows a toast.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
    }

    @Override
    protected void handleMessage(Message message) {

    }

    /**
     * Rebuilds the my-location configuration with the given mode, the direction flag set to true
     * and whatever customMarker holds.
     */
    public void setLocationMode(MyLocationConfiguration.LocationMode mode) {
        baiduMap.setMyLocationConfigeration(
                new MyLocationConfiguration(mode, true, customMarker));
    }

    public void setTrafficEnabled(boolean enabled) {
        baiduMap.setTrafficEnabled(enabled);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.ll_back:
            onBackPressed();
            break;
        case R.id.iv_conditions:
            // Flips the flag, applies it to the map, and switches the icon so it reflects the new
            // traffic state.
            if (trafficEnabled) {
                trafficEnabled = false;
                setTrafficEnabled(trafficEnabled);
                conditionsImage.setImageResource(R.drawable.road_conditions);
            } else {
                trafficEnabled = true;
                setTrafficEnabled(trafficEnabled);
                conditionsImage.setImageResource(R.drawable.road_conditions2);
            }
            break;
        case R.id.iv_location:
            // Recentres on the vehicle's starting position rather than on the user.
            moveToLocation(motorPosition);
            break;
        case R.id.iv_route:
            // Clearing checks routeOverlay because no route may have been drawn yet. Starting a
            // search sets routeShown even when a position is missing and nothing is searched, so
            // the following tap takes the clearing branch.
            if (routeShown) {
                if (routeOverlay != null) {
                    routeOverlay.clear();
                }
                routeShown = false;
                setLocationMode(MyLocationConfiguration.LocationMode.NORMAL);
            } else {            //进行路径规划
                if (myPosition != null && motorPosition != null) {
                    searchWalkingRoute(myPosition, motorPosition);
                }
                routeShown = true;
            }
            break;
        default:
            break;
        }
    }

    @Override
    protected void onDestroy() {
        // The location listener is removed and the client stopped before the map view is
        // destroyed; mapView.onDestroy runs before super.onDestroy.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        if (routeSearch != null) {
            routeSearch.destroy();
        }
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {


    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // Only an error-free result replaces the address text; a null result or any error code
        // leads to a toast instead.
        if ((result != null) && (result.error == SearchResult.ERRORNO.NO_ERROR)) {
            locationText.setText(result.getAddress());
        } else {
            ToastUtil.show(this, (ViewGroup) findViewById(R.id.toast_layout_root), "抱歉，未能找到结果");
        }
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {


    }

    //WalkingRouteResult封装了步行路线数据
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        // A null result or any error code, the ambiguous-address code included, shows the toast
        // and returns here.
        if ((result == null) || (result.error != SearchResult.ERRORNO.NO_ERROR)) {
            ToastUtil.show(this, (ViewGroup) findViewById(R.id.toast_layout_root), "抱歉，未能找到结果");
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            //起终点或途经点地址有岐义
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Only the first route line is drawn. It goes into a new drawer that is stored in
            // routeOverlay, given the route, added to the map, and then passed to zoomToFit.
            WalkingRouteLine route = result.getRouteLines().get(0);    //WalkingRouteLine-- 步行路线规划
            WalkingRouteOverlay walkRouteDrawer = new WalkingRouteDrawer(this, baiduMap);
            routeOverlay = walkRouteDrawer;

            walkRouteDrawer.setRoute(route);
            walkRouteDrawer.addToMap();
            walkRouteDrawer.zoomToFit();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The map view does not follow the activity lifecycle by itself, so pause and resume are
        // forwarded to it here.
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }
}
