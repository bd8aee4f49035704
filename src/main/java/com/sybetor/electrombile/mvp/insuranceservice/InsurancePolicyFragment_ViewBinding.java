/*
 * Binds the policy fragment's RecyclerView and SwipeRefreshLayout by id and reads the refresh
 * color into an int through ContextCompat. unbind clears only the two view fields, because the
 * color is a plain value, and it throws if it is called a second time.
 */
package com.sybetor.electrombile.mvp.insuranceservice;

import android.view.View;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;

public class InsurancePolicyFragment_ViewBinding implements Unbinder {

    private InsurancePolicyFragment target;

    public InsurancePolicyFragment_ViewBinding(final InsurancePolicyFragment target, final View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        // The color is resolved through the source view's context at bind time.
        target.color_02c1e1 = ContextCompat.getColor(source.getContext(), R.color.color_02c1e1);
    }

    @Override
    public void unbind() {
        final InsurancePolicyFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
