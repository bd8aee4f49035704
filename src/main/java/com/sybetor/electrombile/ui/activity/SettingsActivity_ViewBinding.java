/*
 * Binds SettingsActivity's views. It looks up eight required views in the source hierarchy and
 * stores two of them into the activity's SettingButton fields. Each view gets a debouncing click
 * listener that forwards to the matching handler on the activity, and the binding keeps its own
 * reference to every clicked view. Those references let unbind detach the listeners later. The
 * constructor must run before unbind, and unbind may run only once, because a second call finds
 * target already null and throws.
 */
package com.sybetor.electrombile.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.widget.SettingButton;

public class SettingsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A null value marks the bindings as cleared, so a repeated unbind
     * fails instead of touching views twice.
     */
    private SettingsActivity target;

    /**
     * These view references belong to the binding, not the activity, and exist only so unbind can
     * remove each click listener.
     */
    private View viewEmergencyContact;
    private View viewModifyPassword;
    private View viewClearCache;
    private View viewModifyPhone;
    private View viewMessageNotification;
    private View viewFeedback;
    private View viewAboutApp;
    private View viewLogout;

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source. The description string names
        // the field and method so the failure message shows what was expected.
        view = Utils.findRequiredView(source, R.id.sb_emergency_contact, "field 'sbEmergencyContact' and method 'onSbEmergencyContactClicked'");
        target.sbEmergencyContact = Utils.castView(view, R.id.sb_emergency_contact, "field 'sbEmergencyContact'", SettingButton.class);
        viewEmergencyContact = view;
        // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on
        // the main thread, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSbEmergencyContactClicked();
            }
        });
        // Like the emergency contact row, the clear-cache row is bound both as a SettingButton
        // field and as a click target, sharing one lookup.
        view = Utils.findRequiredView(source, R.id.sb_clear_cache, "field 'sbClearCache' and method 'onSbClearCacheClicked'");
        target.sbClearCache = Utils.castView(view, R.id.sb_clear_cache, "field 'sbClearCache'", SettingButton.class);
        viewClearCache = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSbClearCacheClicked();
            }
        });
        // From here on, only click methods are bound, with no activity field. The view is kept
        // solely so unbind can clear its listener.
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
        // The logout button is the last of the eight click targets. Every one of them is released
        // in unbind.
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
    @CallSuper
    public void unbind() {
        // The target is copied to a local before the field is nulled, so its view fields can still
        // be cleared below.
        SettingsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only these two activity fields were assigned in the constructor, so only they are reset
        // here.
        target.sbEmergencyContact = null;
        target.sbClearCache = null;

        // Removing each listener drops the anonymous classes, which capture the target, so the
        // views no longer reach the activity after unbinding.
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
    }
}
