/*
 * Binds the three views of the emergency-contact layout into EmergencyActivity fields and routes
 * clicks on the choose button to onIbChooseContactClicked; unbind reverses all of it.
 */
package com.sybetor.electrombile.mvp.emergency;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity_ViewBinding;

public class EmergencyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EmergencyActivity target;

  private View ibChooseView;

  @UiThread
  public EmergencyActivity_ViewBinding(final EmergencyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain all three views.
    target.mEtContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'mEtContact'", EditText.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_choose, "field 'mIbChoose' and method 'onIbChooseContactClicked'");
    target.mIbChoose = Utils.castView(view, R.id.ib_choose, "field 'mIbChoose'", ImageButton.class);
    ibChooseView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps does not launch the
    // contacts picker more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIbChooseContactClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EmergencyActivity target = this.target;
    // A second unbind throws because target was already cleared; the click listener is removed
    // before super.unbind so the button no longer holds this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContact = null;
    target.mTvDesc = null;
    target.mIbChoose = null;

    ibChooseView.setOnClickListener(null);
    ibChooseView = null;

    super.unbind();
  }
}
