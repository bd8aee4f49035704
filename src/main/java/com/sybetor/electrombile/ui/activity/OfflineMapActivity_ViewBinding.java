/*
 * Binds OfflineMapActivity's RecyclerView field to the view in the inflated tree and clears it
 * again on unbind. The constructor must run before the activity touches mRecyclerView, and unbind
 * may be called only once.
 */
package com.sybetor.electrombile.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;

public class OfflineMapActivity_ViewBinding implements Unbinder {
  private OfflineMapActivity activity;

  @UiThread
  public OfflineMapActivity_ViewBinding(OfflineMapActivity activity, View view) {
    this.activity = activity;

    // Throws, naming the field in the message, if R.id.mRecyclerView is missing or is not a
    // RecyclerView.
    activity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineMapActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.mRecyclerView = null;
  }
}
