/*
 * Binds NotificationModeActivity's SlideSwitch field from the source view on construction and
 * clears it on unbind.
 */
package com.sybetor.electrombile.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.widget.SlideSwitch;

public class NotificationModeActivity_ViewBinding implements Unbinder {
  private NotificationModeActivity target;

  @UiThread
  public NotificationModeActivity_ViewBinding(NotificationModeActivity target, View source) {
    this.target = target;

    // Throws if R.id.mSlideSwitch is missing or is not a SlideSwitch.
    target.mSlideSwitch = Utils.findRequiredViewAsType(source, R.id.mSlideSwitch, "field 'mSlideSwitch'", SlideSwitch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationModeActivity target = this.target;
    // A second unbind throws, since the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlideSwitch = null;
  }
}
