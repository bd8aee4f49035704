/*
 * Connects an EmergencyActivity to its layout. It fills the contact field and the description text
 * view, and it routes taps on the clear and choose-contact buttons to the activity's handlers.
 * unbind reverses all of this and may be called only once.
 */
package com.sybetor.electrombile.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;

public class EmergencyActivity_ViewBinding implements Unbinder {
  private EmergencyActivity target;

  /**
   * Kept only so that unbind can detach the click listener it set.
   */
  private View clearView;

  private View chooseContactView;

  @UiThread
  public EmergencyActivity_ViewBinding(final EmergencyActivity target, View view) {
    this.target = target;

    target.etContact = Utils.findRequiredViewAsType(view, R.id.et_contact, "field 'etContact'", EditText.class);
    target.tvDesc = Utils.findRequiredViewAsType(view, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    View clearView = Utils.findRequiredView(view, R.id.ib_clear, "method 'onIbClearClicked'");
    this.clearView = clearView;
    // The debouncing listener drops further clicks until a re-enable it posts to the main thread
    // has run, so a rapid double tap triggers the handler once.
    clearView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIbClearClicked();
      }
    });
    View chooseContactView = Utils.findRequiredView(view, R.id.ib_choose_contact, "method 'onIbChooseContactClicked'");
    this.chooseContactView = chooseContactView;
    chooseContactView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIbChooseContactClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmergencyActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.etContact = null;
    target.tvDesc = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // keep the activity reachable.
    clearView.setOnClickListener(null);
    clearView = null;
    chooseContactView.setOnClickListener(null);
    chooseContactView = null;
  }
}
