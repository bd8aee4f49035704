/*
 * Binds and releases the views of MessageBaseFragment for ButterKnife. The constructor looks up
 * the list and the swipe layout in source and reads the accent color, and unbind clears the two
 * view fields.
 */
package com.sybetor.electrombile.mvp.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;

public class MessageBaseFragment_ViewBinding implements Unbinder {
  private MessageBaseFragment target;

  @UiThread
  public MessageBaseFragment_ViewBinding(MessageBaseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if either view is missing from source.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.color_02c1e1 = ContextCompat.getColor(source.getContext(), R.color.color_02c1e1);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageBaseFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
