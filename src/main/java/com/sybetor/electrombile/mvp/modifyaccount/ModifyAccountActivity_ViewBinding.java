/*
 * Binds ModifyAccountActivity's title bar after the base binding, and clears it again on unbind
 * before the base class unbinds.
 */
package com.sybetor.electrombile.mvp.modifyaccount;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity_ViewBinding;
import com.sybetor.widget.titlebar.TitleBar;

public class ModifyAccountActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ModifyAccountActivity target;

    @UiThread
    public ModifyAccountActivity_ViewBinding(ModifyAccountActivity activity, View source) {
        super(activity, source);

        this.target = activity;

        // Fails if the layout has no mTitleBar view or that view is not a TitleBar.
        activity.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", TitleBar.class);
    }

    @Override
    public void unbind() {
        ModifyAccountActivity activity = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        activity.mTitleBar = null;

        super.unbind();
    }
}
