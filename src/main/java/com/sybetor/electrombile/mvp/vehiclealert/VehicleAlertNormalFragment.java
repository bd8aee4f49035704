/*
 * Shows a single vehicle alert on a Baidu map with up to three markers: the user position, the
 * vehicle position and the alarm location. These markers are placed through the
 * VehicleAlertNormalView methods, and the presenter arrives through a Dagger component. Three
 * buttons open the info window of whichever marker exists, or show an error message if it does
 * not. A sliding-up panel holds the alert details. Its slide offset lifts the button group from a
 * bottom margin recorded in initWidget, and its state flips the arrow on the alias text. The
 * map-type button hands the current map type to the presenter.
 */
package com.sybetor.electrombile.mvp.vehiclealert;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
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
import com.sybetor.library.utils.StringUtils;

public class VehicleAlertNormalFragment
        extends VehicleAlertBaseFragment
        implements BaiduMap.OnMarkerClickListener, VehicleAlertNormalDi.VehicleAlertNormalView {

    @BindView(R.id.mSlidingUpPanelLayout)
    SlidingUpPanelLayout mSlidingUpPanelLayout;
    @BindView(R.id.bt_map_type)
    Button mBtMapType;
    @BindView(R.id.ib_user)
    ImageButton mIbUser;
    @BindView(R.id.ib_vehicle)
    ImageButton mIbVehicle;
    @BindView(R.id.ib_alarm)
    ImageButton mIbAlarm;
    @BindView(R.id.tv_vehicle_alias)
    TextView mTvVehicleAlias;
    @BindView(R.id.iv_alarm_red)
    ImageView mIvAlarmRed;
    @BindView(R.id.tv_vehicle_alert_address)
    TextView mTvVehicleAlertAddress;
    @BindView(R.id.iv_vehicle_blue)
    ImageView mIvVehicleBlue;
    @BindView(R.id.tv_vehicle_current_address)
    TextView mTvVehicleCurrentAddress;
    @BindView(R.id.rl_details)
    RelativeLayout mRlDetails;
    @BindView(R.id.ll_button_group)
    LinearLayout mLlButtonGroup;

    /**
     * Filled from string resources by the view binding at bind time; setTracking and the marker
     * window titles read them, so they hold nothing before binding.
     */
    @BindString(R.string.vehicle_alert_layout_popup_user_title)
    String desc_popup_user_title;
    @BindString(R.string.vehicle_alert_layout_popup_vehicle_title)
    String desc_popup_vehicle_title;
    @BindString(R.string.map_satellite)
    String desc_map_satellite;
    @BindString(R.string.map_2D)
    String desc_map_2D;

    /**
     * Each of the user and vehicle markers keeps its options object, so a reposition reuses the
     * same icon settings: the old marker is removed and a new overlay is added from the moved
     * options. alarmMarker has no options field because showAlertMarker builds fresh options on
     * each call.
     */
    private MarkerOptions userMarkerOptions;
    private Marker        userMarker;
    private MarkerOptions vehicleMarkerOptions;
    private Marker        vehicleMarker;
    private Marker        alarmMarker;

    /**
     * Arguments set through setArguments survive re-creation of the fragment by the system; the
     * message is stored under the key EXTRA_INTENT_KEY.
     */
    public static VehicleAlertNormalFragment newInstance(@NonNull MessageEntity messageEntity) {
        VehicleAlertNormalFragment fragment = new VehicleAlertNormalFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_INTENT_KEY", messageEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseContract.PresenterViewBinder getContract() {
        return createComponent();
    }

    /**
     * Builds the Dagger component with a module that wraps this fragment; getContract returns it
     * as the presenter-view binder, so each call builds a new component.
     */
    protected VehicleAlertNormalDi.VehicleAlertNormalComponent createComponent() {
        return DaggerVehicleAlertNormalComponent.builder()
                .module(new VehicleAlertNormalDi.VehicleAlertNormalModule(VehicleAlertNormalFragment.this))
                .build();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_vehicle_alert_normal;
    }

    @Override
    public int getMapViewId() {
        return R.id.mMapView;
    }

    @Override
    public void initWidget() {
        // storeButtonGroupMargin must come before the slide listener can fire, because
        // onPanelSlide unboxes the stored tag, and a null tag would throw NullPointerException.
        storeButtonGroupMargin();
        initSlidingPanel();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void showInfoWindowAt(@NonNull Marker marker, float alphaValue) {
        super.showInfoWindowAt(marker, alphaValue);
    }

    @Override
    public void showAlertMarker(@NonNull LatLng currentPos, @NonNull String title,
            @NonNull String address) {
        // Each call adds a new alarm overlay and points alarmMarker at it. The window pairs the
        // given title and address with the red alarm icon, and the map zooms to level 21 on the
        // alarm position.
        MarkerOptions markerOptions = MarkerFactory.createMarker(currentPos,
                R.drawable.ic_map_alarm_marker);
        alarmMarker = (Marker) baiduMap.addOverlay(markerOptions);
        WindowInfo windowInfo = new WindowInfo(title, address, R.drawable.ic_alarm_red);
        setWindowInfo(alarmMarker, windowInfo);
        zoomTo(currentPos, 21.0F);
    }

    @Override
    public void setWindowInfo(@NonNull Marker marker, @NonNull WindowInfo windowInfo) {
        super.setWindowInfo(marker, windowInfo);
    }

    @Override
    public void showTitle(@NonNull String vehicleDesc) {
        mTvVehicleAlias.setText(vehicleDesc);
    }

    @Override
    public void clearMarker() {
        // Hides the zoom controls, turns the traffic layer off and routes marker taps to
        // onMarkerClick; no overlay is removed here.
        mapView.showZoomControls(false);
        baiduMap.setTrafficEnabled(false);
        baiduMap.setOnMarkerClickListener(this);
    }

    @Override
    public void updateMarker(@NonNull LatLng currentPos) {
        // The first call creates the options with the user icon. Later calls remove the previous
        // overlay and move the kept options, so at most one user marker from this method is on the
        // map at a time.
        if (userMarker != null) {
            userMarker.remove();
            userMarkerOptions.position(currentPos);
        } else {
            userMarkerOptions = MarkerFactory
                    .createMarker(currentPos, R.drawable.ic_map_user_marker);
        }
        userMarker = (Marker) baiduMap.addOverlay(userMarkerOptions);
        WindowInfo windowInfo = new WindowInfo(desc_popup_user_title, R.drawable.ic_position_blue);
        setWindowInfo(userMarker, windowInfo);
    }

    @Override
    public void showBrokeAddress(@Nullable String desc) {
        // null is passed straight through, and TextView shows it as empty text.
        mTvVehicleAlertAddress.setText(desc);
    }

    @Override
    public BaseContract.ActivityView getViewContract() {
        return super.getViewContract();
    }

    @Override
    public void showAddress(@Nullable String address) {
        // Only an address that StringUtils.isNonNull accepts replaces the display; a rejected
        // value leaves the previous address in place.
        if (StringUtils.isNonNull(address)) {
            mTvVehicleCurrentAddress.setText(address);
        }
    }

    @Override
    public void setTracking(boolean is3D) {
        // true selects the satellite icon and label, and false the 2D ones; the icon goes in the
        // top drawable slot with the other slots cleared.
        mBtMapType.setCompoundDrawablesWithIntrinsicBounds(0,
                is3D ? R.drawable.ic_map_satellite : R.drawable.ic_map_2d, 0, 0);
        mBtMapType.setText(is3D ? desc_map_satellite : desc_map_2D);
    }

    @Override
    public void showVehicleMarker(@NonNull LatLng currentPos) {
        // Uses the same remove-and-re-add pattern as updateMarker, so at most one vehicle marker
        // is kept, and the vehicle title goes with the blue vehicle icon.
        if (vehicleMarker != null) {
            vehicleMarker.remove();
            vehicleMarkerOptions.position(currentPos);
        } else {
            vehicleMarkerOptions = MarkerFactory
                    .createMarker(currentPos, R.drawable.ic_map_vehicle_marker);
        }
        vehicleMarker = (Marker) baiduMap.addOverlay(vehicleMarkerOptions);
        WindowInfo windowInfo = new WindowInfo(desc_popup_vehicle_title,
                R.drawable.ic_vehicle_blue);
        setWindowInfo(vehicleMarker, windowInfo);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        showWindowInfo(marker);
        // Returns true to report the tap as consumed after opening the tapped marker's window.
        return true;
    }

    private void storeButtonGroupMargin() {
        // The cast requires the parent of mLlButtonGroup to be a RelativeLayout; the resting
        // bottom margin is saved, boxed, in the view's tag as the baseline for onPanelSlide.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlButtonGroup
                .getLayoutParams();
        mLlButtonGroup.setTag(layoutParams.bottomMargin);
    }

    private void initSlidingPanel() {
        mSlidingUpPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // raise the button group along with the panel, starting from the stored margin
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlButtonGroup
                        .getLayoutParams();
                // slideOffset runs from 0 when collapsed to 1 when expanded, so the group rises by
                // the panel height minus the alias header. For example, a stored margin of 40 with
                // a panel of 600, an alias of 100 and an offset of 0.5 gives 40 + 0.5 × 500 = 290,
                // truncated to int.
                layoutParams.bottomMargin = (int) ((Integer) mLlButtonGroup.getTag()
                        + slideOffset * (panel.getHeight() - mTvVehicleAlias.getHeight()));
                // requestLayout is needed because changing the params object in place does not lay
                // the view out again by itself.
                mLlButtonGroup.requestLayout();
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState,
                    SlidingUpPanelLayout.PanelState newState) {
                // Only EXPANDED and COLLAPSED change the arrow; other panel states, such as
                // anchored, hidden or dragging, keep whichever arrow was last set.
                if (SlidingUpPanelLayout.PanelState.EXPANDED == newState) {
                    mTvVehicleAlias.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.orange_arrow_down, 0, 0, 0);
                } else if (SlidingUpPanelLayout.PanelState.COLLAPSED == newState) {
                    mTvVehicleAlias.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.orange_arrow_up, 0, 0, 0);
                }
            }
        });
    }

    @OnClick(R.id.bt_map_type)
    public void onMBtMapTypeClicked() {
        // The cast assumes the injected presenter is a VehicleAlertNormalDi.VehicleAlertPresenter;
        // only the current type is passed, and any change of map type is left to the presenter.
        int mapType = baiduMap.getMapType();
        ((VehicleAlertNormalDi.VehicleAlertPresenter) presenter).onMapTypeChanged(mapType);
    }

    @OnClick(R.id.ib_user)
    public void onMIbUserClicked() {
        // userMarker stays null until updateMarker first runs, so before then the button shows a
        // location error instead of a window.
        if (userMarker != null) {
            showWindowInfo(userMarker);
        } else {
            showResMessage(R.string.vehicle_alert_error_by_user_location_error);
        }
    }

    @OnClick(R.id.ib_vehicle)
    public void onMIbVehicleClicked() {
        // vehicleMarker stays null until showVehicleMarker first runs.
        if (vehicleMarker != null) {
            showWindowInfo(vehicleMarker);
        } else {
            showResMessage(R.string.vehicle_alert_error_by_vehicle_location_error);
        }
    }

    @OnClick(R.id.ib_alarm)
    public void onMIbAlarmClicked() {
        // alarmMarker is set only by showAlertMarker, so this error shows until an alert position
        // has been placed.
        if (alarmMarker != null) {
            showWindowInfo(alarmMarker);
        } else {
            showResMessage(R.string.vehicle_alert_error_by_alert_location_error);
        }
    }

    @OnClick(R.id.v_vehicle_alias)
    public void onMVVehicleAliasClicked() {
        SlidingUpPanelLayout.PanelState panelState = mSlidingUpPanelLayout.getPanelState();
        // Any state other than EXPANDED, anchored or hidden included, leads to EXPANDED.
        if (SlidingUpPanelLayout.PanelState.EXPANDED == panelState) {
            //折叠
            mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            //展开
            mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }
    }
}
