/*
 * Connects TheftReportActivity to its layout with ButterKnife. The constructor looks up each
 * required view in the source hierarchy and casts it into the activity's fields. It also attaches
 * debounced click listeners that call the activity's handlers, and loads three format strings from
 * resources. unbind reverses this by nulling the view fields and detaching the listeners, then
 * delegates to the base binding. The constructor must run before unbind, and unbind may run only
 * once.
 */
package com.sybetor.electrombile.mvp.theftreport;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity_ViewBinding;
import com.sybetor.electrombile.widget.AutoScrollView;
import com.sybetor.electrombile.widget.ScrollEditText;
import com.sybetor.widget.enteringlayout.EnteringLayout;

public class TheftReportActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held only so a second unbind can be detected; set to null once the bindings are cleared.
     */
    private TheftReportActivity target;

    /**
     * The four clickable views are kept separately so unbind can still detach their listeners
     * after the activity's fields have been nulled.
     */
    private View viewElLostVehicle;
    private View viewElLostTime;
    private View viewElLostAddress;
    private View viewBtCommit;

    public TheftReportActivity_ViewBinding(TheftReportActivity target, View source) {
        // The base binding handles the views shared by BaseActivity before this class binds its
        // own.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws an IllegalStateException naming the field if the id is
        // absent from the layout or has the wrong type, so a layout change fails at bind time
        // rather than later.
        target.mVsFeedbackReplyStatus = Utils.findRequiredViewAsType(source, R.id.vs_feedback_reply_status, "field 'mVsFeedbackReplyStatus'", ViewStub.class);
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
        // Clickable views are looked up first and cast separately, so one lookup serves both the
        // field and the listener; the description names both for the error message.
        view = Utils.findRequiredView(source, R.id.el_lost_vehicle, "field 'mElLostVehicle' and method 'onMElLostVehicleClicked'");
        target.mElLostVehicle = Utils.castView(view, R.id.el_lost_vehicle, "field 'mElLostVehicle'", EnteringLayout.class);
        viewElLostVehicle = view;
        // DebouncingOnClickListener drops further clicks until the current one has been
        // dispatched, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMElLostVehicleClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.el_lost_time, "field 'mElLostTime' and method 'onMElLostTimeClicked'");
        target.mElLostTime = Utils.castView(view, R.id.el_lost_time, "field 'mElLostTime'", EnteringLayout.class);
        viewElLostTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMElLostTimeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.el_lost_address, "field 'mElLostAddress' and method 'onMElLostAddressClicked'");
        target.mElLostAddress = Utils.castView(view, R.id.el_lost_address, "field 'mElLostAddress'", EnteringLayout.class);
        viewElLostAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMElLostAddressClicked();
            }
        });
        target.mTvExtraTitle = Utils.findRequiredViewAsType(source, R.id.tv_extra_title, "field 'mTvExtraTitle'", TextView.class);
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", ScrollEditText.class);
        target.mEtContentIndicator = Utils.findRequiredViewAsType(source, R.id.et_content_indicator, "field 'mEtContentIndicator'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.bt_commit, "field 'mBtCommit' and method 'onMBtCommitClicked'");
        target.mBtCommit = Utils.castView(view, R.id.bt_commit, "field 'mBtCommit'", Button.class);
        viewBtCommit = view;
        // The commit button gets the same debouncing, so a rapid double tap does not invoke the
        // commit handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMBtCommitClicked();
            }
        });
        target.mMScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mMScrollView'", AutoScrollView.class);

        // The format strings are plain values read once from the view's context; unbind leaves
        // them in place because they hold no view reference.
        Resources res = source.getContext().getResources();
        target.format_input_content_length = res.getString(R.string.theft_report_layout_input_content_length_format);
        target.format_vehicle_alias = res.getString(R.string.theft_report_layout_input_vehicle_alias_format);
        target.format_input_content_overstep_length = res.getString(R.string.theft_report_layout_input_content_length_overstep_format);
    }

    @Override
    public void unbind() {
        TheftReportActivity target = this.target;
        // A second call finds target null and throws, rather than detaching listeners from views
        // already released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mVsFeedbackReplyStatus = null;
        target.mTvTips = null;
        target.mElLostVehicle = null;
        target.mElLostTime = null;
        target.mElLostAddress = null;
        target.mTvExtraTitle = null;
        target.mEtContent = null;
        target.mEtContentIndicator = null;
        target.mRecyclerView = null;
        target.mBtCommit = null;
        target.mMScrollView = null;

        // Listeners are removed because each anonymous listener captures the activity; leaving
        // them would keep the activity reachable from the views.
        viewElLostVehicle.setOnClickListener(null);
        viewElLostVehicle = null;
        viewElLostTime.setOnClickListener(null);
        viewElLostTime = null;
        viewElLostAddress.setOnClickListener(null);
        viewElLostAddress = null;
        viewBtCommit.setOnClickListener(null);
        viewBtCommit = null;

        // The base class is unbound last, after this class's own fields are cleared.
        super.unbind();
    }
}
