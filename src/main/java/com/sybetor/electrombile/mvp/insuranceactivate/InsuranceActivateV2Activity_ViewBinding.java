/*
 * Wires the insurance activation screen's views, click handlers and format strings into an
 * InsuranceActivateV2Activity, and later detaches them. The constructor looks up each required
 * view by id in the source view and stores it in a field of the target. For nine of those views it
 * also keeps the view here and attaches a debouncing click listener that forwards to a no-argument
 * method on the target. It then reads four string resources through the source view's context into
 * the target. unbind reverses this once: it nulls the target's view fields, removes the nine
 * listeners and finally hands off to the base class.
 */
package com.sybetor.electrombile.mvp.insuranceactivate;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity_ViewBinding;
import com.sybetor.electrombile.widget.AutoScrollView;
import com.sybetor.electrombile.widget.EditLinearLayout;
import com.sybetor.widget.enteringlayout.EnteringLayout;

public class InsuranceActivateV2Activity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held only so unbind can reach the activity; unbind sets it to null, which also marks the
     * binding as cleared.
     */
    private InsuranceActivateV2Activity target;

    /**
     * Each of these fields keeps a clickable view so unbind can remove its listener after the
     * matching field on the target has been nulled.
     */
    private View elPayDateView;
    private View elUploadIdcardBackPicView;
    private View elUploadIdcardFrontPicView;
    private View elUploadNotificationPicView;
    private View elUploadCertificatePicView;
    private View elUploadInvoicePicView;
    private View elUploadVehiclePicView;
    private View btCommitView;
    private View ibTipsFoldView;

    /**
     * Both arguments are dereferenced below, so neither may be null; source is the root view in
     * which every id is searched.
     */
    public InsuranceActivateV2Activity_ViewBinding(final InsuranceActivateV2Activity target, View source) {
        // The base binding runs first, so fields declared for the base activity are bound before
        // this class's lookups.
        super(target, source);

        this.target = target;

        // Reused for each view that needs both a typed field on the target and a click listener.
        View view;
        // A view that is missing from the layout or has a different type makes the lookup throw
        // IllegalStateException with the quoted field description, so the layout must contain
        // every id listed here.
        target.mTvTipsTitle = Utils.findRequiredViewAsType(source, R.id.tv_tips_title, "field 'mTvTipsTitle'", TextView.class);
        target.mTvTipsContent = Utils.findRequiredViewAsType(source, R.id.tv_tips_content, "field 'mTvTipsContent'", TextView.class);
        target.mTvHeadReplyStatus = Utils.findRequiredViewAsType(source, R.id.tv_head_reply_status, "field 'mTvHeadReplyStatus'", TextView.class);
        target.mElName = Utils.findRequiredViewAsType(source, R.id.el_name, "field 'mElName'", EnteringLayout.class);
        target.mElCard = Utils.findRequiredViewAsType(source, R.id.el_card, "field 'mElCard'", EnteringLayout.class);
        target.mElContact = Utils.findRequiredViewAsType(source, R.id.el_contact, "field 'mElContact'", EnteringLayout.class);
        target.mElAddress = Utils.findRequiredViewAsType(source, R.id.el_address, "field 'mElAddress'", EnteringLayout.class);
        target.mElVehiclePower = Utils.findRequiredViewAsType(source, R.id.el_vehicle_power, "field 'mElVehiclePower'", EnteringLayout.class);
        target.mElFrameNumber = Utils.findRequiredViewAsType(source, R.id.el_frame_number, "field 'mElFrameNumber'", EnteringLayout.class);
        target.mElMotorNumber = Utils.findRequiredViewAsType(source, R.id.el_motor_number, "field 'mElMotorNumber'", EnteringLayout.class);
        // Clickable views are fetched untyped and then cast separately, so one reference serves
        // the field, the listener and the saved view.
        view = Utils.findRequiredView(source, R.id.el_pay_date, "field 'mElPayDate' and method 'onMElPayDateClicked'");
        target.mElPayDate = Utils.castView(view, R.id.el_pay_date, "field 'mElPayDate'", EnteringLayout.class);
        elPayDateView = view;
        // The debouncing listener ignores a further click that arrives before it re-enables
        // itself, so a quick double tap calls onMElPayDateClicked once; the same pattern repeats
        // for each clickable view below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMElPayDateClicked();
            }
        });
        target.mElPrice = Utils.findRequiredViewAsType(source, R.id.el_price, "field 'mElPrice'", EnteringLayout.class);
        target.mElPlateNumber = Utils.findRequiredViewAsType(source, R.id.el_plate_number, "field 'mElPlateNumber'", EnteringLayout.class);
        view = Utils.findRequiredView(source, R.id.el_upload_idcard_back_pic, "field 'mElUploadIdcardBackPic' and method 'onMElUploadIdcardBackPicClicked'");
        target.mElUploadIdcardBackPic = Utils.castView(view, R.id.el_upload_idcard_back_pic, "field 'mElUploadIdcardBackPic'", EnteringLayout.class);
        elUploadIdcardBackPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMElUploadIdcardBackPicClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.el_upload_idcard_front_pic, "field 'mElUploadIdcardFrontPic' and method 'onMElUploadIdcardFrontPicClicked'");
        target.mElUploadIdcardFrontPic = Utils.castView(view, R.id.el_upload_idcard_front_pic, "field 'mElUploadIdcardFrontPic'", EnteringLayout.class);
        elUploadIdcardFrontPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMElUploadIdcardFrontPicClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.el_upload_notification_pic, "field 'mElUploadNotificationPic' and method 'onMElUploadNotificationPicClicked'");
        target.mElUploadNotificationPic = Utils.castView(view, R.id.el_upload_notification_pic, "field 'mElUploadNotificationPic'", EnteringLayout.class);
        elUploadNotificationPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMElUploadNotificationPicClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.el_upload_certificate_pic, "field 'mElUploadCertificatePic' and method 'onMElUploadCertificatePicClicked'");
        target.mElUploadCertificatePic = Utils.castView(view, R.id.el_upload_certificate_pic, "field 'mElUploadCertificatePic'", EnteringLayout.class);
        elUploadCertificatePicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMElUploadCertificatePicClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.el_upload_invoice_pic, "field 'mElUploadInvoicePic' and method 'onMElUploadInvoicePicClicked'");
        target.mElUploadInvoicePic = Utils.castView(view, R.id.el_upload_invoice_pic, "field 'mElUploadInvoicePic'", EnteringLayout.class);
        elUploadInvoicePicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMElUploadInvoicePicClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.el_upload_vehicle_pic, "field 'mElUploadVehiclePic' and method 'onMElUploadVehiclePicClicked'");
        target.mElUploadVehiclePic = Utils.castView(view, R.id.el_upload_vehicle_pic, "field 'mElUploadVehiclePic'", EnteringLayout.class);
        elUploadVehiclePicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMElUploadVehiclePicClicked();
            }
        });
        // The commit view is cast to Button rather than EnteringLayout; a view with this id of
        // another type fails the cast with the quoted description.
        view = Utils.findRequiredView(source, R.id.bt_commit, "field 'mBtCommit' and method 'onBtCommitClicked'");
        target.mBtCommit = Utils.castView(view, R.id.bt_commit, "field 'mBtCommit'", Button.class);
        btCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtCommitClicked();
            }
        });
        target.mMScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mMScrollView'", AutoScrollView.class);
        target.mMElEditGroup = Utils.findRequiredViewAsType(source, R.id.el_edit_group, "field 'mMElEditGroup'", EditLinearLayout.class);
        // The fold toggle is cast to ImageButton, and its view is saved like the others so its
        // listener can be removed on unbind.
        view = Utils.findRequiredView(source, R.id.ib_tips_fold, "field 'mIbTipsFold' and method 'onMIbTipsFoldClicked'");
        target.mIbTipsFold = Utils.castView(view, R.id.ib_tips_fold, "field 'mIbTipsFold'", ImageButton.class);
        ibTipsFoldView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMIbTipsFoldClicked();
            }
        });

        // Strings are resolved through the source view's context, so they follow the locale and
        // configuration in effect when binding happens.
        Context context = source.getContext();
        Resources resources = context.getResources();
        // Only the resource text is stored; no formatting arguments are applied here.
        target.format_voltage = resources.getString(R.string.insurance_activate_v2_layout_voltage_format);
        target.format_cost = resources.getString(R.string.insurance_activate_v2_layout_cost_format);
        target.format_head_reply = resources.getString(R.string.insurance_activate_v2_layout_head_reply_format);
        target.desc_enable_edit_insurance = resources.getString(R.string.insurance_activate_v2_layout_enable_edit_insurance_desc);
    }

    @Override
    public void unbind() {
        // Copying target to a local before clearing the field lets the rest of the method null the
        // view fields after the binding is already marked cleared.
        InsuranceActivateV2Activity target = this.target;
        // A second call finds target null and throws, so unbind must be called exactly once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this block the activity holds none of the bound views, so code that reads these
        // fields after unbind gets null.
        target.mTvTipsTitle = null;
        target.mTvTipsContent = null;
        target.mTvHeadReplyStatus = null;
        target.mElName = null;
        target.mElCard = null;
        target.mElContact = null;
        target.mElAddress = null;
        target.mElVehiclePower = null;
        target.mElFrameNumber = null;
        target.mElMotorNumber = null;
        target.mElPayDate = null;
        target.mElPrice = null;
        target.mElPlateNumber = null;
        target.mElUploadIdcardBackPic = null;
        target.mElUploadIdcardFrontPic = null;
        target.mElUploadNotificationPic = null;
        target.mElUploadCertificatePic = null;
        target.mElUploadInvoicePic = null;
        target.mElUploadVehiclePic = null;
        target.mBtCommit = null;
        target.mMScrollView = null;
        target.mMElEditGroup = null;
        target.mIbTipsFold = null;

        // Removing each listener detaches the anonymous class, which captures target, from its
        // view, so the views no longer keep the activity reachable.
        elPayDateView.setOnClickListener(null);
        elPayDateView = null;
        elUploadIdcardBackPicView.setOnClickListener(null);
        elUploadIdcardBackPicView = null;
        elUploadIdcardFrontPicView.setOnClickListener(null);
        elUploadIdcardFrontPicView = null;
        elUploadNotificationPicView.setOnClickListener(null);
        elUploadNotificationPicView = null;
        elUploadCertificatePicView.setOnClickListener(null);
        elUploadCertificatePicView = null;
        elUploadInvoicePicView.setOnClickListener(null);
        elUploadInvoicePicView = null;
        elUploadVehiclePicView.setOnClickListener(null);
        elUploadVehiclePicView = null;
        btCommitView.setOnClickListener(null);
        btCommitView = null;
        ibTipsFoldView.setOnClickListener(null);
        ibTipsFoldView = null;

        // The base unbind runs last, after this class's own fields are cleared, mirroring the
        // constructor where the base binds first.
        super.unbind();
    }
}
