/*
 * Shows a Baidu map with the user's and the vehicle's positions in a fragment, under a sliding-up
 * panel that holds the vehicle alias and address. The presenter pushes data in through the view
 * methods: alias, address, marker positions, map-type icon and location dialog. Taps on the
 * map-type, user, vehicle and upload buttons are passed back to it after a cast to
 * UploadPresenter. initWidget stores the button group's starting bottom margin in the group's tag.
 * Both the panel slide listener and the drag view's layout listener recompute the margin from that
 * base, so saving it must come first.
 */
package com.sybetor.electrombile.mvp.vehiclealert;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.constraint.ConstraintLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.map.MarkerFactory;
import com.sybetor.electrombile.di.component.ActivityComponent;
import com.sybetor.electrombile.mvp.base.BasePresenterContract;
import com.sybetor.electrombile.widget.ChoiceDialogs;
import com.sybetor.library.utils.StringUtils;

public class VehicleAlertUploadFragment extends VehicleAlertBaseFragment implements
    VehicleAlertUploadContract.VehicleAlertView {

  @BindView(R.id.mDagView) FrameLayout mDagView;
  @BindView(R.id.tv_vehicle_alias) TextView mTvVehicleAlias;
  @BindView(R.id.iv_vehicle_blue) ImageView mIvVehicleBlue;
  @BindView(R.id.tv_vehicle_current_address) TextView mTvVehicleCurrentAddress;
  @BindView(R.id.tv_upload) TextView mTvUpload;
  @BindView(R.id.mSlidingUpPanelLayout) SlidingUpPanelLayout mSlidingUpPanelLayout;
  @BindView(R.id.rl_details) RelativeLayout mRlDetails;
  @BindView(R.id.cl_message_handle) ConstraintLayout mClMessageHandle;
  @BindView(R.id.v_vehicle_alias) View mVVehicleAlias;
  @BindView(R.id.ll_button_group) LinearLayout mLlButtonGroup;
  @BindView(R.id.bt_map_type) Button mBtMapType;
  @BindView(R.id.ib_user) ImageButton mIbUser;
  @BindView(R.id.ib_vehicle) ImageButton mIbVehicle;

  @BindString(R.string.map_satellite) String desc_map_satellite;
  @BindString(R.string.map_2D) String desc_map_2D;

  /**
   * Each marker is null until its first location arrives; the user and vehicle buttons use that to
   * tell whether a position is known.
   */
  private Marker userMarker;
  private Marker vehicleMarker;

  /**
   * The options are kept and repositioned, so later updates reuse the same icon instead of
   * building new options.
   */
  private MarkerOptions userMarkerOptions;
  private MarkerOptions vehicleMarkerOptions;

  @Override
  protected BasePresenterContract.BasePresenter2 createPresenter(
      ActivityComponent activityComponent) {
    return buildPresenter(activityComponent);
  }

  @Override
  public void onMarkerScaleChanged(Marker marker, float scale) {
    super.onMarkerScaleChanged(marker, scale);
  }

  @Override
  public void showMarkerWindow(Marker marker, WindowInfo info) {
    super.showMarkerWindow(marker, info);
  }

  @Override
  public void moveToBounds(LatLngBounds bounds) {
    super.moveToBounds(bounds);
  }

  @Override
  public void onMapTypeChanged(int mapType) {
    super.onMapTypeChanged(mapType);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
  }

  @Override
  public BasePresenterContract.BasePresenter getPresenter() {
    return super.getPresenter();
  }

  /**
   * The built component is handed back as the presenter; its module gets this fragment as the view
   * it drives.
   */
  protected VehicleAlertUploadContract.VehicleAlertPresenter buildPresenter(
      ActivityComponent activityComponent) {
    return VehicleAlertComponent.builder()
        .activityComponent(activityComponent)
        .module(new VehicleAlertUploadContract.VehicleAlertViewModule(this))
        .build();
  }

  @Override
  public void initMap() {
    mapView.showZoomControls(false);
    baiduMap.setTrafficEnabled(false);
  }

  @Override
  public void initWidget() {
    saveButtonGroupMargin();
    initSlidingPanel();
  }

  // The initial bottom margin is kept in the tag as the base for later offsets.
  private void saveButtonGroupMargin() {
    // The tag must be set before the slide and layout listeners run, since both unbox it as an
    // Integer and a missing tag would throw a NullPointerException.
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlButtonGroup
        .getLayoutParams();
    mLlButtonGroup.setTag(layoutParams.bottomMargin);
  }

  private void initSlidingPanel() {

    mSlidingUpPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {

      @Override
      public void onPanelSlide(View panel, float slideOffset) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlButtonGroup
            .getLayoutParams();
        // Offset 0 is collapsed and 1 is expanded. With a base of 16, a drag view 300 high and an
        // alias row 60 high, the margin is 76 collapsed, 196 halfway and 316 expanded, truncated
        // to an int.
        layoutParams.bottomMargin = (int) (((Integer) mLlButtonGroup.getTag())
            + mDagView.getHeight() * slideOffset + mTvVehicleAlias.getHeight()
            * (1 - slideOffset));
        mLlButtonGroup.requestLayout();
      }

      @Override
      public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState,
          SlidingUpPanelLayout.PanelState newState) {
        // Only the settled expanded and collapsed states swap the arrow; dragging and any other
        // state keep whichever icon was last set.
        if (SlidingUpPanelLayout.PanelState.EXPANDED == newState) {
          mTvVehicleAlias
              .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_down, 0, 0, 0);
        } else if (SlidingUpPanelLayout.PanelState.COLLAPSED == newState) {
          mTvVehicleAlias
              .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_up, 0, 0, 0);
        }
      }
    });

    // The layout listener also fires when the drag view changes size or position, which keeps the
    // buttons above it without a slide event.
    mDagView.addOnLayoutChangeListener(
        (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
          onDagLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        });

    // Expansion is posted to the panel's message queue, so it runs after initWidget returns.
    mSlidingUpPanelLayout.post(this::expandPanel);
  }

  private void onDagLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft,
      int oldTop, int oldRight, int oldBottom) {
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlButtonGroup
        .getLayoutParams();
    // The margin is the base plus the distance from the drag view's new top to the map's bottom: a
    // base of 16, a map bottom of 1800 and a top of 1500 give 316. Whichever of this and the slide
    // listener runs last sets the margin.
    layoutParams.bottomMargin = ((Integer) mLlButtonGroup.getTag())
        + (mapView.getBottom() - top);
    mLlButtonGroup.requestLayout();
  }

  private void expandPanel() {
    // The check skips expansion if the bound field has been cleared by the time the posted task
    // runs.
    if (mSlidingUpPanelLayout != null) {
      mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }
  }

  @Override
  public void setVehicleAlias(String vehicleAlias) {
    mTvVehicleAlias.setText(vehicleAlias);
  }

  @OnClick(R.id.bt_map_type)
  public void onMBtMapTypeClicked() {
    // The presenter gets the current type and decides the new one; in this class the button's icon
    // changes only through setMapTypeIcon.
    int currentMapType = baiduMap.getMapType();
    ((VehicleAlertUploadContract.UploadPresenter) presenter).onMapTypeChanged(currentMapType);
  }

  @Override
  public void setMapTypeIcon(boolean isSatellite) {
    mBtMapType.setCompoundDrawablesWithIntrinsicBounds(0,
        isSatellite ? R.drawable.ic_map_satellite : R.drawable.ic_map_2d,
        0, 0);
    mBtMapType.setText(isSatellite ? desc_map_satellite : desc_map_2D);
  }

  @Override
  public void hideMessageHandle() {
    mClMessageHandle.setVisibility(View.GONE);
  }

  @OnClick(R.id.ib_user)
  public void onMIbUserClicked() {
    if (userMarker != null) {
      moveToMarker(userMarker);
    } else {
      showResMessage(R.string.vehicle_alert_error_by_user_location_error);
    }
  }

  @OnClick(R.id.ib_vehicle)
  public void onMIbVehicleClicked() {
    if (vehicleMarker != null) {
      moveToMarker(vehicleMarker);
    } else {
      showResMessage(R.string.vehicle_alert_error_by_vehicle_location_error);
    }
  }

  @OnClick(R.id.tv_upload)
  public void onMTvUploadClicked() {
    ((VehicleAlertUploadContract.UploadPresenter) presenter).onUploadClicked();
  }

  @Override
  public void showLocationDialog() {
    Context context = getContext();
    // getContext returns null once the fragment is detached, and in that case no dialog is shown.
    if (context != null) {
      ChoiceDialogs.showConfirmDialog(context, this::onLocationDialogConfirmed);
    }
  }

  private void onLocationDialogConfirmed() {
    ((VehicleAlertUploadContract.UploadPresenter) presenter).onLocationDialogConfirmed();
  }

  @Override
  public void showUserLocation(LatLng userLatLng) {
    // The previous overlay is removed before the new one is added, so the map holds one user
    // marker; the first call creates the options with the user icon.
    if (userMarker != null) {
      userMarker.remove();
      userMarkerOptions.position(userLatLng);
    } else {
      userMarkerOptions = MarkerFactory
          .createMarker(userLatLng, R.drawable.ic_map_user_marker);
    }
    userMarker = (Marker) baiduMap.addOverlay(userMarkerOptions);
    WindowInfo windowInfo = new WindowInfo(getString(R.string.vehicle_alert_layout_popup_user_title),
        R.drawable.ic_position_blue);
    showMarkerWindow(userMarker, windowInfo);
  }

  @Override
  public void showVehicleLocation(LatLng vehicleLatLng) {
    // Same replace-and-re-add cycle as the user marker, with the vehicle icon and title.
    if (vehicleMarker != null) {
      vehicleMarker.remove();
      vehicleMarkerOptions.position(vehicleLatLng);
    } else {
      vehicleMarkerOptions = MarkerFactory
          .createMarker(vehicleLatLng, R.drawable.ic_map_vehicle_marker);
    }
    vehicleMarker = (Marker) baiduMap.addOverlay(vehicleMarkerOptions);
    WindowInfo windowInfo = new WindowInfo(
        getString(R.string.vehicle_alert_layout_popup_vehicle_title),
        R.drawable.ic_vehicle_blue);
    showMarkerWindow(vehicleMarker, windowInfo);
  }

  @Override
  public void setVehicleAddress(String locationAddress) {
    // An address that fails the check leaves the last shown address in place.
    if (StringUtils.isNonNull(locationAddress)) {
      mTvVehicleCurrentAddress.setText(locationAddress);
    }
  }

  public static VehicleAlertUploadFragment newInstance() {
    return new VehicleAlertUploadFragment();
  }

  @Override
  public int getMapViewId() {
    return R.id.mMapView;
  }

  @Override
  public int getLayoutRes() {
    return R.layout.fragment_vehicle_alert_upload;
  }
}
