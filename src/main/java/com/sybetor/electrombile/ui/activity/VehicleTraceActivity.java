/*
 * Shows a vehicle's position on an AMap map next to the user's own location, with the address and
 * a status line below it. initView sets the title, sets up the map (zoom 12, own-location layer
 * hidden) and asks VehicleTracePresenter for the vehicle location. The presenter then drives the
 * screen through the view methods: it places a single marker and switches between framing both
 * positions and a fixed zoom. The two image buttons only report clicks to the presenter. MapView
 * gets the create, resume, pause, save and destroy lifecycle calls, while onStart and onStop go to
 * the presenter.
 */
package com.sybetor.electrombile.ui.activity;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.bean.VehicleLocationInfo;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.contract.VehicleTraceContract;
import com.sybetor.electrombile.mvp.presenter.VehicleTracePresenter;
import com.sybetor.electrombile.ui.base.BaseTitleBarActivity;
import com.sybetor.electrombile.wrapper.PermissionHelper;
import com.sybetor.library.util.StringUtils;
import com.sybetor.widget.TitleBar;

/**
 * 类功能描述：车辆轨迹
 * <br/>
 */

public class VehicleTraceActivity extends BaseTitleBarActivity implements VehicleTraceContract.VehicleTraceContractView, TitleBar.OnTitleBarClickListener {
    @BindView(R.id.mMapView)
    MapView mMapView;
    @BindView(R.id.tv_vehicle_location)
    TextView tvVehicleLocation;
    @BindView(R.id.tv_vehicle_status)
    TextView tvVehicleStatus;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.iv_flex)
    ImageView ivFlex;

    private VehicleTraceContract.VehicleTraceContractPresenter presenter;
    private AMap aMap;
    /**
     * The one vehicle marker on the map; addMarker replaces it rather than adding another.
     */
    private Marker marker;

    @Override
    @Nullable
    protected BaseContract.BaseView getBaseView() {
        return this;
    }

    @Override
    public void createPresenter() {
        presenter = new VehicleTracePresenter(this);
    }

    @Override
    public Context getAppContext() {
        // Gives the presenter the application context rather than the activity.
        return getApplicationContext();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vehicle_trace;
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitleText(R.string.title_vehicle_trace).setRightText(R.string.title_vehicle_travel).setOnTitleBarClickListener(this);
        initMap();
        loadTraceData();
    }

    @Override
    public void requestLocationPermission() {
        // Tells the user a location is loading before the permission request starts.
        showToast(R.string.vehicle_trace_layout_loading_location);
        PermissionHelper.requestPermissions(this
                , Manifest.permission.ACCESS_FINE_LOCATION
                , Manifest.permission.ACCESS_COARSE_LOCATION
        );
    }

    @Override
    public void moveToMyLocation() {
        // getMyLocation is null until the layer has a first fix, and in that case the camera stays
        // where it is.
        Location location = aMap.getMyLocation();
        if (null != location) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            aMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        }
    }

    @Override
    public void showLocationOn() {
        // Builds on the current style, so the icon and interval set in enableMyLocation are kept.
        aMap.setMyLocationStyle(aMap.getMyLocationStyle().showMyLocation(true).myLocationType(4));
        ivLocation.setImageResource(R.drawable.location_mine_blue);
    }

    @Override
    public void showLocationOff() {
        aMap.setMyLocationStyle(aMap.getMyLocationStyle().showMyLocation(false));
        ivLocation.setImageResource(R.drawable.location_mine);
    }

    @Override
    public void showLocationBounds(@Nullable LatLng vehiclePosition) {
        //定位
        aMap.setMyLocationStyle(aMap.getMyLocationStyle().showMyLocation(true).myLocationType(5));
        ivLocation.setImageResource(R.drawable.location_mine_blue);
        //比例尺全显示
        ivFlex.setImageResource(R.drawable.flex_in);
        // When the vehicle position is unknown, the own-location style and the icons still switch,
        // but the camera does not move.
        if (null == vehiclePosition) {
            return;
        }
        Location myLocation = aMap.getMyLocation();
        if (null != myLocation) {
            // Frames both points, for example vehicle (30.0, 120.0) and user (30.1, 120.2) give
            // the box from (30.0, 120.0) to (30.1, 120.2), drawn with 200 padding. If the own
            // location is not known yet, nothing moves.
            LatLngBounds latLngBounds = new LatLngBounds.Builder()
                    .include(vehiclePosition)
                    .include(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()))
                    .build();
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 200));
        }
    }

    @Override
    public void addMarker(@NonNull MarkerOptions options, boolean isBounds) {
        // Removing the old marker first keeps at most one marker on the map.
        if (null != marker) {
            marker.remove();
        }
        marker = aMap.addMarker(options);
        // When isBounds is true the camera is left alone, so the framing from showLocationBounds
        // is not undone; otherwise changeLatLng centres on the marker at the current zoom.
        if (!isBounds) {
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(options.getPosition()));
        }
    }

    @Override
    public void showVehicleStatus(@NonNull VehicleLocationInfo locationInfo, boolean isOn) {
        String info = getString(isOn ? R.string.vehicle_trace_layout_vehicle_p_status_on : R.string.vehicle_trace_layout_vehicle_p_status_off);
        // The format string takes speed, power and the on/off text in that order, so the arguments
        // must match its placeholders.
        tvVehicleStatus.setText(String.format(
                getString(R.string.vehicle_trace_layout_vehicle_info_format)
                , locationInfo.speed
                , locationInfo.power
                , info
        ));
    }

    private void initMap() {
        aMap = mMapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
        enableMyLocation();
    }

    private void loadTraceData() {
        presenter.loadVehicleLocation();
    }

    private void enableMyLocation() {
        aMap.setMyLocationEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The own-location layer is switched on but drawn hidden; showLocationOn or
        // showLocationBounds make it visible later.
        myLocationStyle
                .interval(2000)
                .myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_mine_on))
                .myLocationType(4)
                .showMyLocation(false);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    @Override
    public void showAddress(@Nullable String location) {
        // Passes the loading-address text to StringUtils.defaultIfEmpty as the default for the
        // given address.
        tvVehicleLocation.setText(StringUtils.defaultIfEmpty(location, getString(R.string.vehicle_trace_layout_loading_address)));
    }

    @Override
    public void refreshData() {
        presenter.refresh();
    }

    @Override
    public void showFlexMode() {
        ivFlex.setImageResource(R.drawable.flex);
        // Returns to the same zoom level 12 that initMap uses, keeping the current centre.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
    }

    @Override
    public void moveToLocation(@Nullable LatLng latLng) {
        if (null != latLng) {
            aMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        }
    }

    @OnClick({R.id.iv_location, R.id.iv_flex})
    public void onClick(View view) {
        // Each button only tells the presenter it was clicked; the presenter decides which show
        // method to call.
        switch (view.getId()) {
            case R.id.iv_location:
                presenter.onLocationClick();
                break;
            case R.id.iv_flex:
                presenter.onFlexClick();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placed after super.onCreate, which must therefore have bound mMapView already; the map
        // view needs this call before it can draw.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onRightViewClick(View view) {
        VehicleContrailActivity.start(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // presenter.onStart here and presenter.onStop in onStop are paired with the visible period
        // of the screen.
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }
}
