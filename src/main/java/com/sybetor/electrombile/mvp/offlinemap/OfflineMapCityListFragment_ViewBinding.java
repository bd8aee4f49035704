/*
 * Binds the city-list fragment's three RecyclerViews, its SwipeRefreshLayout and its refresh
 * colour from the inflated view, and clears those view references on unbind.
 */
package com.sybetor.electrombile.mvp.offlinemap;

import android.view.View;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;

public class OfflineMapCityListFragment_ViewBinding implements Unbinder {
    private OfflineMapCityListFragment target;

    public OfflineMapCityListFragment_ViewBinding(OfflineMapCityListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so
        // the layout must provide all four views.
        target.mCurrentCityRecyclerView = Utils.findRequiredViewAsType(source, R.id.mCurrentCityRecyclerView, "field 'mCurrentCityRecyclerView'", RecyclerView.class);
        target.mHotCityRecyclerView = Utils.findRequiredViewAsType(source, R.id.mHotCityRecyclerView, "field 'mHotCityRecyclerView'", RecyclerView.class);
        target.mAllCityRecyclerView = Utils.findRequiredViewAsType(source, R.id.mAllCityRecyclerView, "field 'mAllCityRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        // An int colour value is copied here, so unbind has nothing to clear for it.
        target.color_02c1e1 = ContextCompat.getColor(source.getContext(), R.color.color_02c1e1);
    }

    @Override
    public void unbind() {
        OfflineMapCityListFragment target = this.target;
        // A second unbind throws. The target is cleared before the fields so the same binding
        // cannot be reused.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCurrentCityRecyclerView = null;
        target.mHotCityRecyclerView = null;
        target.mAllCityRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
