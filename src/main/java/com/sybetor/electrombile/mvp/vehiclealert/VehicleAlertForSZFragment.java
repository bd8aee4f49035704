/*
 * Map fragment for the alert screen, used when the user's area matches the fixed code. It draws
 * user, vehicle and alarm markers with popups, shows addresses and the vehicle alias in a sliding
 * panel, and forwards button taps to a VehicleAlertForSZDi presenter. That presenter comes from
 * its own Dagger component and drives the fragment through the view methods. The user and vehicle
 * markers keep their MarkerOptions, so a later update moves the marker by removing it and
 * re-adding it at a new position. Tapping a marker or its button opens that marker's popup at zoom
 * 21.
 */
package com.sybetor.electrombile.mvp.vehiclealert;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.entity.MessageEntity;
import com.sybetor.electrombile.map.MarkerFactory;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.widget.AppDialogs;
import com.sybetor.library.utils.StringUtils;

public class VehicleAlertForSZFragment extends VehicleAlertBaseFragment
        implements BaiduMap.OnMarkerClickListener, VehicleAlertForSZDi.VehicleAlertSZView {

    @BindView(R.id.ib_user)
    ImageButton mIbUser;
    @BindView(R.id.ib_vehicle)
    ImageButton mIbVehicle;
    @BindView(R.id.ib_alarm)
    ImageButton mIbAlarm;
    @BindView(R.id.bt_map_type)
    Button mBtMapType;
    @BindView(R.id.cl_message_handle)
    ConstraintLayout mClMessageHandle;
    @BindView(R.id.tv_ignore)
    TextView mTvIgnore;
    @BindView(R.id.view_divide)
    View mViewDivide;
    @BindView(R.id.tv_upload)
    TextView mTvUpload;
    @BindView(R.id.iv_vehicle_blue)
    ImageView mIvVehicleBlue;
    @BindView(R.id.tv_vehicle_alert_address)
    TextView mTvVehicleAlertAddress;
    @BindView(R.id.rl_details)
    RelativeLayout mRlDetails;
    @BindView(R.id.tv_vehicle_current_address)
    TextView mTvVehicleCurrentAddress;
    @BindView(R.id.ll_button_group)
    LinearLayout mLlButtonGroup;
    @BindView(R.id.mSlidingUpPanelLayout)
    SlidingUpPanelLayout mSlidingUpPanelLayout;
    @BindView(R.id.tv_vehicle_alias)
    TextView mTvVehicleAlias;
    @BindView(R.id.iv_alarm_red)
    ImageView mIvAlarmRed;

    /**
     * Null until the first updateMarker; while it is null, the user button shows an error instead
     * of a popup.
     */
    private Marker userMarker;
    /**
     * Reused on updates; only its position changes before the overlay is re-added.
     */
    private MarkerOptions userMarkerOptions;
    private Marker vehicleMarker;
    private MarkerOptions vehicleMarkerOptions;
    /**
     * Set by showAlertMarker; the alarm button needs it non-null to open a popup.
     */
    private Marker alarmMarker;


    /**
     * The message goes under the same key the activity uses for it.
     */
    public static VehicleAlertForSZFragment newInstance(@NonNull MessageEntity message) {
        final VehicleAlertForSZFragment fragment = new VehicleAlertForSZFragment();
        Bundle args = new Bundle();
        args.putParcelable("EXTRA_INTENT_KEY", message);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Saves the layout's starting bottom margin in the view tag. onPanelSlide reads it back, so
     * this must run before any slide.
     */
    private void setupButtonGroup() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlButtonGroup.getLayoutParams();
        mLlButtonGroup.setTag(layoutParams.bottomMargin);
    }

    private void setupSlidingPanel() {
        mSlidingUpPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlButtonGroup.getLayoutParams();
                final View tagView = panel;
                int tagHeight = tagView.getHeight();
                int minHeight = mTvVehicleAlias.getHeight();
                // Unboxing the tag throws if setupButtonGroup has not stored an Integer there.
                int oldMargin = (int) mLlButtonGroup.getTag();
                // Moves the buttons up with the panel: margin = base + (panel height - alias
                // height) * offset. For example, base 40, panel 600, alias 100 and offset 0.5 give
                // 40 + 500*0.5 = 290 px.
                layoutParams.bottomMargin = (int) (oldMargin + (tagHeight - minHeight) * slideOffset);
                mLlButtonGroup.requestLayout();
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState,
                                            SlidingUpPanelLayout.PanelState newState) {
                // The arrow points down when the panel is open and up when it is collapsed; other
                // states leave it unchanged.
                if (SlidingUpPanelLayout.PanelState.EXPANDED == newState) {
                    mTvVehicleAlias.setCompoundDrawablesWithIntrinsicBounds(R.drawable.orange_arrow_down, 0, 0, 0);
                } else if (SlidingUpPanelLayout.PanelState.COLLAPSED == newState) {
                    mTvVehicleAlias.setCompoundDrawablesWithIntrinsicBounds(R.drawable.orange_arrow_up, 0, 0, 0);
                }
            }
        });
    }

    /**
     * The cast throws ClassCastException unless presenter implements
     * VehicleAlertForSZDi.VehicleAlertPresenter; the click handlers below rely on the same cast.
     */
    final void requestPresenterInit() {
        ((VehicleAlertForSZDi.VehicleAlertPresenter) presenter).cancelAlert();
    }

    @Override
    public int getMapViewId() {
        return R.id.mMapView;
    }

    @Override
    public void showInfoWindowAt(@NonNull Marker marker, float level) {
        super.showInfoWindowAt(marker, level);
    }

    @Override
    public void setWindowInfo(@NonNull Marker marker, @NonNull WindowInfo windowInfo) {
        super.setWindowInfo(marker, windowInfo);
    }

    /**
     * The popup content is attached but not opened; it shows when the alarm button or the marker
     * is tapped.
     */
    @Override
    public void showAlertMarker(@NonNull LatLng latLng, @NonNull String title, @NonNull String msg) {
        MarkerOptions markerOptions =
                MarkerFactory.createMarker(latLng, R.drawable.ic_map_alarm_marker);
        alarmMarker = (Marker) baiduMap.addOverlay(markerOptions);
        WindowInfo windowInfo = new WindowInfo(title, msg, R.drawable.ic_alarm_red);
        setWindowInfo(alarmMarker, windowInfo);
    }

    @Override
    public void showTitle(@NonNull String title) {
        mTvVehicleAlias.setText(title);
    }


    /**
     * Replaces the base version, so initMap is not called. Instead it hides the zoom controls,
     * turns traffic off and routes marker taps to onMarkerClick.
     */
    @Override
    public void clearMarker() {
        mapView.showZoomControls(false);
        baiduMap.setTrafficEnabled(false);
        baiduMap.setOnMarkerClickListener(this);
    }


    /**
     * The old overlay is removed and the same options are re-added at the new position. The popup
     * info is attached again because the new Marker carries no extras.
     */
    @Override
    public void updateMarker(@NonNull LatLng latLng) {
        if (userMarker != null) {
            userMarker.remove();
            userMarkerOptions.position(latLng);
        } else {
            userMarkerOptions =
                    MarkerFactory.createMarker(latLng, R.drawable.ic_map_user_marker);
        }
        userMarker = (Marker) baiduMap.addOverlay(userMarkerOptions);
        WindowInfo windowInfo = new WindowInfo(getString(R.string.vehicle_alert_layout_popup_user_title), R.drawable.ic_position_blue);
        setWindowInfo(userMarker, windowInfo);
    }


    @Override
    public void showBrokeAddress(@Nullable String address) {
        mTvVehicleAlertAddress.setText(address);
    }


    /**
     * When StringUtils.isNonNull rejects the address, the previous text stays.
     */
    @Override
    public void showAddress(@Nullable String address) {
        if (StringUtils.isNonNull(address)) {
            mTvVehicleCurrentAddress.setText(address);
        }
    }


    /**
     * true shows the satellite icon and label; false shows the 2D ones.
     */
    @Override
    public void setTracking(boolean tracking) {
        mBtMapType.setCompoundDrawablesWithIntrinsicBounds(0,
                tracking ? R.drawable.ic_map_satellite : R.drawable.ic_map_2d, 0, 0);
        mBtMapType.setText(tracking ? R.string.map_satellite : R.string.map_2D);
    }

    @Override
    public void showVehicleMarker(@NonNull LatLng latLng) {
        if (vehicleMarker != null) {
            vehicleMarker.remove();
            vehicleMarkerOptions.position(latLng);
        } else {
            vehicleMarkerOptions =
                    MarkerFactory.createMarker(latLng, R.drawable.ic_map_vehicle_marker);
        }
        vehicleMarker = (Marker) baiduMap.addOverlay(vehicleMarkerOptions);
        WindowInfo windowInfo = new WindowInfo(getString(R.string.vehicle_alert_layout_popup_vehicle_title), R.drawable.ic_vehicle_blue);
        setWindowInfo(vehicleMarker, windowInfo);
    }

    @Override
    public BaseContract.ActivityView getViewContract() {
        return super.getViewContract();
    }

    /**
     * Builds a new component on every call, instead of the cached createPresenter path of the base
     * class.
     */
    @Override
    protected BaseContract.PresenterViewBinder getContract() {
        return createComponent();
    }


    @Override
    public void showActionButtons() {
        mClMessageHandle.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the handling buttons that showActionButtons reveals.
     */
    @Override
    public void tryLazyLoad() {
        mClMessageHandle.setVisibility(View.GONE);
    }


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_vehicle_alert_for_sz_v2;
    }

    /**
     * Skipped when the fragment is detached and getContext returns null.
     */
    @Override
    public void resetActions() {
        final Context context = getContext();
        if (null != context) {
            AppDialogs.showUploadAlertDialog(context, VehicleAlertHelper.create(this));
        }
    }

    /**
     * The module receives this fragment as the view the presenter talks to.
     */
    protected VehicleAlertForSZDi.VehicleAlertComponent createComponent() {
        return DaggerVehicleAlertForSZComponent.builder()
                .module(new VehicleAlertForSZDi.VehicleAlertModule(this))
                .build();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void initWidget() {
        setupButtonGroup();
        setupSlidingPanel();

    }


    @OnClick(R.id.bt_map_type)
    public void onMBtMapTypeClicked() {
        // Only the current type is sent; the fragment does not change the map type itself here.
        int mapType = baiduMap.getMapType();
        ((VehicleAlertForSZDi.VehicleAlertPresenter) presenter).onMapTypeChanged(mapType);
    }

    @OnClick(R.id.ib_alarm)
    public void onMIbAlarmClicked() {
        // Each marker button opens its popup only once that marker exists, and otherwise shows a
        // matching error text.
        if (alarmMarker != null) {
            showWindowInfo(alarmMarker);
        } else {
            showResMessage(R.string.vehicle_alert_error_by_alert_location_error);
        }
    }

    @OnClick(R.id.ib_user)
    public void onMIbUserClicked() {
        if (userMarker != null) {
            showWindowInfo(userMarker);
        } else {
            showResMessage(R.string.vehicle_alert_error_by_user_location_error);
        }
    }

    @OnClick(R.id.ib_vehicle)
    public void onMIbVehicleClicked() {
        if (vehicleMarker != null) {
            showWindowInfo(vehicleMarker);
        } else {
            showResMessage(R.string.vehicle_alert_error_by_vehicle_location_error);
        }
    }

    @OnClick(R.id.tv_ignore)
    public void onMTvIgnoreClicked() {
        ((VehicleAlertForSZDi.VehicleAlertPresenter) presenter).confirmAlert();
    }

    @OnClick(R.id.tv_upload)
    public void onMTvUploadClicked() {
        ((VehicleAlertForSZDi.VehicleAlertPresenter) presenter).hideButtons();
    }


    /**
     * Toggles the panel: if it is expanded it collapses, and from any other state it expands.
     */
    @OnClick(R.id.v_vehicle_alias)
    public void onMVVehicleAliasClicked() {
        SlidingUpPanelLayout.PanelState panelState = mSlidingUpPanelLayout.getPanelState();
        if (SlidingUpPanelLayout.PanelState.EXPANDED == panelState) {
            mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }
    }

    /**
     * Returning true marks the tap as handled by this listener.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        showWindowInfo(marker);
        return true;
    }
}
