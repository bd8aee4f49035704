/*
 * Binds the insurance claim activity's layout views and string resources to its fields, and
 * connects eight clickable views to the activity's click handlers. The constructor runs the base
 * binding first, then looks up each view by id. Each clickable view is stored twice: once as the
 * activity's typed field, and once in a private field of this class, so that unbind can later
 * remove its listener. The three strings are read once, at bind time. unbind reverses all of this
 * and must be called exactly once: it clears the activity fields, detaches the listeners, and then
 * lets the base class clear its own bindings.
 */
package com.sybetor.electrombile.mvp.insuranceclaim;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity_ViewBinding;
import com.sybetor.electrombile.widget.AutoScrollView;
import com.sybetor.electrombile.widget.EditLinearLayout;
import com.sybetor.widget.enteringlayout.EnteringLayout;

public class InsuranceClaimV2Activity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * The activity whose fields are filled in; it is set to null by unbind, which is how a second
     * unbind call is detected.
     */
    private InsuranceClaimV2Activity target;

    /**
     * Views that have click listeners, kept only so unbind can call setOnClickListener(null) on
     * each of them.
     */
    private View payDateView;
    private View idcardBackPicView;
    private View idcardFrontPicView;
    private View notificationPicView;
    private View certificatePicView;
    private View invoicePicView;
    private View vehiclePicView;
    private View commitView;

    /**
     * The base class binds first, so its views exist before these are looked up; every id must be
     * present in source, or the Utils lookup throws, using the quoted field description in its
     * message.
     */
    public InsuranceClaimV2Activity_ViewBinding(final InsuranceClaimV2Activity target, final View source) {
        super(target, source);
        this.target = target;
        target.mTvTipsTitle = Utils.findRequiredViewAsType(source, R.id.tv_tips_title, "field 'mTvTipsTitle'", TextView.class);
        target.mTvTipsContent = Utils.findRequiredViewAsType(source, R.id.tv_tips_content, "field 'mTvTipsContent'", TextView.class);
        target.mElVehiclePower = Utils.findRequiredViewAsType(source, R.id.el_vehicle_power, "field 'mElVehiclePower'", EnteringLayout.class);
        target.mElFrameNumber = Utils.findRequiredViewAsType(source, R.id.el_frame_number, "field 'mElFrameNumber'", EnteringLayout.class);
        target.mElMotorNumber = Utils.findRequiredViewAsType(source, R.id.el_motor_number, "field 'mElMotorNumber'", EnteringLayout.class);
        View view;
        // One lookup serves three purposes: the found view is cast to EnteringLayout for the
        // field, remembered for unbind, and given a click listener that forwards to the activity.
        view = Utils.findRequiredView(source, R.id.el_pay_date, "field 'mElPayDate' and method 'onMElPayDateClicked'");
        target.mElPayDate = Utils.castView(view, R.id.el_pay_date, "field 'mElPayDate'", EnteringLayout.class);
        payDateView = view;
        // DebouncingOnClickListener ignores taps that arrive in quick succession, so a double tap
        // does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMElPayDateClicked();
            }
        });
        target.mElPrice = Utils.findRequiredViewAsType(source, R.id.el_price, "field 'mElPrice'", EnteringLayout.class);
        target.mElPlateNumber = Utils.findRequiredViewAsType(source, R.id.el_plate_number, "field 'mElPlateNumber'", EnteringLayout.class);
        // The six upload rows that follow use the same pattern as the pay date row, each
        // forwarding to its own handler method on the activity.
        view = Utils.findRequiredView(source, R.id.el_upload_idcard_back_pic, "field 'mElUploadIdcardBackPic' and method 'onMElUploadIdcardBackPicClicked'");
        target.mElUploadIdcardBackPic = Utils.castView(view, R.id.el_upload_idcard_back_pic, "field 'mElUploadIdcardBackPic'", EnteringLayout.class);
        idcardBackPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMElUploadIdcardBackPicClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.el_upload_idcard_front_pic, "field 'mElUploadIdcardFrontPic' and method 'onMElUploadIdcardFrontPicClicked'");
        target.mElUploadIdcardFrontPic = Utils.castView(view, R.id.el_upload_idcard_front_pic, "field 'mElUploadIdcardFrontPic'", EnteringLayout.class);
        idcardFrontPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMElUploadIdcardFrontPicClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.el_upload_notification_pic, "field 'mElUploadNotificationPic' and method 'onMElUploadNotificationPicClicked'");
        target.mElUploadNotificationPic = Utils.castView(view, R.id.el_upload_notification_pic, "field 'mElUploadNotificationPic'", EnteringLayout.class);
        notificationPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMElUploadNotificationPicClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.el_upload_certificate_pic, "field 'mElUploadCertificatePic' and method 'onMElUploadCertificatePicClicked'");
        target.mElUploadCertificatePic = Utils.castView(view, R.id.el_upload_certificate_pic, "field 'mElUploadCertificatePic'", EnteringLayout.class);
        certificatePicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMElUploadCertificatePicClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.el_upload_invoice_pic, "field 'mElUploadInvoicePic' and method 'onMElUploadInvoicePicClicked'");
        target.mElUploadInvoicePic = Utils.castView(view, R.id.el_upload_invoice_pic, "field 'mElUploadInvoicePic'", EnteringLayout.class);
        invoicePicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMElUploadInvoicePicClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.el_upload_vehicle_pic, "field 'mElUploadVehiclePic' and method 'onMElUploadVehiclePicClicked'");
        target.mElUploadVehiclePic = Utils.castView(view, R.id.el_upload_vehicle_pic, "field 'mElUploadVehiclePic'", EnteringLayout.class);
        vehiclePicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMElUploadVehiclePicClicked();
            }
        });
        // Unlike the other clickable views, the commit view is cast to Button, so the layout must
        // use a Button at bt_commit.
        view = Utils.findRequiredView(source, R.id.bt_commit, "field 'mBtCommit' and method 'onBtCommitClicked'");
        target.mBtCommit = Utils.castView(view, R.id.bt_commit, "field 'mBtCommit'", Button.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtCommitClicked();
            }
        });
        // These two container views are bound as fields only and get no listener.
        target.mMScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mMScrollView'", AutoScrollView.class);
        target.mMElEditGroup = Utils.findRequiredViewAsType(source, R.id.el_edit_group, "field 'mMElEditGroup'", EditLinearLayout.class);

        // The strings come from the resources of the source view's context, so they reflect the
        // configuration that was active at bind time.
        final Resources resources = source.getContext().getResources();
        target.format_voltage = resources.getString(R.string.insurance_activate_v2_layout_voltage_format);
        target.format_cost = resources.getString(R.string.insurance_activate_v2_layout_cost_format);
        target.desc_enable_edit_insurance = resources.getString(R.string.insurance_claim_v2_layout_enable_edit_insurance_desc);
    }

    @Override
    public void unbind() {
        final InsuranceClaimV2Activity target = this.target;
        // A second unbind finds target already null and throws instead of clearing anything again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing these fields drops the activity's references to the views; the views themselves
        // stay attached to the layout.
        target.mTvTipsTitle = null;
        target.mTvTipsContent = null;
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

        // Each listener is removed before its view reference is dropped, so a later tap on a view
        // that is still on screen cannot reach the activity.
        payDateView.setOnClickListener(null);
        payDateView = null;
        idcardBackPicView.setOnClickListener(null);
        idcardBackPicView = null;
        idcardFrontPicView.setOnClickListener(null);
        idcardFrontPicView = null;
        notificationPicView.setOnClickListener(null);
        notificationPicView = null;
        certificatePicView.setOnClickListener(null);
        certificatePicView = null;
        invoicePicView.setOnClickListener(null);
        invoicePicView = null;
        vehiclePicView.setOnClickListener(null);
        vehiclePicView = null;
        commitView.setOnClickListener(null);
        commitView = null;

        // The base class is unbound last, after this class has released everything it set up.
        super.unbind();
    }
}
