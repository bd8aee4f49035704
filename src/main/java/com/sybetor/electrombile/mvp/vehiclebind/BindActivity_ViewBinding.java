/*
 * Binds BindActivity's title bar from the inflated layout on top of the base activity bindings,
 * and clears it on unbind.
 */
package com.sybetor.electrombile.mvp.vehiclebind;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity_ViewBinding;
import com.sybetor.widget.titlebar.TitleBar;

public class BindActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BindActivity target;

  @UiThread
  public BindActivity_ViewBinding(BindActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    BindActivity target = this.target;
    // A second unbind throws; the target is dropped before its field is nulled, and the base
    // bindings are released last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;

    super.unbind();
  }
}
