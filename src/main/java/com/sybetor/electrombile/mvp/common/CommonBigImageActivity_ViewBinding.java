/*
 * Binds the title bar and the zoomable image view of CommonBigImageActivity to layout views by id
 * and type, after the base binding sets its own fields. unbind reverses this and throws if it is
 * called a second time.
 */
package com.sybetor.electrombile.mvp.common;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity_ViewBinding;
import com.sybetor.widget.titlebar.TitleBar;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class CommonBigImageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CommonBigImageActivity activity;

  @UiThread
  public CommonBigImageActivity_ViewBinding(CommonBigImageActivity activity, View source) {
    super(activity, source);
    this.activity = activity;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout and the field types must agree.
    this.activity.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", TitleBar.class);
    this.activity.mImageView = Utils.findRequiredViewAsType(source, R.id.mImageView, "field 'mImageView'", ImageViewTouch.class);
  }

  @Override
  public void unbind() {
    CommonBigImageActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.activity = null;
      activity.mTitleBar = null;
      activity.mImageView = null;
      super.unbind();
    }
  }
}
