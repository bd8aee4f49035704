/*
 * Binds UserServiceActivity's single mTitleBar field from the source view and clears it on unbind.
 * A second unbind throws because target is already null.
 */
package com.sybetor.electrombile.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.widget.titlebar.TitleBar;

public class UserServiceActivity_ViewBinding implements Unbinder {
    private UserServiceActivity target;

    @UiThread
    public UserServiceActivity_ViewBinding(UserServiceActivity target, View source) {
        this.target = target;

        // Throws when R.id.mTitleBar is absent or the view found is not a TitleBar.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", TitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before the field is nulled, so its title bar field can
        // still be reset.
        UserServiceActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleBar = null;
    }
}
