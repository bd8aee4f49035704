/*
 * Binds the title bar and the zoomable image view of CommonBigImageActivity's layout into its
 * fields. Each lookup throws if the id is absent or the view has another type. unbind clears both
 * fields once, and calling it again throws IllegalStateException.
 */
package com.sybetor.electrombile.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.widget.TitleBar;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class CommonBigImageActivity_ViewBinding implements Unbinder {
    private CommonBigImageActivity target;

    @UiThread
    public CommonBigImageActivity_ViewBinding(CommonBigImageActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", TitleBar.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.mImageView, "field 'mImageView'", ImageViewTouch.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CommonBigImageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the null check above catches any repeated call.
        this.target = null;

        target.mTitleBar = null;
        target.mImageView = null;
    }
}
