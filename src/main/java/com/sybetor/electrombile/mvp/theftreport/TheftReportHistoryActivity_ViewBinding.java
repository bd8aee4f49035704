/*
 * Binds the list and the refresh layout of TheftReportHistoryActivity by id and resolves the
 * refresh indicator colour from the view's context. unbind nulls the two views and hands on to the
 * base binding, throwing if called twice.
 */
package com.sybetor.electrombile.mvp.theftreport;

import android.content.Context;
import android.view.View;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity_ViewBinding;

public class TheftReportHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TheftReportHistoryActivity target;

    public TheftReportHistoryActivity_ViewBinding(TheftReportHistoryActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);

        Context context = source.getContext();

        // ContextCompat reads the colour across API levels; being a primitive, the field is left
        // as it is by unbind.
        target.color_02c1e1 = ContextCompat.getColor(context, R.color.color_02c1e1);
    }

    @Override
    public void unbind() {
        TheftReportHistoryActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;

        super.unbind();
    }
}
