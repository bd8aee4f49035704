/*
 * Binds ModifyAccountActivity's TitleBar field from the source view on construction and clears it
 * on unbind.
 */
package com.sybetor.electrombile.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.widget.TitleBar;

public class ModifyAccountActivity_ViewBinding implements Unbinder {
  private ModifyAccountActivity target;

  @UiThread
  public ModifyAccountActivity_ViewBinding(ModifyAccountActivity target, View source) {
    this.target = target;

    // Throws if R.id.title_bar is absent or is not a TitleBar.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyAccountActivity target = this.target;
    // Unbinding twice throws, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
  }
}
