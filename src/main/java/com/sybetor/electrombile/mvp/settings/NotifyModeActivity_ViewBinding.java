/*
 * Connects NotifyModeActivity's switch field to its view in the inflated layout and clears that
 * field again on unbind, after the base binding's own work.
 */
package com.sybetor.electrombile.mvp.settings;

import android.view.View;

import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity_ViewBinding;
import com.sybetor.widget.switchbutton.SwitchButton;

public class NotifyModeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NotifyModeActivity target;

  public NotifyModeActivity_ViewBinding(NotifyModeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no view with this id, or if that view is not a SwitchButton.
    target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.mSwitchButton, "field 'mSwitchButton'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    NotifyModeActivity target = this.target;
    // A second unbind fails at this point, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitchButton = null;

    super.unbind();
  }
}
