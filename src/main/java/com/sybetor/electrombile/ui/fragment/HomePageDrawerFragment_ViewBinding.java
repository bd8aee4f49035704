/*
 * Connects HomePageDrawerFragment to its inflated layout: the constructor looks up each view by
 * id, fills five fields of the fragment, and attaches click listeners that forward to the
 * fragment's nine click methods. Each clickable view is also kept in a field of its own here, so
 * that unbind can remove its listener later. unbind clears the fragment's fields and the
 * listeners, and calling it a second time throws IllegalStateException.
 */
package com.sybetor.electrombile.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.widget.circleimageview.CircleTextImageView;

public class HomePageDrawerFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings were already cleared.
   */
  private HomePageDrawerFragment target;

  private View viewMyService;

  private View viewMyContrail;

  private View viewMyVehicle;

  private View viewOfflineMap;

  private View viewGuide;

  private View viewSetting;

  private View viewVehicleLimitSpeed;

  private View viewVehicleControl;

  private View viewVehicleCheck;

  @UiThread
  public HomePageDrawerFragment_ViewBinding(final HomePageDrawerFragment target, View source) {
    this.target = target;

    View view;
    target.mCivHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'mCivHead'", CircleTextImageView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    // Three views are both fields and click targets, so one lookup fills the field through
    // castView and also receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_vehicle_limit_speed, "field 'mTvVehicleLimitSpeed' and method 'onMTvVehicleLimitSpeedClicked'");
    target.mTvVehicleLimitSpeed = Utils.castView(view, R.id.tv_vehicle_limit_speed, "field 'mTvVehicleLimitSpeed'", TextView.class);
    viewVehicleLimitSpeed = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a fast
    // double tap calls the fragment method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvVehicleLimitSpeedClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vehicle_check, "field 'mTvVehicleCheck' and method 'onMTvVehicleCheckClicked'");
    target.mTvVehicleCheck = Utils.castView(view, R.id.tv_vehicle_check, "field 'mTvVehicleCheck'", TextView.class);
    viewVehicleCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvVehicleCheckClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vehicle_control, "field 'mTvVehicleControl' and method 'onMTvVehicleControlClicked'");
    target.mTvVehicleControl = Utils.castView(view, R.id.tv_vehicle_control, "field 'mTvVehicleControl'", TextView.class);
    viewVehicleControl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvVehicleControlClicked();
      }
    });
    // The remaining six views have no field in the fragment; the lookup only attaches the
    // listener, and the view is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.tv_my_service, "method 'onMTvMyServiceClicked'");
    viewMyService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvMyServiceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_contrail, "method 'onMTvMyContrailClicked'");
    viewMyContrail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvMyContrailClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_vehicle, "method 'onMTvMyVehicleClicked'");
    viewMyVehicle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvMyVehicleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_offline_map, "method 'onMTvOfflineMapClicked'");
    viewOfflineMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvOfflineMapClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guide, "method 'onMTvGuideClicked'");
    viewGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvGuideClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onMTvSettingClicked'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvSettingClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageDrawerFragment target = this.target;
    // Guards against a second unbind; target is cleared right after the check, so any later call
    // is caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the fragment from holding views of a layout that is no longer
    // used.
    target.mCivHead = null;
    target.mTvAccount = null;
    target.mTvVehicleLimitSpeed = null;
    target.mTvVehicleCheck = null;
    target.mTvVehicleControl = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, which the
    // view would otherwise keep alive.
    viewVehicleLimitSpeed.setOnClickListener(null);
    viewVehicleLimitSpeed = null;
    viewVehicleCheck.setOnClickListener(null);
    viewVehicleCheck = null;
    viewVehicleControl.setOnClickListener(null);
    viewVehicleControl = null;
    viewMyService.setOnClickListener(null);
    viewMyService = null;
    viewMyContrail.setOnClickListener(null);
    viewMyContrail = null;
    viewMyVehicle.setOnClickListener(null);
    viewMyVehicle = null;
    viewOfflineMap.setOnClickListener(null);
    viewOfflineMap = null;
    viewGuide.setOnClickListener(null);
    viewGuide = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
  }
}
