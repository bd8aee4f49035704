/*
 * Connects FeedbackActivity's view fields, its commit click handler and two format strings to the
 * inflated layout, and unbind removes those links again. The base binding runs first in both
 * directions. Unbind works once only: it nulls target, so a second call throws.
 */
package com.sybetor.electrombile.mvp.feedback;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity_ViewBinding;
import com.sybetor.electrombile.widget.ScrollEditText;

public class FeedbackActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FeedbackActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View btCommitView;

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'mTvContentTitle'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", ScrollEditText.class);
    target.mEtContentIndicator = Utils.findRequiredViewAsType(source, R.id.et_content_indicator, "field 'mEtContentIndicator'", TextView.class);
    target.mTvPicTitle = Utils.findRequiredViewAsType(source, R.id.tv_pic_title, "field 'mTvPicTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    // One lookup serves both the button field and its click handler, which is why the view is cast
    // separately below.
    view = Utils.findRequiredView(source, R.id.bt_commit, "field 'mBtCommit' and method 'onMBtCommitClicked'");
    target.mBtCommit = Utils.castView(view, R.id.bt_commit, "field 'mBtCommit'", Button.class);
    btCommitView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // reaches onMBtCommitClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMBtCommitClicked();
      }
    });
    target.mVsFeedbackReplyStatus = Utils.findRequiredViewAsType(source, R.id.vs_feedback_reply_status, "field 'mVsFeedbackReplyStatus'", ViewStub.class);

    // Both format strings are read from the resources of the layout root's context.
    Context context = source.getContext();
    target.format_input_content_length = context.getResources().getString(R.string.feedback_layout_input_content_length_format);
    target.format_input_content_overstep_length = context.getResources().getString(R.string.feedback_layout_input_content_length_overstep_format);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // Guards against a second unbind after the bindings are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContentTitle = null;
    target.mEtContent = null;
    target.mEtContentIndicator = null;
    target.mTvPicTitle = null;
    target.mRecyclerView = null;
    target.mScrollView = null;
    target.mBtCommit = null;
    target.mVsFeedbackReplyStatus = null;

    // Clearing the listener drops the button's reference to the activity through the click
    // callback.
    btCommitView.setOnClickListener(null);
    btCommitView = null;

    // Base bindings are released last, after this class's own fields.
    super.unbind();
  }
}
