/*
 * Binds InsuranceSubmitActivity's claim TextView and routes its clicks to
 * onTvInsuranceClaimClicked through a debouncing listener. unbind clears the field and the
 * listener, then releases the base bindings.
 */
package com.sybetor.electrombile.mvp.insuranceactivate;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity_ViewBinding;

public class InsuranceSubmitActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InsuranceSubmitActivity target;

  private View viewInsuranceClaim;

  @UiThread
  public InsuranceSubmitActivity_ViewBinding(final InsuranceSubmitActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; castView throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_insurance_claim, "field 'mTvInsuranceClaim' and method 'onTvInsuranceClaimClicked'");
    target.mTvInsuranceClaim = Utils.castView(view, R.id.tv_insurance_claim, "field 'mTvInsuranceClaim'", TextView.class);
    // Kept so that unbind can detach the listener after the field is cleared.
    viewInsuranceClaim = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvInsuranceClaimClicked();
      }
    });
  }

  @Override
  public void unbind() {
    InsuranceSubmitActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvInsuranceClaim = null;

    viewInsuranceClaim.setOnClickListener(null);
    viewInsuranceClaim = null;

    super.unbind();
  }
}
