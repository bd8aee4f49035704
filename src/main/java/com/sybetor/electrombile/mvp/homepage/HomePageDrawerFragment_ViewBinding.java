/*
 * Connects HomePageDrawerFragment to its inflated layout. The constructor looks up each required
 * view by id, stores the three display views in the fragment's fields and attaches debouncing
 * click listeners that call the matching handler on the fragment. Each clickable view is also kept
 * in a field here, so that unbind can detach its listener and drop every reference. The
 * constructor must run once before unbind, and unbind may run only once.
 */
package com.sybetor.electrombile.mvp.homepage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.widget.circleimageview.CircleTextImageView;

public class HomePageDrawerFragment_ViewBinding implements Unbinder {
  private HomePageDrawerFragment target;

  /**
   * Each of these fields holds one clickable view, so unbind can remove its listener later.
   */
  private View view2131296870;

  private View view2131296916;

  private View view2131296917;

  private View view2131296918;

  private View view2131296925;

  private View view2131296964;

  public HomePageDrawerFragment_ViewBinding(final HomePageDrawerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails at binding time.
    target.mCivHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'mCivHead'", CircleTextImageView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    // The guide view is fetched once and used for both the mTvGuide field and the click listener,
    // hence the separate castView step.
    view = Utils.findRequiredView(source, R.id.tv_guide, "field 'mTvGuide' and method 'onMTvGuideClicked'");
    target.mTvGuide = Utils.castView(view, R.id.tv_guide, "field 'mTvGuide'", TextView.class);
    view2131296870 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvGuideClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_service, "method 'onMTvMyServiceClicked'");
    view2131296917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvMyServiceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_contrail, "method 'onMTvMyContrailClicked'");
    view2131296916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvMyContrailClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_vehicle, "method 'onMTvMyVehicleClicked'");
    view2131296918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvMyVehicleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_offline_map, "method 'onMTvOfflineMapClicked'");
    view2131296925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvOfflineMapClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onMTvSettingClicked'");
    view2131296964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvSettingClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and then set to null, so a second unbind call finds null and
    // throws instead of clearing again.
    HomePageDrawerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the views be collected once the layout is gone.
    target.mCivHead = null;
    target.mTvAccount = null;
    target.mTvGuide = null;

    // Removing each listener breaks the link from the view back to the fragment before the field
    // is cleared.
    view2131296870.setOnClickListener(null);
    view2131296870 = null;
    view2131296917.setOnClickListener(null);
    view2131296917 = null;
    view2131296916.setOnClickListener(null);
    view2131296916 = null;
    view2131296918.setOnClickListener(null);
    view2131296918 = null;
    view2131296925.setOnClickListener(null);
    view2131296925 = null;
    view2131296964.setOnClickListener(null);
    view2131296964 = null;
  }
}
