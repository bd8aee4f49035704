/*
 * Connects InsuranceClaimActivity's view fields to the inflated layout and sends clicks on seven
 * of those views to its handler methods. The constructor runs on the UI thread and finds every
 * required view under source, casting each to its field's type. For each clickable view it keeps
 * the View in a field here, so that unbind can later remove the listener. unbind may run only
 * once: it clears the activity's fields first and then removes the listeners.
 */
package com.sybetor.electrombile.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.widget.EditLinearLayout;
import com.sybetor.electrombile.widget.FocusEnteringLayout;
import com.sybetor.widget.EnteringLayout;

public class InsuranceClaimActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null and reads that null to detect a second call.
   */
  private InsuranceClaimActivity target;

  /**
   * Views that carry a click listener are kept in these fields only so unbind can call
   * setOnClickListener(null) on them. Views bound without a handler get no such field.
   */
  private View btCommitView;

  private View elPayDateView;

  private View elUploadIdcardFrontPicView;

  private View elUploadIdcardBackPicView;

  private View elUploadNotificationPicView;

  private View elUploadCertificatePicView;

  private View elUploadInvoicePicView;

  private View elUploadVehiclePicView;

  @UiThread
  public InsuranceClaimActivity_ViewBinding(InsuranceClaimActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this description in the message, if the id is absent under
    // source. A layout that lacks any of these ids therefore stops binding here instead of leaving
    // a null field.
    view = Utils.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onBtCommitClicked'");
    // castView checks the found view against the field's class and names the field on a mismatch.
    // The uncast view is the one that is stored and given the listener.
    target.btCommit = Utils.castView(view, R.id.bt_commit, "field 'btCommit'", Button.class);
    btCommitView = view;
    // DebouncingOnClickListener drops further clicks that arrive before it re-enables itself on
    // the main thread, so a quick double tap on submit calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtCommitClicked();
      }
    });
    // Views with no click handler are found and cast in one call and need no stored View.
    target.elEdit = Utils.findRequiredViewAsType(source, R.id.el_edit, "field 'elEdit'", EditLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.el_pay_date, "field 'elPayDate' and method 'onElPayDateClicked'");
    target.elPayDate = Utils.castView(view, R.id.el_pay_date, "field 'elPayDate'", EnteringLayout.class);
    elPayDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onElPayDateClicked();
      }
    });
    target.elPrice = Utils.findRequiredViewAsType(source, R.id.el_price, "field 'elPrice'", EnteringLayout.class);
    target.elAddress = Utils.findRequiredViewAsType(source, R.id.el_address, "field 'elAddress'", EnteringLayout.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.el_upload_idcard_front_pic, "field 'elUploadIdcardFrontPic' and method 'onElUploadIdcardFrontPicClicked'");
    target.elUploadIdcardFrontPic = Utils.castView(view, R.id.el_upload_idcard_front_pic, "field 'elUploadIdcardFrontPic'", FocusEnteringLayout.class);
    elUploadIdcardFrontPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onElUploadIdcardFrontPicClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.el_upload_idcard_back_pic, "field 'elUploadIdcardBackPic' and method 'onElUploadIdcardBackPicClicked'");
    target.elUploadIdcardBackPic = Utils.castView(view, R.id.el_upload_idcard_back_pic, "field 'elUploadIdcardBackPic'", FocusEnteringLayout.class);
    elUploadIdcardBackPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onElUploadIdcardBackPicClicked();
      }
    });
    // This row's click goes to the generic onViewClicked rather than to a handler named after the
    // row, so renaming that method in the activity breaks this call.
    view = Utils.findRequiredView(source, R.id.el_upload_notification_pic, "field 'elUploadNotificationPic' and method 'onViewClicked'");
    target.elUploadNotificationPic = Utils.castView(view, R.id.el_upload_notification_pic, "field 'elUploadNotificationPic'", FocusEnteringLayout.class);
    elUploadNotificationPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.el_upload_certificate_pic, "field 'elUploadCertificatePic' and method 'onElUploadCertificatePicClicked'");
    target.elUploadCertificatePic = Utils.castView(view, R.id.el_upload_certificate_pic, "field 'elUploadCertificatePic'", FocusEnteringLayout.class);
    elUploadCertificatePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onElUploadCertificatePicClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.el_upload_invoice_pic, "field 'elUploadInvoicePic' and method 'onElUploadInvoicePicClicked'");
    target.elUploadInvoicePic = Utils.castView(view, R.id.el_upload_invoice_pic, "field 'elUploadInvoicePic'", FocusEnteringLayout.class);
    elUploadInvoicePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onElUploadInvoicePicClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.el_upload_vehicle_pic, "field 'elUploadVehiclePic' and method 'onElUploadVehiclePicClicked'");
    target.elUploadVehiclePic = Utils.castView(view, R.id.el_upload_vehicle_pic, "field 'elUploadVehiclePic'", FocusEnteringLayout.class);
    elUploadVehiclePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onElUploadVehiclePicClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceClaimActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Activity fields are nulled before the listeners are removed. After this point the activity
    // must not touch any bound view field.
    target.btCommit = null;
    target.elEdit = null;
    target.elPayDate = null;
    target.elPrice = null;
    target.elAddress = null;
    target.llHead = null;
    target.elUploadIdcardFrontPic = null;
    target.elUploadIdcardBackPic = null;
    target.elUploadNotificationPic = null;
    target.elUploadCertificatePic = null;
    target.elUploadInvoicePic = null;
    target.elUploadVehiclePic = null;

    // Removing each listener stops the anonymous listener, which holds the activity, from staying
    // reachable through the view after unbinding.
    btCommitView.setOnClickListener(null);
    btCommitView = null;
    elPayDateView.setOnClickListener(null);
    elPayDateView = null;
    elUploadIdcardFrontPicView.setOnClickListener(null);
    elUploadIdcardFrontPicView = null;
    elUploadIdcardBackPicView.setOnClickListener(null);
    elUploadIdcardBackPicView = null;
    elUploadNotificationPicView.setOnClickListener(null);
    elUploadNotificationPicView = null;
    elUploadCertificatePicView.setOnClickListener(null);
    elUploadCertificatePicView = null;
    elUploadInvoicePicView.setOnClickListener(null);
    elUploadInvoicePicView = null;
    elUploadVehiclePicView.setOnClickListener(null);
    elUploadVehiclePicView = null;
  }
}
