/*
 * Shows a vehicle's position on a Baidu map, along with its address and status, and forwards every
 * button tap to the presenter. The presenter calls back through the show* methods to move the
 * marker, update the text and toggle the button icons. clearMarker() works out the on-screen area
 * that is free between the overlay buttons, and zoomToFit() later uses that area to frame two
 * points. The Dagger component built in hasPresenter() connects this view to a new presenter.
 */
package com.sybetor.electrombile.mvp.vehicletrace;

import android.Manifest;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.entity.VehicleLocationEntity;
import com.sybetor.electrombile.bean.VehicleDeviceDTO;
import com.sybetor.electrombile.mvp.base.BaseBMapActivity;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.vehiclecontrail.VehicleContrailV2Activity;
import com.sybetor.electrombile.widget.AppDialogs;
import com.sybetor.library.router.Router;
import com.sybetor.library.rxpermissions2.rxpermissions.RequestPermissionCallback;
import com.sybetor.library.rxpermissions2.rxpermissions.RxPermissionsWrapper;
import com.sybetor.library.utils.StringUtils;
import com.sybetor.widget.titlebar.TitleBar;

import java.util.List;

public class VehicleTraceActivity extends BaseBMapActivity implements VehicleTraceContract.TraceView,
        RequestPermissionCallback {
    @BindView(R.id.mTitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_vehicle_location)
    TextView mTvVehicleLocation;
    @BindView(R.id.tv_vehicle_status)
    TextView mTvVehicleStatus;
    @BindView(R.id.ib_location)
    ImageButton mIbLocation;
    @BindView(R.id.ib_flex)
    ImageButton mIbFlex;
    @BindView(R.id.ib_layout)
    ImageButton mIbLayout;

    /**
     * These two fields are set together on the first showVehicleMarker call, so whenever
     * markerOptions2 is non-null, marker2 holds the overlay currently on the map.
     */
    private MarkerOptions markerOptions2;
    private Marker marker2;
    /**
     * These are the map area free of overlay buttons, in pixels, computed by clearMarker. They
     * stay 0 until clearMarker has run.
     */
    private int mapHeight;
    private int mapWidth;

    /**
     * The device travels as a Parcelable extra under the key below, and the target screen must
     * read it back with the same key.
     */
    public static void start(@NonNull Activity activity, @NonNull VehicleDeviceDTO mDeviceDTO) {
        Router.newInstance().from(activity).putParcelable("EXTRA_KEY_VEHICLE_DEVICE_DTO", mDeviceDTO).to(VehicleTraceActivity.class).launch();
    }

    @OnClick(R.id.fl_navigation)
    public void onFlNavigationClicked() {
        ((VehicleTraceContract.TracePresenter) presenter).onNavigationClicked();
    }

    @OnClick(R.id.ib_layout)
    public void onIbLayoutClicked() {
        // The current map type is sent to the presenter rather than toggled here. The presenter
        // picks the next type and reports it back through showLayerState.
        final int mapType = baiduMap.getMapType();
        ((VehicleTraceContract.TracePresenter) presenter).onMapTypeChanged(mapType);
    }

    @OnClick(R.id.ib_flex)
    public void onMIbFlexClicked() {
        ((VehicleTraceContract.TracePresenter) presenter).onFlexClicked();
    }

    @OnClick(R.id.ib_location)
    public void onMIbLocationClicked() {
        ((VehicleTraceContract.TracePresenter) presenter).onLocationClicked();
    }

    @Override
    public int getMapViewId() {
        return R.id.mMapView;
    }

    @Override
    public void zoomToFit(@NonNull LatLng latLng1, @NonNull LatLng latLng2) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder().include(latLng1).include(latLng2);
        // The bounds are fitted into mapWidth × mapHeight, not the whole MapView, so both points
        // stay clear of the buttons. The caller must have run clearMarker first to fill those
        // fields.
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build(), mapWidth, mapHeight));
    }

    @Override
    public void showVehicleMarker(@NonNull LatLng vehicleLocation, boolean online) {
        // On the first call the options are created. Later calls remove the previous overlay and
        // reuse the options with a new position, so at most one vehicle marker is ever shown.
        if (null == markerOptions2) {
            markerOptions2 = new MarkerOptions().zIndex(0).position(vehicleLocation).animateType(MarkerOptions.MarkerAnimateType.grow);
        } else {
            marker2.remove();
            markerOptions2.position(vehicleLocation);
        }
        // The icon is chosen on every call, so the marker follows the online state even when the
        // position has not changed.
        BitmapDescriptor bitmap2 = BitmapDescriptorFactory.fromResource(online ? R.drawable.location_moto_on : R.drawable.location_moto_off);
        markerOptions2.icon(bitmap2);
        marker2 = (Marker) baiduMap.addOverlay(markerOptions2);
    }

    @Override
    public void showVehicleInfo(@NonNull VehicleLocationEntity entity, boolean online, boolean isSave) {
        final String status = getString(online ? R.string.vehicle_trace_layout_vehicle_p_status_on : R.string.vehicle_trace_layout_vehicle_p_status_off);
        final double speed = entity.speed;
        final double power = entity.power;
        // When isSave is true, the full format string receives speed, power and status in that
        // order. Otherwise the simple format receives only speed and status. Each string resource
        // must take its arguments in that order.
        if (isSave) {
            mTvVehicleStatus.setText(String.format(getString(R.string.vehicle_trace_layout_vehicle_info_format),
                    speed, power, status));
        } else {
            mTvVehicleStatus.setText(String.format(getString(R.string.vehicle_trace_layout_vehicle_simple_info_format),
                    speed, status));
        }
    }

    @Override
    public void openContrail(@NonNull VehicleDeviceDTO deviceDTO) {
        VehicleContrailV2Activity.start(this, deviceDTO);
    }

    @Override
    public void showAddress(@Nullable String address) {
        // The loading-address text is passed as the fallback for a null address, so the label
        // shows it while lookup is pending.
        mTvVehicleLocation.setText(StringUtils.getNonNull(address, getString(R.string.vehicle_trace_layout_loading_address)));
    }

    @Override
    public void showOptionsDialog(@NonNull List<String> options) {
        AppDialogs.showListDialog(this, options, (dialog, itemView, position, text) -> onDialogItemSelected(dialog, itemView, position, text));
    }

    /**
     * Only the item's text reaches the presenter, which matches on the option name; the position
     * and view are ignored.
     */
    final void onDialogItemSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        ((VehicleTraceContract.TracePresenter) presenter).onOptionSelected(this, text.toString());
    }

    @Override
    public void clearMarker() {
        // Besides turning on the traffic layer, this method recomputes the framing area used by
        // zoomToFit.
        baiduMap.setTrafficEnabled(true);
        //按地图宽高比计算按钮之间可用的显示区域
        final int w = mIbLayout.getLeft() - mIbLocation.getRight() - 40;
        final int h = mTvVehicleLocation.getTop() - mIbLayout.getBottom() - 40;
        // These locals shadow the fields of the same name. Only the results assigned through this.
        // below are stored.
        final int mapWidth = mapView.getWidth();
        final int mapHeight = mTvVehicleLocation.getTop() - mapView.getTop();
        final float mapRation = mapWidth * 1f / mapHeight;
        final float rootRation = w * 1f / h;
        // The usable box is shrunk to match the map's aspect ratio. Example: w=600, h=800, map
        // 1080×1600 gives mapRation 0.675 and rootRation 0.75. Since 0.75 > 0.675, the height
        // stays 800 and the width becomes (int)(600×0.9)=540, and 540/800 = 0.675.
        if (rootRation > mapRation) {
            this.mapHeight = h;
            this.mapWidth = (int) (w * (mapRation / rootRation));
        } else {
            this.mapWidth = w;
            this.mapHeight = (int) (h * (rootRation / mapRation));
        }
    }

    @Override
    public void showFlexState(boolean flex) {
        mIbFlex.setImageResource(flex ? R.drawable.flex_in : R.drawable.flex);
    }

    @Override
    protected BaseContract.PresenterViewBinder getContract() {
        return hasPresenter();
    }

    @Override
    public void showLocationState(boolean isAnimating) {
        mIbLocation.setImageResource(isAnimating ? R.drawable.location_mine_blue : R.drawable.location_mine);
    }

    @Override
    public void showLayerState(boolean isSatellite) {
        mIbLayout.setImageResource(isSatellite ? R.drawable.map_satellite : R.drawable.map_normal);
    }

    protected VehicleTraceContract.VehicleTraceComponent hasPresenter() {
        // Each call builds a new component, and the module creates a new presenter, so the caller
        // should use one result per activity.
        return DaggerVehicleTraceComponent.builder().module(new VehicleTraceContract.VehicleTraceModule(this)).build();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_vehicle_trace_new;
    }

    @Override
    public void initWidget() {
        // Title-bar taps are forwarded to the presenter like the other buttons.
        mTitleBar.setOnTitleBarClickListener(this::onTitleBarClicked);
        // The layout is VehicleTraceV2Activity's too, and only that screen binds these three.
        findViewById(R.id.bt_map_type).setVisibility(View.GONE);
        findViewById(R.id.ib_trace).setVisibility(View.GONE);
        findViewById(R.id.tv_vehicle_trace_status).setVisibility(View.GONE);
    }

    @Override
    public void onRequestPermissionCompleted() {

    }

    @Override
    public void showMapUnsupported() {
        showResMessage(R.string.vehicle_trace_error_by_without_support_map);
    }

    @Override
    public void requestLocationPermission() {
        showResMessage(R.string.vehicle_trace_layout_loading_my_location);
        // The progress message is shown before the request starts. Both location permissions are
        // requested together, and this activity is the callback, whose completion hook does
        // nothing.
        RxPermissionsWrapper.requestMultiPermissionSilence(this, this,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Override
    public void showVehicleLoading() {
        showResMessage(R.string.vehicle_trace_layout_loading_vehicle_location);
    }

    private void onTitleBarClicked(View view) {
        ((VehicleTraceContract.TracePresenter) presenter).onTitleBarClicked();
    }
}
