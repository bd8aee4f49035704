/*
 * Shows a vehicle alert on a Baidu map: the vehicle's marker, the alarm location's marker, and
 * text addresses for both, with buttons to switch the map type and to locate. The
 * VehicleAlertPresenter drives the screen through the view callbacks, and clicks forward to it.
 * showLocation stores two padding values, and zoomToBounds later uses them when it fits the target
 * and a second point on screen. showLocation therefore has to run first, or those values are zero.
 */
package com.sybetor.electrombile.ui.activity;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.bean.MessageEntity;
import com.sybetor.electrombile.mvp.base.MvpContract;
import com.sybetor.electrombile.mvp.contract.VehicleAlertContract;
import com.sybetor.electrombile.mvp.presenter.VehicleAlertPresenter;
import com.sybetor.electrombile.ui.base.BaseBMapActivity;
import com.sybetor.electrombile.wrapper.map.MarkerOptionsFactory;
import com.sybetor.library.launcher.ActivityLauncher;
import com.sybetor.library.text.StringUtils;

public class VehicleAlertActivity extends BaseBMapActivity implements VehicleAlertContract.View {

    /**
     * Intent extra key holding the MessageEntity passed to start.
     */
    private static final String EXTRA_INTENT_KEY = "EXTRA_INTENT_KEY";

    public static void start(@NonNull Activity activity, @NonNull MessageEntity messageEntity) {

        ActivityLauncher.create()
                .from(activity)
                .putExtra(EXTRA_INTENT_KEY, messageEntity)
                .target(VehicleAlertActivity.class)
                .launch();
    }

    @BindView(R.id.ib_location)
    ImageButton mIbLocation;
    @BindView(R.id.tv_vehicle_current_address)
    TextView mTvVehicleCurrentAddress;
    @BindView(R.id.tv_vehicle_alert_address)
    TextView mTvVehicleAlertAddress;
    @BindView(R.id.ll_details)
    LinearLayout mLlDetails;
    @BindView(R.id.ib_layout)
    ImageButton mIbLayout;

    private VehicleAlertContract.Presenter presenter;

    /**
     * The only marker kept; showVehicleMarker removes it before adding the next, so at most one
     * vehicle marker from this field stays on the map.
     */
    private Marker marker2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vehicle_alert_new;
    }

    @Nullable
    @Override
    public MvpContract.Presenter getPresenter() {
        if (presenter == null) {
            presenter = new VehicleAlertPresenter(this);
        }
        return presenter;
    }

    @Override
    public int getMapViewId() {
        return R.id.mMapView;
    }

    /**
     * Set by showLocation from the current view layout and read by zoomToBounds.
     */
    private int paddingX;
    private int paddingY;

    @Override
    public void showLocation(@Nullable LatLng latLng) {
        baiduMap.setTrafficEnabled(true);
        if (latLng == null) {
            // With no position, only the zoom changes, to level 18; otherwise the map also centres
            // on the point.
            baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(18.0f));
        } else {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 18.0f));
        }
        // The horizontal gap between the location and layer buttons and the vertical gap between
        // the layer button and the details panel, each reduced by 40 px. These use laid-out
        // positions, which are 0 before the views have been measured.
        paddingX = mIbLayout.getLeft() - mIbLocation.getRight() - 40;
        paddingY = mLlDetails.getTop() - mIbLayout.getBottom() - 40;

        int screenWidth = mapView.getWidth();
        int availableHeight = mLlDetails.getTop() - mapView.getTop();

        // 按可见地图区域的宽高比缩小边界区域
        float ratioX = paddingX * 1.0f / paddingY;
        float ratioY = screenWidth * 1.0f / availableHeight;
        // Shrinks one padding so that paddingX / paddingY equals the visible map's width / height.
        // For example, paddingX 600 and paddingY 300 give ratioX 2, and a 1080 by 1080 visible map
        // gives ratioY 1, so paddingX becomes 600 × 0.5 = 300 and the ratio becomes 1. With 300
        // and 600 instead, ratioX 0.5 is the smaller one, so paddingY becomes 600 × 0.5 = 300.
        if (ratioX > ratioY) {
            paddingX = (int) (paddingX * (ratioY / ratioX));
        } else {
            paddingY = (int) (paddingY * (ratioX / ratioY));
        }
    }

    @Override
    public void setLayerButtonIcon(boolean isNormal) {
        mIbLayout.setImageResource(isNormal ? R.drawable.map_satellite : R.drawable.map_normal);
    }

    @Override
    public void setLocationButtonIcon(boolean isSelected) {
        mIbLocation.setImageResource(isSelected ? R.drawable.location_mine_blue : R.drawable.location_mine);
    }

    @OnClick(R.id.ib_layout)
    public void onIbLayoutClicked() {
        // Passes the current map type, and the presenter decides the new type from it; the icon
        // changes through setLayerButtonIcon.
        presenter.switchMapType(baiduMap.getMapType());
    }

    @OnClick(R.id.ib_location)
    public void onMIbLocationClicked() {
        presenter.locate();
    }

    @Override
    public void zoomToBounds(@NonNull LatLng targetLL, @Nullable LatLng cLatLng) {
        // With both points, fits a box around them and passes the stored padding values as
        // newLatLngBounds' two int arguments; with only the target, it just pans there at the
        // current zoom.
        if (cLatLng != null) {
            LatLngBounds latLngBounds = new LatLngBounds.Builder()
                    .include(targetLL)
                    .include(cLatLng)
                    .build();
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(latLngBounds, paddingX, paddingY));
        } else {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(targetLL));
        }
    }

    @Override
    public void showVehicleMarker(@NonNull LatLng vLL, @Nullable LatLng cLL) {
        if (marker2 != null) {
            marker2.remove();
        }
        marker2 = (Marker) baiduMap.addOverlay(MarkerOptionsFactory.create(vLL, R.drawable.location_moto_on2));
    }

    @Override
    public void showAlarmMarker(@NonNull LatLng cLL) {
        // Alarm markers are not kept, so each call adds another one.
        baiduMap.addOverlay(MarkerOptionsFactory.create(cLL, R.drawable.location_alarm));
    }

    @Override
    public void showCurrentAddress(@Nullable String detailAddress) {
        // Null or empty addresses leave the previous text in place, whereas showAlertAddress sets
        // whatever it is given.
        if (StringUtils.isNotEmpty(detailAddress)) {
            String currentAddress = getString(R.string.vehicle_alert_layout_vehicle_location_format);
            mTvVehicleCurrentAddress.setText(String.format(currentAddress, detailAddress));
        }
    }


    @Override
    public void showAlertAddress(@Nullable String detailAddress) {
        mTvVehicleAlertAddress.setText(detailAddress);
    }

    @Override
    public void showLocationError() {
        showMessage(R.string.vehicle_alert_error_by_alert_location_error);
    }
}
