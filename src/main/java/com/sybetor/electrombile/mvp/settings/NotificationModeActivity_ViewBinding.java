/*
 * Butter Knife binding for NotificationModeActivity: it stores the required SwitchButton in
 * mSwitchButton. unbind clears that field before the base unbind runs, and it throws if called a
 * second time.
 */
package com.sybetor.electrombile.mvp.settings;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity_ViewBinding;
import com.sybetor.widget.switchbutton.SwitchButton;

public class NotificationModeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NotificationModeActivity target;

  @UiThread
  public NotificationModeActivity_ViewBinding(NotificationModeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails if the layout has no view with the id mSwitchButton or that view is not a
    // SwitchButton.
    target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.mSwitchButton, "field 'mSwitchButton'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    NotificationModeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitchButton = null;

    super.unbind();
  }
}
