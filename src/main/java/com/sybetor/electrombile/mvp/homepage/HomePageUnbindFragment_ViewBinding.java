/*
 * Wires the bt_goto_bind button of HomePageUnbindFragment to onViewClicked through a debouncing
 * listener. It keeps the button in a field so unbind can detach the listener. The layout must
 * contain that id, or findRequiredView fails when the binding is built.
 */
package com.sybetor.electrombile.mvp.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;

public class HomePageUnbindFragment_ViewBinding implements Unbinder {
  private HomePageUnbindFragment target;

  private View gotoBindView;

  @UiThread
  public HomePageUnbindFragment_ViewBinding(final HomePageUnbindFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_goto_bind, "method 'onViewClicked'");
    gotoBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageUnbindFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listener holds the fragment, so it is detached before the view reference is dropped.
    gotoBindView.setOnClickListener(null);
    gotoBindView = null;
  }
}
