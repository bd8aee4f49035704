/*
 * Connects a ServicePersonalFragment to its inflated view: the constructor finds the recycler list
 * and the swipe-refresh container by id, checks each against its expected class and stores it in
 * the fragment's fields. unbind later nulls those fields so the fragment no longer holds the
 * views. The constructor must run on the UI thread before the fragment touches either field.
 */
package com.sybetor.electrombile.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;

public class ServicePersonalFragment_ViewBinding implements Unbinder {
    private ServicePersonalFragment target;

    @UiThread
    public ServicePersonalFragment_ViewBinding(ServicePersonalFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ServicePersonalFragment target = this.target;
        // A second unbind throws because target was already cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
