/*
 * Connects InsuranceSubmitActivity's claim text view to its field and to
 * `onTvInsuranceClaimClicked` through a debouncing click listener. The view is kept in `claimView`
 * so that `unbind`, which may run only once, can remove the listener and clear the field.
 */
package com.sybetor.electrombile.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;

public class InsuranceSubmitActivity_ViewBinding implements Unbinder {
  private InsuranceSubmitActivity target;

  private View claimView;

  @UiThread
  public InsuranceSubmitActivity_ViewBinding(InsuranceSubmitActivity target, View source) {
    this.target = target;

    View view;
    // Throws `IllegalStateException` if the layout lacks this id. The view is found once and then
    // used for both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_insurance_claim, "field 'tvInsuranceClaim' and method 'onTvInsuranceClaimClicked'");
    target.tvInsuranceClaim = Utils.castView(view, R.id.tv_insurance_claim, "field 'tvInsuranceClaim'", TextView.class);
    claimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvInsuranceClaimClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceSubmitActivity target = this.target;
    // A second call throws because `target` is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInsuranceClaim = null;

    // The listener captured `target`. Removing it stops the view from keeping the activity
    // reachable.
    claimView.setOnClickListener(null);
    claimView = null;
  }
}
