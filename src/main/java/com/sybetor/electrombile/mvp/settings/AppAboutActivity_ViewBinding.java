/*
 * Butter Knife binding for AppAboutActivity. The constructor finds the contact row and the version
 * text and stores them in the activity. It attaches debouncing click listeners to the contact,
 * agreement, sb_wechat and update rows, each forwarding to its matching clicked method. Only the
 * contact row is both a field and a click target; the other three rows are held here only so their
 * listeners can be detached. unbind clears the two fields, removes all four listeners and then
 * calls the base unbind; a second call throws.
 */
package com.sybetor.electrombile.mvp.settings;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity_ViewBinding;
import com.sybetor.widget.settingbar.SettingBar;

public class AppAboutActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AppAboutActivity target;

  /**
   * The four view fields exist so unbind can remove exactly the listeners attached here.
   */
  private View viewSbContact;

  private View viewSbAgreement;

  private View viewSbWechat;

  private View viewSbUpdate;

  @UiThread
  public AppAboutActivity_ViewBinding(final AppAboutActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the inflated layout, so every bound row
    // must exist there.
    view = Utils.findRequiredView(source, R.id.sb_contact, "field 'mSbContact' and method 'onSbContactClicked'");
    target.mSbContact = Utils.castView(view, R.id.sb_contact, "field 'mSbContact'", SettingBar.class);
    viewSbContact = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap opens
    // one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSbContactClicked();
      }
    });
    target.mTvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'mTvAppVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sb_agreement, "method 'onSbAgreementClicked'");
    viewSbAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSbAgreementClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_wechat, "method 'onSbWechatClicked'");
    viewSbWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSbWechatClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_update, "method 'onSbUpdateClicked'");
    viewSbUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSbUpdateClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AppAboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    target.mSbContact = null;
    target.mTvAppVersion = null;

    // Listeners are removed before the references are dropped, so the rows no longer call into the
    // activity.
    viewSbContact.setOnClickListener(null);
    viewSbContact = null;
    viewSbAgreement.setOnClickListener(null);
    viewSbAgreement = null;
    viewSbWechat.setOnClickListener(null);
    viewSbWechat = null;
    viewSbUpdate.setOnClickListener(null);
    viewSbUpdate = null;

    super.unbind();
  }
}
