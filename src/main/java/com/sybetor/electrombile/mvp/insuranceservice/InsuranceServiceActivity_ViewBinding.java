/*
 * Binds the title bar of the insurance service activity on top of the base activity binding, and
 * clears it on unbind.
 */
package com.sybetor.electrombile.mvp.insuranceservice;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity_ViewBinding;
import com.sybetor.widget.titlebar.TitleBar;

public class InsuranceServiceActivity_ViewBinding extends BaseActivity_ViewBinding {

    private InsuranceServiceActivity target;

    @UiThread
    public InsuranceServiceActivity_ViewBinding(InsuranceServiceActivity target, View source) {
        // The base class binds its own fields before the title bar is looked up.
        super(target, source);
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", TitleBar.class);
    }

    @Override
    public void unbind() {
        InsuranceServiceActivity target = this.target;
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleBar = null;

        // The base unbind runs after this class has cleared its field; a second call throws before
        // reaching it.
        super.unbind();
    }
}
