/*
 * Binds the title bar of VehicleAlertActivity on top of the base bindings. unbind clears that
 * field and the target once; a second call throws IllegalStateException.
 */
package com.sybetor.electrombile.mvp.vehiclealert;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity_ViewBinding;
import com.sybetor.widget.titlebar.TitleBar;

public class VehicleAlertActivity_ViewBinding extends BaseActivity_ViewBinding {

    private VehicleAlertActivity target;

    @UiThread
    public VehicleAlertActivity_ViewBinding(VehicleAlertActivity target, View source) {
        super(target, source);
        this.target = target;
        // Fails with an exception if the layout has no R.id.mTitleBar or that view is not a
        // TitleBar.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", TitleBar.class);
    }

    @Override
    public void unbind() {
        VehicleAlertActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target is cleared before the base unbind, so a repeated call is caught by the null
        // check above.
        this.target = null;
        target.mTitleBar = null;

        super.unbind();
    }
}
