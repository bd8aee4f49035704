/*
 * Binds the download fragment's RecyclerView, its SwipeRefreshLayout and its refresh colour from
 * the inflated view, and clears the two view references on unbind.
 */
package com.sybetor.electrombile.mvp.offlinemap;

import android.view.View;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;

public class OfflineMapDownloadFragment_ViewBinding implements Unbinder {
    private OfflineMapDownloadFragment target;

    public OfflineMapDownloadFragment_ViewBinding(OfflineMapDownloadFragment target, View source) {
        this.target = target;

        // Throws if either id is missing from the layout or points to a view of another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.color_02c1e1 = ContextCompat.getColor(source.getContext(), R.color.color_02c1e1);
    }

    @Override
    public void unbind() {
        OfflineMapDownloadFragment target = this.target;
        // Calling unbind twice throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
