/*
 * Binds the drawer fragment's views and taps. The constructor fills the fragment's civ_head,
 * tv_account and tv_guide fields and puts a DebouncingOnClickListener on six ids, each calling the
 * matching onMTv...Clicked method. Each clicked view is kept in a field of its own so that unbind
 * can detach its listener later. unbind may run only once: it nulls target, and a second call then
 * throws IllegalStateException.
 */
package com.sybetor.electrombile.mvp.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.widget.circleimageview.CircleTextImageView;

public class HomePageDrawerV2Fragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; that null is also the marker that the bindings were already cleared.
   */
  private HomePageDrawerV2Fragment target;

  private View guideView;

  private View myServiceView;

  private View myContrailView;

  private View myVehicleView;

  private View offlineMapView;

  private View settingView;

  @UiThread
  public HomePageDrawerV2Fragment_ViewBinding(final HomePageDrawerV2Fragment target, View source) {
    this.target = target;

    View view;
    // The find call fails when the id is missing or has the wrong type; the quoted text names the
    // field in that error.
    target.mCivHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'mCivHead'", CircleTextImageView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    // tv_guide is both a field and a click target, so it is found once, then cast for the field,
    // and the same View gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_guide, "field 'mTvGuide' and method 'onMTvGuideClicked'");
    target.mTvGuide = Utils.castView(view, R.id.tv_guide, "field 'mTvGuide'", TextView.class);
    guideView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap does not run a
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvGuideClicked();
      }
    });
    // The remaining five ids are click targets only, so no fragment field is assigned for them.
    view = Utils.findRequiredView(source, R.id.tv_my_service, "method 'onMTvMyServiceClicked'");
    myServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvMyServiceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_contrail, "method 'onMTvMyContrailClicked'");
    myContrailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvMyContrailClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_vehicle, "method 'onMTvMyVehicleClicked'");
    myVehicleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvMyVehicleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_offline_map, "method 'onMTvOfflineMapClicked'");
    offlineMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvOfflineMapClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onMTvSettingClicked'");
    settingView = view;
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
    // The field is read into a local and nulled before cleanup, so any later unbind call hits the
    // check above.
    HomePageDrawerV2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's view fields so it does not keep views after the layout is gone.
    target.mCivHead = null;
    target.mTvAccount = null;
    target.mTvGuide = null;

    // Listeners are removed before the views are dropped, because each anonymous listener holds
    // the fragment.
    guideView.setOnClickListener(null);
    guideView = null;
    myServiceView.setOnClickListener(null);
    myServiceView = null;
    myContrailView.setOnClickListener(null);
    myContrailView = null;
    myVehicleView.setOnClickListener(null);
    myVehicleView = null;
    offlineMapView.setOnClickListener(null);
    offlineMapView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
