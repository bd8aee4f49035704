/*
 * Binds InsuranceActivateActivity's fields to views found by id in the source view when
 * constructed, and routes clicks on bt_commit to onViewClicked. findRequiredViewAsType and
 * findRequiredView throw if a view is missing or has the wrong type. unbind reverses all of this,
 * nulling the fields and detaching the click listener before handing over to the base binding.
 */
package com.sybetor.electrombile.mvp.insuranceactivate;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity_ViewBinding;
import com.sybetor.widget.enteringlayout.EnteringLayout;

public class InsuranceActivateActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InsuranceActivateActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View viewCommit;

  @UiThread
  public InsuranceActivateActivity_ViewBinding(final InsuranceActivateActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mLlHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'mLlHead'", LinearLayout.class);
    target.mElName = Utils.findRequiredViewAsType(source, R.id.el_name, "field 'mElName'", EnteringLayout.class);
    target.mElCard = Utils.findRequiredViewAsType(source, R.id.el_card, "field 'mElCard'", EnteringLayout.class);
    target.mElContact = Utils.findRequiredViewAsType(source, R.id.el_contact, "field 'mElContact'", EnteringLayout.class);
    target.mElFrameNumber = Utils.findRequiredViewAsType(source, R.id.el_frame_number, "field 'mElFrameNumber'", EnteringLayout.class);
    target.mElMotorNumber = Utils.findRequiredViewAsType(source, R.id.el_motor_number, "field 'mElMotorNumber'", EnteringLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    viewCommit = Utils.findRequiredView(source, R.id.bt_commit, "method 'onViewClicked'");
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    viewCommit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    InsuranceActivateActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlHead = null;
    target.mElName = null;
    target.mElCard = null;
    target.mElContact = null;
    target.mElFrameNumber = null;
    target.mElMotorNumber = null;
    target.mScrollView = null;

    viewCommit.setOnClickListener(null);
    viewCommit = null;

    // The base class's bindings are released after this class's own.
    super.unbind();
  }
}
