/*
 * Connects a VehicleCheckJKFragment to its inflated view by looking up the grid's RecyclerView by
 * id and storing it in rv. unbind clears that field so the fragment stops holding the view.
 */
package com.sybetor.electrombile.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;

public class VehicleCheckJKFragment_ViewBinding implements Unbinder {
    private VehicleCheckJKFragment target;

    @UiThread
    public VehicleCheckJKFragment_ViewBinding(VehicleCheckJKFragment target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VehicleCheckJKFragment target = this.target;
        // Unbinding twice throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
    }
}
