/*
 * Wires HomePageDownFragment's layout. The constructor looks up the recycler view and the up
 * button in the inflated source view, stores the first in the fragment and routes clicks on the
 * second to onViewClicked. unbind reverses this and may be called only once.
 */
package com.sybetor.electrombile.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;

public class HomePageDownFragment_ViewBinding implements Unbinder {
  private HomePageDownFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View ibUpView;

  @UiThread
  public HomePageDownFragment_ViewBinding(final HomePageDownFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ib_up, "method 'onViewClicked'");
    ibUpView = view;
    // Debouncing listener, so taps arriving in quick succession do not each run onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageDownFragment target = this.target;
    // The first unbind clears target, so a second call fails here instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    ibUpView.setOnClickListener(null);
    ibUpView = null;
  }
}
