/*
 * Connects AppAboutActivity's layout to its fields and click handlers. The constructor looks up
 * the contact row and the version text into the activity's fields. It also attaches a click
 * listener to each of the five rows, forwarding to the matching onSb…Clicked method. unbind
 * reverses this once, clearing the fields and detaching every listener so the rows stop holding
 * the activity.
 */
package com.sybetor.electrombile.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.widget.SettingButton;

public class AppAboutActivity_ViewBinding implements Unbinder {
    private AppAboutActivity target;

    /**
     * Each clickable row is kept here so unbind can detach its listener later.
     */
    private View view2131755174;
    private View view2131755171;
    private View view2131755172;
    private View view2131755173;
    private View view2131755175;

    @UiThread
    public AppAboutActivity_ViewBinding(AppAboutActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, using this description in
        // the error message.
        view = Utils.findRequiredView(source, R.id.sb_contact, "field 'mSbContact' and method 'onSbContactClicked'");
        // The same contact view fills mSbContact and gets the click handler; the cast fails if the
        // view is not a SettingButton.
        target.mSbContact = Utils.castView(view, R.id.sb_contact, "field 'mSbContact'", SettingButton.class);
        view2131755174 = view;
        // DebouncingOnClickListener drops extra clicks that arrive before the next main-loop pass,
        // so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSbContactClicked();
            }
        });
        // The version text is bound as a field only and gets no click handler.
        target.mTvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'mTvAppVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sb_introduction, "method 'onSbIntroductionClicked'");
        view2131755171 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSbIntroductionClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_agreement, "method 'onSbAgreementClicked'");
        view2131755172 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSbAgreementClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_wechat, "method 'onSbWechatClicked'");
        view2131755173 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSbWechatClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_update, "method 'onSbUpdateClicked'");
        view2131755175 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSbUpdateClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AppAboutActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as spent before the views are touched.
        this.target = null;

        target.mSbContact = null;
        target.mTvAppVersion = null;

        // Removing each listener drops the anonymous class's reference to the activity.
        view2131755174.setOnClickListener(null);
        view2131755174 = null;
        view2131755171.setOnClickListener(null);
        view2131755171 = null;
        view2131755172.setOnClickListener(null);
        view2131755172 = null;
        view2131755173.setOnClickListener(null);
        view2131755173 = null;
        view2131755175.setOnClickListener(null);
        view2131755175 = null;
    }
}
