/*
 * Connects a FeedbackActivity to its layout. It assigns the content and contact fields, the
 * thumbnail and the clear button. It also routes taps on the clear button, the upload area and the
 * commit button to the activity's handlers. unbind reverses every step and may run only once,
 * because a second call throws.
 */
package com.sybetor.electrombile.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.widget.ScrollEditText;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View clearView;

  private View uploadPicView;

  private View commitView;

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View view) {
    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(view, R.id.et_content, "field 'etContent'", ScrollEditText.class);
    target.etContact = Utils.findRequiredViewAsType(view, R.id.et_contact, "field 'etContact'", EditText.class);
    target.ivThumbnail = Utils.findRequiredViewAsType(view, R.id.iv_thumbnail, "field 'ivThumbnail'", ImageView.class);
    // The clear button is both a field and a click target, so one lookup is cast for the field and
    // reused for the listener.
    View clearView = Utils.findRequiredView(view, R.id.ib_clear, "field 'ibClear' and method 'onIbClearClicked'");
    // castView throws if the view found is not an ImageButton, naming the field in its message.
    target.ibClear = Utils.castView(clearView, R.id.ib_clear, "field 'ibClear'", ImageButton.class);
    this.clearView = clearView;
    clearView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIbClearClicked();
      }
    });
    View uploadPicView = Utils.findRequiredView(view, R.id.rl_upload_pic, "method 'onRlUploadPicClicked'");
    this.uploadPicView = uploadPicView;
    uploadPicView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRlUploadPicClicked();
      }
    });
    View commitView = Utils.findRequiredView(view, R.id.bt_commit, "method 'onBtCommitClicked'");
    this.commitView = commitView;
    // Each listener is debounced, so a fast double tap on commit calls onBtCommitClicked, and with
    // it the submission, only once.
    commitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtCommitClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes any later unbind call throw instead of touching the fields
    // again.
    this.target = null;

    target.etContent = null;
    target.etContact = null;
    target.ivThumbnail = null;
    target.ibClear = null;

    clearView.setOnClickListener(null);
    clearView = null;
    uploadPicView.setOnClickListener(null);
    uploadPicView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
