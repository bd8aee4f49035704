/*
 * Forwards a dialog's dismissal to PaymentActivity.onPayDialogDismissed, which closes the payment
 * screen.
 */
package com.sybetor.electrombile.mvp.payment;

import android.content.DialogInterface;

final class PaymentDismissListener implements DialogInterface.OnDismissListener {
  private final PaymentActivity activity;

  private PaymentDismissListener(PaymentActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnDismissListener create(PaymentActivity activity) {
    return new PaymentDismissListener(activity);
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    // Runs whenever the dialog goes away, including cancel, so every dismissal leaves the screen.
    activity.onPayDialogDismissed(dialog);
  }
}
