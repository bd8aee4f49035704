/*
 * Shows one vehicle on a Baidu map and passes user actions to the trace presenter, which calls
 * back into the TraceView methods here to place the marker, fill the popup, move the camera and
 * update the buttons. Every click or listener handler casts the shared presenter to TracePresenter
 * and forwards the event, so the presenter keeps the state and this class only renders it. The
 * popup view and the vehicle marker are created once and then reused. The two marker icons are
 * cached through weak references and rebuilt when they have been collected. onDestroy drops the
 * icons, clears the map overlays and releases the popup before the base teardown runs.
 */
package com.sybetor.electrombile.mvp.vehicletrace;

import android.app.Activity;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.di.component.ActivityComponent;
import com.sybetor.electrombile.bean.VehicleDeviceEntity;
import com.sybetor.electrombile.mvp.base.BaseBMapActivity;
import com.sybetor.electrombile.mvp.base.BasePresenterContract;
import com.sybetor.electrombile.mvp.vehiclecontrail.VehicleContrailActivity;
import com.sybetor.electrombile.widget.ChoiceDialogs;
import com.sybetor.library.router.Router;
import com.sybetor.library.rxpermissions2.RxPermissionsWrapper;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 轨迹功能 新版地图:添加车辆的图标
 */
public class VehicleTraceV2Activity extends BaseBMapActivity implements VehicleTraceV2Contract.TraceView {

    @BindView(R.id.bt_map_type) Button mBtMapType;
    @BindView(R.id.ib_trace) ImageButton mIbTrace;
    @BindView(R.id.tv_vehicle_trace_status) TextView mTvVehicleTraceStatus;

    /**
     * Filled with String.format in the show methods: the status format takes a double and two
     * strings, the address format takes one string and the trace format takes the count.
     */
    @BindString(R.string.vehicle_trace_v2_layout_vehicle_status_format) String format_vehicle_status;
    @BindString(R.string.vehicle_trace_v2_layout_vehicle_address_format) String format_vehicle_address;
    @BindString(R.string.vehicle_trace_v2_layout_vehicle_trace_format) String format_vehicle_trace;

    /**
     * 在线车辆的图标
     */
    private WeakReference<BitmapDescriptor> onIconRef;
    /**
     * 离线车辆的图标
     */
    private WeakReference<BitmapDescriptor> offIconRef;
    /**
     * Added to the map on the first showVehicleMarker call and afterwards only moved and given a
     * new icon, so this class adds at most one vehicle marker.
     */
    private Marker vehicleMarker;
    /**
     * Content of the map info window, inflated in initWidget; the popup text methods and the info
     * window in showVehicleMarker do nothing while it is null, and it is null again after
     * onDestroy.
     */
    private View popupView;

    @Override
    protected BasePresenterContract.BasePresenter2 createPresenter(ActivityComponent activityComponent) {
        return buildComponent(activityComponent);
    }

    /**
     * The built component is returned by createPresenter as the presenter, so its type must be
     * assignable to BasePresenter2; the TraceModule receives this activity as the view the
     * presenter talks to.
     */
    protected VehicleTraceV2Contract.TraceComponent buildComponent(ActivityComponent activityComponent) {
        return VehicleTraceComponent.builder().activityComponent(activityComponent).traceModule(new VehicleTraceV2Contract.TraceModule(this)).build();
    }

    /**
     * Only resets map display options by hiding the zoom controls and the traffic layer; the
     * vehicle marker and any info window stay on the map.
     */
    @Override
    public void clearMarker() {
        //禁止显示缩放按钮
        mapView.showZoomControls(false);
        //关闭交通图
        baiduMap.setTrafficEnabled(false);
    }

    @Override
    public void initWidget() {
        // The title bar can be absent, so the listener is attached only when it exists.
        if (mTitleBar != null) {
            //点击图标
            mTitleBar.setOnTitleClickListener(this::onTitleBarClicked);
        }

        //初始化popup的View
        popupView = LayoutInflater.from(this).inflate(R.layout.include_layout_map_popup_vehicle_location_v2, null);
        // The navigation link lives inside the popup, so its listener is attached here once rather
        // than each time the info window is shown.
        popupView.findViewById(R.id.tv_navigation).setOnClickListener(this::onNavigationClicked);
    }

    private void onTitleBarClicked(View view) {
        ((VehicleTraceV2Contract.TracePresenter) presenter).onTitleBarClicked();
    }

    private void onNavigationClicked(View view) {
        ((VehicleTraceV2Contract.TracePresenter) presenter).onNavigationClicked();
    }

    @Override
    public void openVehicleContrail(VehicleDeviceEntity vehicleDevice) {
        VehicleContrailActivity.start(this, vehicleDevice);
    }

    /**
     * This handler and the status-text handler below both toggle the same presenter state, so
     * either view starts or stops tracing.
     */
    @OnClick(R.id.ib_trace)
    public void onMIbTraceClicked() {
        ((VehicleTraceV2Contract.TracePresenter) presenter).toggleTrace();
    }

    @OnClick(R.id.tv_vehicle_trace_status)
    public void onMTvVehicleTraceStatusClicked() {
        ((VehicleTraceV2Contract.TracePresenter) presenter).toggleTrace();
    }

    @Override
    public void updateTraceButton(boolean inTrace) {
        // The blue icon marks the active tracing state, and the plain icon marks the inactive
        // state.
        mIbTrace.setImageResource(inTrace ? R.drawable.location_mine_blue : R.drawable.location_mine);
    }

    @OnClick(R.id.bt_map_type)
    public void onMIbMapTypeClicked() {
        ((VehicleTraceV2Contract.TracePresenter) presenter).switchMapType(baiduMap.getMapType());
    }

    /**
     * 更新地图类型按钮为卫星地图或2D地图
     */
    @Override
    public void updateMapTypeButton(boolean isSateMap) {
        mBtMapType.setCompoundDrawablesWithIntrinsicBounds(0, isSateMap ? R.drawable.ic_map_satellite : R.drawable.ic_map_2d, 0, 0);
        mBtMapType.setText(isSateMap ? R.string.map_satellite : R.string.map_2D);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_vehicle_trace_new;
    }

    @Override
    public int getMapViewId() {
        return R.id.mMapView;
    }

    @Override
    public void showLoading() {
        showResMessage(R.string.vehicle_trace_layout_loading_vehicle_location);
    }

    @Override
    public void moveToBounds(LatLngBounds latLngBounds) {
        if (baiduMap != null) {
            // The camera fits the bounds with a padding of 60 on every side, so points on the edge
            // are not drawn under the screen border.
            final MapStatusUpdate factory = MapStatusUpdateFactory.newLatLngBounds(latLngBounds, 60, 60, 60, 60);
            baiduMap.animateMapStatus(factory);
        }
    }

    @Override
    public void zoomToLocation(LatLng target, float defaultZoom) {
        if (baiduMap != null) {
            MapStatusUpdate factory = MapStatusUpdateFactory.newLatLngZoom(target, defaultZoom);
            baiduMap.animateMapStatus(factory);
        }
    }

    @Override
    public void requestLocationPermission() {
        //请求定位权限
        RxPermissionsWrapper.requestMultiPermissionSilence(this, this::onLocationPermissionGranted,
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION");
    }

    private void onLocationPermissionGranted() {
        //检查权限 定位权限
        if (RxPermissionsWrapper.checkPermissionGeneral(this, "android.permission.ACCESS_COARSE_LOCATION")) {
            ((VehicleTraceV2Contract.TracePresenter) presenter).startLocation();
        }
    }

    @Override
    public void showVehicleAlias(String alias) {
        if (popupView != null) {
            ((TextView) popupView.findViewById(R.id.tv_vehicle_alias)).setText(alias);
        }
    }

    @Override
    public void showVehicleStatus(double masterPower, boolean onLine, boolean onPit) {
        if (popupView != null) {
            final String txtOnLine = getString(onLine ? R.string.vehicle_trace_v2_layout_vehicle_online_status_on :
                    R.string.vehicle_trace_v2_layout_vehicle_online_status_off);
            final String txtPitState = getString(onPit ? R.string.vehicle_trace_v2_layout_vehicle_p_status_on :
                    R.string.vehicle_trace_v2_layout_vehicle_p_status_off);
            // masterPower is passed as a double, so the power placeholder in the status format
            // must accept a floating value; an integer placeholder such as %d would make
            // String.format throw IllegalFormatConversionException.
            final String text = String.format(format_vehicle_status, masterPower, txtOnLine, txtPitState);
            ((TextView) popupView.findViewById(R.id.tv_vehicle_status)).setText(text);
        }
    }

    @Override
    public void showVehicleAddress(String address) {
        if (popupView != null) {
            final String text = String.format(format_vehicle_address, address);
            ((TextView) popupView.findViewById(R.id.tv_vehicle_address)).setText(text);
        }

    }

    /**
     * 显示车辆所在位置
     *
     * @param location 车辆位置
     * @param isOnline 车辆是否在线
     * @param isInfo   是否显示资讯窗口
     */
    @Override
    public void showVehicleMarker(LatLng location, boolean isOnline, boolean isInfo) {
        // The weak reference lets the descriptor be collected once nothing else holds it; a later
        // call that finds get() returning null builds it again from the drawable.
        final BitmapDescriptor icon;
        if (isOnline) {
            if (onIconRef == null || onIconRef.get() == null) {
                icon = BitmapDescriptorFactory.fromResource(R.drawable.location_moto_on);
                onIconRef = new WeakReference<>(icon);
            } else {
                icon = onIconRef.get();
            }
        } else {
            if (offIconRef == null || offIconRef.get() == null) {
                icon = BitmapDescriptorFactory.fromResource(R.drawable.location_moto_off);
                offIconRef = new WeakReference<>(icon);
            } else {
                icon = offIconRef.get();
            }
        }

        // The first call adds the marker with a grow animation. Later calls change its icon and
        // position, so switching between online and offline does not add a second marker.
        if (vehicleMarker == null) {
            final MarkerOptions markerOptions = new MarkerOptions().position(location).icon(icon)
                    .animateType(MarkerOptions.MarkerAnimateType.grow);
            // addOverlay returns the base overlay type; a MarkerOptions argument yields a Marker,
            // which makes the cast valid.
            vehicleMarker = (Marker) baiduMap.addOverlay(markerOptions);
        } else {
            vehicleMarker.setIcon(icon);
            vehicleMarker.setPosition(location);
        }

        if (isInfo) {
            if (popupView != null) {
                LatLng ll = vehicleMarker.getPosition();
                // The popup is anchored at the marker position and shifted upward by 120 so that
                // it sits above the icon instead of covering it.
                InfoWindow infoWindow = new InfoWindow(popupView, ll, -120);
                baiduMap.showInfoWindow(infoWindow);
            }
        } else {
            // When no info window is wanted, any popup already shown is hidden, so the map never
            // keeps stale popup text.
            baiduMap.hideInfoWindow();
        }
    }

    @Override
    protected void onDestroy() {
        if (onIconRef != null) {
            onIconRef.clear();
        }
        if (offIconRef != null) {
            offIconRef.clear();
        }

        // Removes every overlay, including the vehicle marker, from the map.
        baiduMap.clear();
        popupView = null;


        super.onDestroy();
    }

    /**
     * 隐藏地图的资讯窗口
     */
    @Override
    public void dismissInfoWindow() {
        baiduMap.hideInfoWindow();
    }


    @Override
    public void showNavigationChoices(List<String> choices) {
        // The text of the chosen item is passed on in onNavigationChosen; the item index is not
        // used.
        ChoiceDialogs.show(this, choices, this::onNavigationChosen);
    }

    private void onNavigationChosen(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        String selectStr = text.toString();
        ((VehicleTraceV2Contract.TracePresenter) presenter).startNavigation(this, selectStr);
    }


    /**
     * 显示轨迹的信息
     *
     * @param count    轨迹总数
     */
    @Override
    public void showTraceCount(int count, int distance) {
        //显示轨迹信息
        final String content = String.format(format_vehicle_trace, count);
        final Spanned html = Html.fromHtml(content);
        mTvVehicleTraceStatus.setText(html);
    }

    @Override
    public void showNoLocationSupport() {
        showResMessage(R.string.vehicle_trace_error_by_without_support_location);
    }

    @Override
    public void showNoMapSupport() {
        showResMessage(R.string.vehicle_trace_error_by_without_support_map);
    }

    /**
     * 打开
     */
    public static void start(Activity activity, VehicleDeviceEntity vehicleDeviceDTO) {
        // The vehicle is stored as a Parcelable under this extra key, so the receiving screen must
        // read it with the same key.
        Router.newInstance()
                .from(activity)
                .putParcelable("EXTRA_KEY_VEHICLE_DEVICE_DTO", vehicleDeviceDTO)
                .to(VehicleTraceV2Activity.class)
                .launch();
    }

}
