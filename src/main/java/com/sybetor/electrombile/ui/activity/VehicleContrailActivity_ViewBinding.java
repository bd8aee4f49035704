package com.sybetor.electrombile.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.widget.TitleBar;

/**
 * Looks up the required title bar in the source layout and assigns it to the activity's mTitleBar
 * field. unbind clears that field and throws if it is called a second time.
 */
public class VehicleContrailActivity_ViewBinding implements Unbinder {
    private VehicleContrailActivity target;

    @UiThread
    public VehicleContrailActivity_ViewBinding(VehicleContrailActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", TitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VehicleContrailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
    }
}
