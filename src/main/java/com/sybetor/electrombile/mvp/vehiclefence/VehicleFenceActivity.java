/*
 * Lets the user view or edit a circular geofence for a vehicle device on a Baidu map. In preview
 * mode, entered through showFence, the CircleFenceView overlay follows the screen point of the
 * stored fenceCenter as the map moves. In edit mode, entered through enterEditMode, the overlay is
 * pinned to the map's center and the user sets the radius with the seek bar or the minus and plus
 * buttons. Every redraw goes through scheduleFenceRefresh, which debounces onto a main-thread
 * handler, and refreshFenceView turns radiusProgress (0 to 100) into metres and pixels. The title
 * bar's right action deletes the fence in preview mode and saves the map center and radius in edit
 * mode.
 */
package com.sybetor.electrombile.mvp.vehiclefence;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.entity.VehicleFenceEntity;
import com.sybetor.electrombile.di.component.ActivityComponent;
import com.sybetor.electrombile.bean.VehicleDeviceDTO;
import com.sybetor.electrombile.bean.VehicleDeviceEntity;
import com.sybetor.electrombile.bmap.FenceHelper;
import com.sybetor.electrombile.map.MarkerFactory;
import com.sybetor.electrombile.bmap.widget.CircleFenceView;
import com.sybetor.electrombile.mvp.base.BaseBMapActivity;
import com.sybetor.electrombile.mvp.base.BasePresenterContract;
import com.sybetor.library.router.Router;
import com.sybetor.widget.titlebar.TitleBar;
import com.sybetor.widget.util.ToastUtil;

/**
 * 编辑或查看绑定的车辆设备围栏
 */
public class VehicleFenceActivity extends BaseBMapActivity
        implements SeekBar.OnSeekBarChangeListener, BaiduMap.OnMapStatusChangeListener, VehicleFenceContract.VehicleFenceView {

    @BindView(R.id.mFenceView)
    CircleFenceView mFenceView;
    @BindView(R.id.ib_trace)
    ImageButton mIbTrace;
    @BindView(R.id.seekBar)
    SeekBar mSeekBar;
    @BindView(R.id.ib_seekBar_minus)
    ImageButton mIbSeekBarMinus;
    @BindView(R.id.tv_seekBar_reduce_value)
    TextView mTvSeekBarReduceValue;
    @BindView(R.id.tv_seekBar_value)
    TextView mTvSeekBarValue;
    @BindView(R.id.ib_seekBar_plus)
    ImageButton mIbSeekBarPlus;
    @BindView(R.id.tv_seekBar_plus_value)
    TextView mTvSeekBarPlusValue;
    @BindView(R.id.rl_controller)
    RelativeLayout mRlController;

    /**
     * Both format strings take one number: the metre format is used for the low end label and the
     * current value, the kilometre format for the high end label.
     */
    @BindString(R.string.vehicle_fence_layout_vehicle_fence_unit_m_format)
    String format_fence_unit_m;
    @BindString(R.string.vehicle_fence_layout_vehicle_fence_unit_km_format)
    String format_fence_unit_km;

    /**
     * 电子围栏的半径进度，范围【0～100】
     */
    private int radiusProgress;
    /**
     * 地图中心是否已经固定位置
     */
    private boolean mapCenterFixed;
    /**
     * 是否处于查看围栏模式
     */
    private boolean previewMode;
    /**
     * 电子围栏的地址位置
     */
    private LatLng fenceCenter;
    /**
     * Used only to post the debounced fence refresh; scheduleFenceRefresh and onDestroy clear
     * everything queued on it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());


    @Override
    protected BasePresenterContract.BaseComponent createPresenter(ActivityComponent activity) {
        return buildPresenter(activity);
    }

    protected VehicleFenceContract.Component buildPresenter(ActivityComponent activity) {
        return VehicleFenceComponent.builder()
                .activityComponent(activity)
                .module(new VehicleFenceContract.VehicleFenceModule(this))
                .build();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_vehicle_fence_new;
    }

    @Override
    public int getMapViewId() {
        return R.id.mMapView;
    }

    @Override
    public void clearMarker() {
        // Prepares the map view through FenceHelper, then turns off traffic and sets zoom level
        // 18, the same level enterEditMode uses when it recenters the map.
        FenceHelper.prepare(mapView);
        baiduMap.setTrafficEnabled(false);
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(18.0f));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the fence center and the mode are kept, and these keys must match the ones read in
        // onRestoreInstanceState.
        outState.putParcelable("mFenceLatLng", fenceCenter);
        outState.putBoolean("isPreviewMode", previewMode);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Android calls this only when a saved bundle exists, so savedInstanceState is not null
        // here.
        fenceCenter = savedInstanceState.getParcelable("mFenceLatLng");
        previewMode = savedInstanceState.getBoolean("isPreviewMode");
    }

    @Override
    public void showLocationMarker(LatLng latLng) {
        //显示定位到的坐标
        MarkerOptions locationOptions = MarkerFactory
                .createMarker(latLng, R.drawable.location_moto_on)
                .animateType(MarkerOptions.MarkerAnimateType.grow);
        baiduMap.addOverlay(locationOptions);
    }

    @Override
    public void showFence(final String fenceId, VehicleFenceEntity.CircleFenceEntity circleFenceEntity) {
        if (mTitleBar != null) {
            // In preview mode the right title action deletes the fence with this fenceId; if
            // mTitleBar is null, no action is set.
            mTitleBar.setRightText(R.string.title_vehicle_fence_right_delete).setOnRightClickListener((TitleBar.OnRightClickListener) iv -> deleteFence(fenceId, iv));
        }
        //处于查看围栏模式
        previewMode = true;
        // Hiding the locate button and the radius controls means the radius cannot be changed
        // until enterEditMode shows them again.
        mIbTrace.setVisibility(View.GONE);
        mRlController.setVisibility(View.GONE);

        float radius = circleFenceEntity.radius;
        // previewMode is already true at this point, so any map status callback from now on tracks
        // fenceCenter instead of pinning the map center.
        fenceCenter = new LatLng(circleFenceEntity.lat, circleFenceEntity.lng);
        //重新定位到指定的围栏中心位置
        moveToLocation(fenceCenter);
        // Maps the stored radius in metres onto the 0 to 100 scale used by getFenceRadiusMeters.
        // For example, 1000 m gives 1000*100/5000 = 20, while 6000 m gives 120, which is clamped
        // to 100 below with a toast.
        this.radiusProgress = (int) (radius * 100 / 5000.0f);
        // A negative stored radius is clamped to 0 and also reported with the same out-of-range
        // toast.
        if (radiusProgress < 0) {
            this.radiusProgress = 0;
            //异常处理
            ToastUtil.shortToast(this, getString(R.string.vehicle_fence_error_by_scope_overstep));
        } else if (radiusProgress > 100) {
            this.radiusProgress = 100;
            //异常处理
            ToastUtil.shortToast(this, getString(R.string.vehicle_fence_error_by_scope_overstep));
        }
        //刷新围栏视图
        scheduleFenceRefresh(true);
    }

    /**
     * 删除指定的围栏设置
     *
     * @param fenceId 围栏ID
     * @param tv      标题栏右侧被点击的视图
     */
    private void deleteFence(String fenceId, View tv) {
        ((VehicleFenceContract.VehicleFencePresenter) presenter).deleteFence(fenceId);
    }

    @Override
    public void enterEditMode(LatLng latLng, boolean recordPrevious) {
        if (mTitleBar != null) {
            // In edit mode the same right title action saves instead, reading the radius and
            // center at the moment of the click.
            mTitleBar.setRightText(R.string.title_vehicle_fence_right_add).setOnRightClickListener((TitleBar.OnRightClickListener) iv -> saveFence(iv));
        }
        previewMode = false;

        mRlController.setVisibility(View.VISIBLE);
        mIbTrace.setVisibility(View.VISIBLE);
        // Each entry into edit mode starts at progress 4, that is 4/100*5000 = 200 m. If the bar's
        // value changes, setProgress calls onProgressChanged with fromUser false, which stores the
        // value but does not redraw.
        radiusProgress = 4;
        mSeekBar.setProgress(radiusProgress);

        // With recordPrevious the map returns to the last fenceCenter. mapCenterFixed is always
        // cleared in this branch; in the other branch it is cleared only when a new latLng is
        // given.
        if (recordPrevious) {
            //若是需要记忆之前的坐标
            mapCenterFixed = false;
            if (fenceCenter != null && baiduMap != null) {
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(fenceCenter, 18.0f);
                baiduMap.animateMapStatus(mapStatusUpdate);
            }
            // While mapCenterFixed is false this refresh draws nothing; the redraw that follows
            // once onMapStatusChangeFinish pins the center uses adaptZoom false.
            scheduleFenceRefresh(true);
        } else {
            //直接重新定位打指定位置
            if (latLng != null && baiduMap != null) {
                // The center is fixed again once the map settles, so this refresh draws only after that.
                mapCenterFixed = false;
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(latLng, 18.0f);
                baiduMap.animateMapStatus(mapStatusUpdate);
            }
            // When latLng or baiduMap is null the map does not move and mapCenterFixed keeps its
            // value, so a fence that is already pinned is redrawn in place.
            scheduleFenceRefresh(false);
        }
    }

    /**
     * 保存当前的围栏设置
     *
     * @param tv 标题栏右侧被点击的视图
     */
    private void saveFence(View tv) {
        // The radius comes from the current progress. The center is the map's target, which in
        // edit mode is where the fence view was pinned. fenceCenter is overwritten before the
        // presenter is called.
        int radius = getFenceRadiusMeters();
        fenceCenter = baiduMap.getMapStatus().target;
        ((VehicleFenceContract.VehicleFencePresenter) presenter).saveFence(radius, fenceCenter);
    }

    @Override
    public void onFenceSetSuccess() {
        ToastUtil.shortToast(this, getString(R.string.vehicle_fence_set_fence_success));
    }

    @Override
    public void onFenceDeleteSuccess() {
        ToastUtil.shortToast(this, getString(R.string.vehicle_fence_del_fence_success));
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        //移动到新位置时被触发，仅初始化空函数
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }


    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        //查看模式
        if (previewMode) {
            // With no stored center there is nothing to place, so preview mode ignores map moves
            // until showFence or restored state sets one.
            if (fenceCenter == null) {
                return;
            }
            //重新定位围栏的视图中心
            Projection projection = baiduMap.getProjection();
            if (projection != null) {
                Point screenLocation = projection.toScreenLocation(fenceCenter);
                if (screenLocation != null) {
                    // Screen coordinates change with every pan or zoom, so the overlay center is
                    // recomputed from the geographic center. The refresh then recalculates the
                    // pixel radius for the new zoom, and adaptZoom false leaves the zoom the user
                    // chose.
                    mFenceView.setCenter(screenLocation.x, screenLocation.y);
                }
            }
            //刷新围栏视图
            scheduleFenceRefresh(false);
            return;
        }

        //地图中心尚未固定
        if (!mapCenterFixed) {
            //记录地图中心的屏幕点坐标
            LatLng latLng = mapStatus.target;
            // A missing target, projection or screen point leaves mapCenterFixed false, so the
            // next settled move tries again.
            if (latLng == null) {
                return;
            }
            Projection projection = baiduMap.getProjection();
            if (projection == null) {
                return;
            }
            Point screenLocation = projection.toScreenLocation(latLng);
            if (screenLocation == null) {
                return;
            }
            //获取到有效的地图中心点，地图中心位置固定
            mapCenterFixed = true;
            // Once fixed, the overlay stays at this screen point, the map center; later moves only
            // redraw the radius until enterEditMode clears the flag.
            mFenceView.setCenter(screenLocation.x, screenLocation.y);
            //刷新围栏视图
            scheduleFenceRefresh(false);
            return;
        }
        //刷新围栏视图
        scheduleFenceRefresh(false);
    }

    @Override
    public void initWidget() {
        // The bar's end labels are 0 in the metre format and 5 in the kilometre format, matching
        // the 0 to 5000 m range of getFenceRadiusMeters.
        mTvSeekBarReduceValue.setText(String.format(format_fence_unit_m, 0));
        mTvSeekBarPlusValue.setText(String.format(format_fence_unit_km, 5));

        // Both listeners feed scheduleFenceRefresh: map moves through the map status callbacks,
        // radius changes through onProgressChanged.
        baiduMap.setOnMapStatusChangeListener(this);
        mSeekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Every change is stored, including those made by setProgress in code, but only a user
        // drag triggers a redraw, with adaptZoom true so the map zooms to fit the new circle.
        this.radiusProgress = progress;
        if (fromUser) {
            scheduleFenceRefresh(true);
        }
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @OnClick(R.id.ib_trace)
    public void onMIbTraceClicked() {
        ((VehicleFenceContract.VehicleFencePresenter) presenter).locate();
    }

    @Override
    public void setTraceIcon(boolean isTracing) {
        mIbTrace.setImageResource(isTracing ? R.drawable.location_mine_blue : R.drawable.location_mine);
    }


    @OnClick(R.id.ib_seekBar_minus)
    public void onMBtSeekBarMinusClicked() {
        // The buttons stop at progress 1, which is 50 m; below that a toast is shown instead.
        if (radiusProgress > 1) {
            // The pre-decrement updates radiusProgress first, then moves the bar to the new value,
            // and onProgressChanged stores that same value again.
            mSeekBar.setProgress(--radiusProgress);
            scheduleFenceRefresh(true);
        } else {
            //异常，围栏半径进度栏到头了~~~显示toast
            ToastUtil.shortToast(this, getString(R.string.vehicle_fence_error_by_radius_lowest));
        }
    }

    @OnClick(R.id.ib_seekBar_plus)
    public void onMBtSeekBarPlusClicked() {
        // The upper limit is progress 100, which is 5000 m.
        if (radiusProgress < 100) {
            mSeekBar.setProgress(++radiusProgress);
            scheduleFenceRefresh(true);
        } else {
            //异常，围栏半径进度栏到头了~~~显示toast
            ToastUtil.shortToast(this, getString(R.string.vehicle_fence_error_by_radius_maximal));
        }
    }

    /**
     * 刷新围栏
     * 1：可删除之前的回调
     * 2：运行到下一次的刷新UI
     *
     * @param adaptZoom 自适应地图的缩放
     */
    private void scheduleFenceRefresh(boolean adaptZoom) {
        // Clearing every pending message makes a burst of calls within 20 ms collapse into one
        // refresh, and the last call's adaptZoom wins. For example, a drag followed by a map-move
        // callback runs only the map-move refresh, with adaptZoom false.
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.postDelayed(() -> refreshFenceView(adaptZoom), 20);
    }

    /**
     * 刷新围栏视图
     */
    private void refreshFenceView(boolean adaptZoom) {
        //编辑模式下，必须是地图中心固定后才能刷新
        //查看模式下，地图中心永久固定
        if (previewMode || mapCenterFixed) {
            //获取当前的坐标
            MapStatus mapStatus = baiduMap.getMapStatus();
            // In edit mode, before the center is pinned, nothing is drawn and the radius text and
            // circle keep their old values.
            if (mapStatus == null) {
                return;
            }
            LatLng target = mapStatus.target;
            if (target == null) {
                return;
            }
            //将SeekBar的滑动进度，映射为实际的半径
            int radiusInMeters = getFenceRadiusMeters();
            // The label always shows metres, for example progress 37 gives 1850 m, even though the
            // bar's top end is labelled in kilometres.
            mTvSeekBarValue.setText(String.format(format_fence_unit_m, radiusInMeters));
            //获取围栏的半径
            int radiusInPixels = FenceHelper.metersToPixels(mapView, target, radiusInMeters);
            if (adaptZoom) {
                //自适应内容，通过百度地图的缩放来实现
                FenceHelper.setZoomPixels(mapView, radiusInPixels * 2);
            }
            // Both units are passed to the overlay; its center has already been set by the map
            // status callbacks.
            mFenceView.setRadius(radiusInMeters, radiusInPixels);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any refresh still queued, so it cannot run against the map or views after
        // destruction.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
        //查看模式下，围栏的视图中心跟随地图移动
        if (previewMode) {
            if (fenceCenter == null) {
                return;
            }
            Projection projection = baiduMap.getProjection();
            if (projection == null) {
                return;
            }
            Point screenLocation = projection.toScreenLocation(fenceCenter);
            if (screenLocation == null) {
                return;
            }
            mFenceView.setCenter(screenLocation.x, screenLocation.y);
            return;
        }
        // In edit mode the pixel radius is refreshed continuously while the map moves, but only
        // after the center has been pinned.
        if (mapCenterFixed) {
            scheduleFenceRefresh(false);
        }
    }

    /**
     * 将半径进度映射为0～5000米的围栏半径
     *
     * @return 返回围栏的半径（米）
     */
    private int getFenceRadiusMeters() {
        // Maps progress linearly to metres: 0 gives 0 m, 4 gives 200 m and 100 gives 5000 m. The
        // cast truncates toward zero.
        return (int) (radiusProgress / 100.0f * 5000.0f + 0.0f);
    }

    /**
     * Sends the device fields as a VehicleDeviceDTO under this extra key, as the presenter reads them.
     */
    public static void start(Activity activity, VehicleDeviceEntity vehicleDeviceEntity) {
        Router.newInstance()
                .from(activity)
                .putParcelable("EXTRA_KEY_VEHICLE_DEVICE_DTO", new VehicleDeviceDTO(vehicleDeviceEntity.serialNumber,
                        vehicleDeviceEntity.authorizationPsw, vehicleDeviceEntity.equModel,
                        vehicleDeviceEntity.protocolType, vehicleDeviceEntity.whetherMain))
                .to(VehicleFenceActivity.class)
                .launch();
    }
}
