/*
 * Connects the settings layout to SettingsActivity. The constructor looks up each required view by
 * id, stores the two setting bars in the activity's fields, and routes a debounced click on each
 * of eight views to its handler. Every clickable view is also kept here so that unbind can detach
 * its listener. unbind may run only once: it clears the activity's fields and listeners, then lets
 * the base class release its own bindings.
 */
package com.sybetor.electrombile.mvp.settings;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity_ViewBinding;
import com.sybetor.widget.settingbar.SettingBar;

public class SettingsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingsActivity target;

  private View viewEmergencyContact;

  private View viewClearCache;

  private View viewModifyPassword;

  private View viewModifyPhone;

  private View viewMessageNotification;

  private View viewFeedback;

  private View viewAboutApp;

  private View viewLogout;

  /**
   * Must run on the UI thread, since it touches views and sets click listeners.
   */
  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the text names the field and
    // method that needed it, for the error message.
    view = Utils.findRequiredView(source, R.id.sb_emergency_contact, "field 'mSbEmergencyContact' and method 'onSbEmergencyContactClicked'");
    // castView checks the view's type against SettingBar and fails with the same kind of described
    // error if it does not match.
    target.mSbEmergencyContact = Utils.castView(view, R.id.sb_emergency_contact, "field 'mSbEmergencyContact'", SettingBar.class);
    viewEmergencyContact = view;
    // DebouncingOnClickListener drops further clicks that arrive too soon after one it has just
    // handled, so a double tap does not start a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSbEmergencyContactClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_clear_cache, "field 'mSbClearCache' and method 'onSbClearCacheClicked'");
    target.mSbClearCache = Utils.castView(view, R.id.sb_clear_cache, "field 'mSbClearCache'", SettingBar.class);
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSbClearCacheClicked();
      }
    });
    // This bar has a click handler but no field in the activity, so it is only kept here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.sb_modify_password, "method 'onSbModifyPasswordClicked'");
    viewModifyPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSbModifyPasswordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_modify_phone, "method 'onSbModifyPhoneClicked'");
    viewModifyPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSbModifyPhoneClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_message_notification, "method 'onSbMessageNotificationClicked'");
    viewMessageNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSbMessageNotificationClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_feedback, "method 'onSbFeedbackClicked'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSbFeedbackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_about_app, "method 'onSbAboutAppClicked'");
    viewAboutApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSbAboutAppClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_logout, "method 'onBtLogoutClicked'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtLogoutClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first and the work goes on through the local copy, so the binding no
    // longer points at the activity.
    this.target = null;

    target.mSbEmergencyContact = null;
    target.mSbClearCache = null;

    // Removing the listeners drops the anonymous classes, which refer to the activity as their
    // target.
    viewEmergencyContact.setOnClickListener(null);
    viewEmergencyContact = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewModifyPassword.setOnClickListener(null);
    viewModifyPassword = null;
    viewModifyPhone.setOnClickListener(null);
    viewModifyPhone = null;
    viewMessageNotification.setOnClickListener(null);
    viewMessageNotification = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewAboutApp.setOnClickListener(null);
    viewAboutApp = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;

    // Runs last, after this class has released everything it added on top of the base binding.
    super.unbind();
  }
}
