/*
 * Binds the fragment's list, refresh layout and accent color from the inflated view, and clears
 * the two view references on unbind.
 */
package com.sybetor.electrombile.mvp.insuranceservice;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;

public class InsuranceProductFragment_ViewBinding implements Unbinder {
    private InsuranceProductFragment target;

    @UiThread
    public InsuranceProductFragment_ViewBinding(InsuranceProductFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if either id is missing or has the wrong type, so a
        // mismatched layout fails at bind time.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);

        Context context = source.getContext();
        // The color is resolved once here from the source view's context.
        target.color_02c1e1 = ContextCompat.getColor(context, R.color.color_02c1e1);
    }

    @CallSuper
    @Override
    public void unbind() {
        InsuranceProductFragment target = this.target;
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw instead of running again; the
        // primitive color field is left as it is.
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
