/*
 * Connects InsuranceClaimActivity to its layout. The constructor looks up each required view by
 * id, casts it to the field's type and stores it in the activity, and for the eight clickable
 * views attaches a listener that forwards to the matching handler. It keeps its own reference to
 * each clickable view so unbind can detach the listeners after clearing the activity's fields. The
 * base binding runs first in the constructor and last in unbind, and unbind may run only once.
 */
package com.sybetor.electrombile.mvp.insuranceclaim;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity_ViewBinding;
import com.sybetor.electrombile.widget.AutoScrollView;
import com.sybetor.electrombile.widget.EditLinearLayout;
import com.sybetor.electrombile.widget.EnableEnteringLayout;
import com.sybetor.electrombile.widget.EnableLinearLayout;

public class InsuranceClaimActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set in the constructor and cleared in unbind; a null value means the bindings were already
     * released.
     */
    private InsuranceClaimActivity target;

    /**
     * Held only so unbind can remove the click listeners, since the activity's own fields are
     * nulled before that happens.
     */
    private View viewBtCommit;
    private View viewElPayDate;
    private View viewElUploadIdcardFrontPic;
    private View viewElUploadIdcardBackPic;
    private View viewElUploadNotificationPic;
    private View viewElUploadCertificatePic;
    private View viewElUploadInvoicePic;
    private View viewElUploadVehiclePic;

    /**
     * Every lookup is required: a missing id or a view of the wrong class throws here, with the
     * quoted field and method names in the exception message.
     */
    @UiThread
    public InsuranceClaimActivity_ViewBinding(final InsuranceClaimActivity target, View source) {
        // Base bindings are made first, so whatever the base class binds is in place before this
        // class adds its own.
        super(target, source);

        this.target = target;

        View view;
        // The description string is used only to build the exception message when the view is
        // missing or has the wrong type.
        view = Utils.findRequiredView(source, R.id.bt_commit, "field 'mBtCommit' and method 'onBtCommitClicked'");
        target.mBtCommit = Utils.castView(view, R.id.bt_commit, "field 'mBtCommit'", Button.class);
        viewBtCommit = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread has run
        // again after the previous one, so a quick double tap on commit calls onBtCommitClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtCommitClicked();
            }
        });
        // Views without a click handler are looked up and cast in one step and need no saved
        // reference.
        target.mElEdit = Utils.findRequiredViewAsType(source, R.id.el_edit, "field 'mElEdit'", EditLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.el_pay_date, "field 'mElPayDate' and method 'onElPayDateClicked'");
        target.mElPayDate = Utils.castView(view, R.id.el_pay_date, "field 'mElPayDate'", EnableEnteringLayout.class);
        viewElPayDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onElPayDateClicked();
            }
        });
        target.mElPrice = Utils.findRequiredViewAsType(source, R.id.el_price, "field 'mElPrice'", EnableEnteringLayout.class);
        target.mElAddress = Utils.findRequiredViewAsType(source, R.id.el_address, "field 'mElAddress'", EnableEnteringLayout.class);
        target.mLlHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'mLlHead'", LinearLayout.class);
        target.mElPriceGroup = Utils.findRequiredViewAsType(source, R.id.el_price_group, "field 'mElPriceGroup'", EnableLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.el_upload_idcard_front_pic, "field 'mElUploadIdcardFrontPic' and method 'onElUploadIdcardFrontPicClicked'");
        target.mElUploadIdcardFrontPic = Utils.castView(view, R.id.el_upload_idcard_front_pic, "field 'mElUploadIdcardFrontPic'", EnableEnteringLayout.class);
        viewElUploadIdcardFrontPic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onElUploadIdcardFrontPicClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.el_upload_idcard_back_pic, "field 'mElUploadIdcardBackPic' and method 'onElUploadIdcardBackPicClicked'");
        target.mElUploadIdcardBackPic = Utils.castView(view, R.id.el_upload_idcard_back_pic, "field 'mElUploadIdcardBackPic'", EnableEnteringLayout.class);
        viewElUploadIdcardBackPic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onElUploadIdcardBackPicClicked();
            }
        });
        // This row forwards to onViewClicked rather than to a handler named after its id.
        view = Utils.findRequiredView(source, R.id.el_upload_notification_pic, "field 'mElUploadNotificationPic' and method 'onViewClicked'");
        target.mElUploadNotificationPic = Utils.castView(view, R.id.el_upload_notification_pic, "field 'mElUploadNotificationPic'", EnableEnteringLayout.class);
        viewElUploadNotificationPic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.el_upload_certificate_pic, "field 'mElUploadCertificatePic' and method 'onElUploadCertificatePicClicked'");
        target.mElUploadCertificatePic = Utils.castView(view, R.id.el_upload_certificate_pic, "field 'mElUploadCertificatePic'", EnableEnteringLayout.class);
        viewElUploadCertificatePic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onElUploadCertificatePicClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.el_upload_invoice_pic, "field 'mElUploadInvoicePic' and method 'onElUploadInvoicePicClicked'");
        target.mElUploadInvoicePic = Utils.castView(view, R.id.el_upload_invoice_pic, "field 'mElUploadInvoicePic'", EnableEnteringLayout.class);
        viewElUploadInvoicePic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onElUploadInvoicePicClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.el_upload_vehicle_pic, "field 'mElUploadVehiclePic' and method 'onElUploadVehiclePicClicked'");
        target.mElUploadVehiclePic = Utils.castView(view, R.id.el_upload_vehicle_pic, "field 'mElUploadVehiclePic'", EnableEnteringLayout.class);
        viewElUploadVehiclePic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onElUploadVehiclePicClicked();
            }
        });
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", AutoScrollView.class);
    }

    /**
     * Releases everything the constructor set up: first the activity's view fields, then the
     * listeners, then the base bindings.
     */
    @Override
    public void unbind() {
        InsuranceClaimActivity target = this.target;
        // A second call finds target already null and throws, so each binding is released only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtCommit = null;
        target.mElEdit = null;
        target.mElPayDate = null;
        target.mElPrice = null;
        target.mElAddress = null;
        target.mLlHead = null;
        target.mElPriceGroup = null;
        target.mElUploadIdcardFrontPic = null;
        target.mElUploadIdcardBackPic = null;
        target.mElUploadNotificationPic = null;
        target.mElUploadCertificatePic = null;
        target.mElUploadInvoicePic = null;
        target.mElUploadVehiclePic = null;
        target.mScrollView = null;

        // Removing the listeners drops the anonymous listeners, which hold the activity through
        // the captured target.
        viewBtCommit.setOnClickListener(null);
        viewBtCommit = null;
        viewElPayDate.setOnClickListener(null);
        viewElPayDate = null;
        viewElUploadIdcardFrontPic.setOnClickListener(null);
        viewElUploadIdcardFrontPic = null;
        viewElUploadIdcardBackPic.setOnClickListener(null);
        viewElUploadIdcardBackPic = null;
        viewElUploadNotificationPic.setOnClickListener(null);
        viewElUploadNotificationPic = null;
        viewElUploadCertificatePic.setOnClickListener(null);
        viewElUploadCertificatePic = null;
        viewElUploadInvoicePic.setOnClickListener(null);
        viewElUploadInvoicePic = null;
        viewElUploadVehiclePic.setOnClickListener(null);
        viewElUploadVehiclePic = null;

        // Base bindings are released last, the reverse of the constructor, which created them
        // first.
        super.unbind();
    }
}
