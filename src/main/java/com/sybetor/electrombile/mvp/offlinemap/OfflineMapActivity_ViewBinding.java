/*
 * Binds OfflineMapActivity's annotated fields to the inflated layout. The constructor fills the
 * two views and the colour int. unbind nulls the views and the held activity, which makes a second
 * unbind fail at once.
 */
package com.sybetor.electrombile.mvp.offlinemap;

import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity_ViewBinding;

/**
 * 描述：OfflineMapActivity View绑定类
 */
public class OfflineMapActivity_ViewBinding extends BaseActivity_ViewBinding {

    private OfflineMapActivity activity;

    // ========================================================    Constructor ======================================================================

    @UiThread
    public OfflineMapActivity_ViewBinding(OfflineMapActivity activity, View source) {
        super(activity, source);
        this.activity = activity;
        // findRequiredViewAsType throws if the id is missing or has the wrong type, and the quoted
        // field name goes into that error.
        activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        activity.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        // The colour is copied as an int, so unbind has nothing to reset for it.
        activity.color_02c1e1 = ContextCompat.getColor(source.getContext(), R.color.color_02c1e1);
    }


    @Override
    public void unbind() {
        OfflineMapActivity target = this.activity;
        // A null activity means unbind already ran, so a second call throws instead of silently
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        // The base binding is released last, after this class's own fields.
        super.unbind();
    }

}
