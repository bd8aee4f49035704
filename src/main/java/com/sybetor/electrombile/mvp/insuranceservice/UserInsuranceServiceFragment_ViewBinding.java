/*
 * Butter Knife binding for UserInsuranceServiceFragment: the constructor fills its views and
 * colour from the inflated layout, and unbind clears the views again.
 */
package com.sybetor.electrombile.mvp.insuranceservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;

public class UserInsuranceServiceFragment_ViewBinding implements Unbinder {
  private UserInsuranceServiceFragment target;

  @UiThread
  public UserInsuranceServiceFragment_ViewBinding(UserInsuranceServiceFragment target,
      View source) {
    this.target = target;

    // Throws IllegalStateException if the layout lacks this id or the view found there has a
    // different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // Resolved once at bind time; unbind leaves this int unchanged.
    target.color_02c1e1 = ContextCompat.getColor(source.getContext(), R.color.color_02c1e1);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInsuranceServiceFragment target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
