/*
 * Binds the title bar view from BindActivity's layout into mTitleBar, throwing if the id is absent
 * or the view is not a TitleBar. unbind clears the field once, and calling it again throws
 * IllegalStateException.
 */
package com.sybetor.electrombile.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.widget.TitleBar;

public class BindActivity_ViewBinding implements Unbinder {
  private BindActivity target;

  @UiThread
  public BindActivity_ViewBinding(BindActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    BindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
  }
}
