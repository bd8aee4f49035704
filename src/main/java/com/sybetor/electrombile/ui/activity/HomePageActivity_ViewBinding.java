/*
 * Connects HomePageActivity to its layout. The constructor finds each required view by id, stores
 * it in the activity's field, and gives eleven clickable views a debounced listener that calls the
 * activity's onClick. Those clickable views are also kept in fields here, including those the
 * activity has no field for, so that unbind can detach their listeners. unbind nulls every
 * activity field and listener once; a second call throws because target is cleared first. The
 * constructor runs on the UI thread and needs a source tree that already holds every bound id.
 */
package com.sybetor.electrombile.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;

public class HomePageActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, which is how a repeated unbind is detected.
   */
  private HomePageActivity target;

  /**
   * The view behind each click binding is kept so that unbind can remove its listener.
   */
  private View viewTvMyService;

  private View viewTvMyContrail;

  private View viewIbDown;

  private View viewTvMyVehicle;

  private View viewTvOfflineMap;

  private View viewTvGuide;

  private View viewTvSetting;

  private View viewIbUser;

  private View viewIbFind;

  private View viewLlMessage;

  private View viewRlService;

  @UiThread
  public HomePageActivity_ViewBinding(final HomePageActivity target, View source) {
    this.target = target;

    View view;
    target.ivBgCircle = Utils.findRequiredViewAsType(source, R.id.iv_bg_circle, "field 'ivBgCircle'", ImageView.class);
    target.ivShieldStatus = Utils.findRequiredViewAsType(source, R.id.iv_shield_status, "field 'ivShieldStatus'", ImageView.class);
    target.tvTodayMileageUnit = Utils.findRequiredViewAsType(source, R.id.tv_today_mileage_unit, "field 'tvTodayMileageUnit'", TextView.class);
    target.tvTodayMileage = Utils.findRequiredViewAsType(source, R.id.tv_today_mileage, "field 'tvTodayMileage'", TextView.class);
    target.tvCurrentVoltage = Utils.findRequiredViewAsType(source, R.id.tv_current_voltage, "field 'tvCurrentVoltage'", TextView.class);
    target.tvCurrentVoltageUnit = Utils.findRequiredViewAsType(source, R.id.tv_current_voltage_unit, "field 'tvCurrentVoltageUnit'", TextView.class);
    target.tvTotalMileage = Utils.findRequiredViewAsType(source, R.id.tv_total_mileage, "field 'tvTotalMileage'", TextView.class);
    target.tvTotalMileageUnit = Utils.findRequiredViewAsType(source, R.id.tv_total_mileage_unit, "field 'tvTotalMileageUnit'", TextView.class);
    target.ivMessageLevel = Utils.findRequiredViewAsType(source, R.id.iv_message_level, "field 'ivMessageLevel'", ImageView.class);
    target.tvNewMessage = Utils.findRequiredViewAsType(source, R.id.tv_new_message, "field 'tvNewMessage'", TextView.class);
    target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tvMessageCount'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.llDetails = Utils.findRequiredViewAsType(source, R.id.ll_details, "field 'llDetails'", LinearLayout.class);
    // Bound as a plain View, so no cast is needed.
    target.mSeparateView = Utils.findRequiredView(source, R.id.mSeparateView, "field 'mSeparateView'");
    target.llDown = Utils.findRequiredViewAsType(source, R.id.ll_down, "field 'llDown'", LinearLayout.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    // A view that is both a field and a click target is found once, cast for the field, and kept
    // in viewTvMyService for the listener.
    view = Utils.findRequiredView(source, R.id.tv_my_service, "field 'tvMyService' and method 'onClick'");
    target.tvMyService = Utils.castView(view, R.id.tv_my_service, "field 'tvMyService'", TextView.class);
    viewTvMyService = view;
    // The debouncing listener drops repeat clicks that arrive before the first one has been
    // handled, then passes the view to onClick, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_contrail, "field 'tvMyContrail' and method 'onClick'");
    target.tvMyContrail = Utils.castView(view, R.id.tv_my_contrail, "field 'tvMyContrail'", TextView.class);
    viewTvMyContrail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_vehicle, "field 'tvMyVehicle' and method 'onClick'");
    target.tvMyVehicle = Utils.castView(view, R.id.tv_my_vehicle, "field 'tvMyVehicle'", TextView.class);
    viewTvMyVehicle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_offline_map, "field 'tvOfflineMap' and method 'onClick'");
    target.tvOfflineMap = Utils.castView(view, R.id.tv_offline_map, "field 'tvOfflineMap'", TextView.class);
    viewTvOfflineMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guide, "field 'tvGuide' and method 'onClick'");
    target.tvGuide = Utils.castView(view, R.id.tv_guide, "field 'tvGuide'", TextView.class);
    viewTvGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onClick'");
    target.tvSetting = Utils.castView(view, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    viewTvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The drawer is only a field and has no click binding.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.mDrawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
    // ib_user, ib_find, ll_message, rl_service and ib_down have no field in the activity; only
    // their listener is bound, and the view is kept here.
    view = Utils.findRequiredView(source, R.id.ib_user, "method 'onClick'");
    viewIbUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_find, "method 'onClick'");
    viewIbFind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "method 'onClick'");
    viewLlMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service, "method 'onClick'");
    viewRlService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_down, "method 'onClick'");
    viewIbDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageActivity target = this.target;
    // Guards against a second unbind; target is cleared right after, before any field is reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field in the activity is reset, so the activity no longer holds these views.
    target.ivBgCircle = null;
    target.ivShieldStatus = null;
    target.tvTodayMileageUnit = null;
    target.tvTodayMileage = null;
    target.tvCurrentVoltage = null;
    target.tvCurrentVoltageUnit = null;
    target.tvTotalMileage = null;
    target.tvTotalMileageUnit = null;
    target.ivMessageLevel = null;
    target.tvNewMessage = null;
    target.tvMessageCount = null;
    target.llMain = null;
    target.llDetails = null;
    target.mSeparateView = null;
    target.llDown = null;
    target.tvAccount = null;
    target.tvMyService = null;
    target.tvMyContrail = null;
    target.tvMyVehicle = null;
    target.tvOfflineMap = null;
    target.tvGuide = null;
    target.tvSetting = null;
    target.mDrawerLayout = null;

    // Listeners are removed because each one captures target and would keep the activity reachable
    // from the views.
    viewTvMyService.setOnClickListener(null);
    viewTvMyService = null;
    viewTvMyContrail.setOnClickListener(null);
    viewTvMyContrail = null;
    viewTvMyVehicle.setOnClickListener(null);
    viewTvMyVehicle = null;
    viewTvOfflineMap.setOnClickListener(null);
    viewTvOfflineMap = null;
    viewTvGuide.setOnClickListener(null);
    viewTvGuide = null;
    viewTvSetting.setOnClickListener(null);
    viewTvSetting = null;
    viewIbUser.setOnClickListener(null);
    viewIbUser = null;
    viewIbFind.setOnClickListener(null);
    viewIbFind = null;
    viewLlMessage.setOnClickListener(null);
    viewLlMessage = null;
    viewRlService.setOnClickListener(null);
    viewRlService = null;
    viewIbDown.setOnClickListener(null);
    viewIbDown = null;
  }
}
