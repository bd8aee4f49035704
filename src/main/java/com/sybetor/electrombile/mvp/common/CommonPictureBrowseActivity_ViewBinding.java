/*
 * Binds the pager and the empty-state stub of CommonPictureBrowseActivity by id, and loads the
 * indicator format string from the view's resources, on top of what the base binding sets. unbind
 * clears the two view fields and then the base bindings, and throws if it is called a second time.
 */
package com.sybetor.electrombile.mvp.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;

import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity_ViewBinding;
import com.sybetor.electrombile.widget.EasyViewPager;

public class CommonPictureBrowseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CommonPictureBrowseActivity activity;

  @UiThread
  public CommonPictureBrowseActivity_ViewBinding(CommonPictureBrowseActivity activity,
      View source) {
    super(activity, source);
    this.activity = activity;
    activity.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", EasyViewPager.class);
    activity.mVsEmptyView = Utils.findRequiredViewAsType(source, R.id.vs_empty_view, "field 'mVsEmptyView'", ViewStub.class);
    // The format string is read once here. unbind leaves it set, since only view fields are
    // cleared.
    activity.format_common_picture_browse_indicator = source.getContext().getResources().getString(R.string.common_picture_browse_indicator_format);
  }

  @Override
  public void unbind() {
    CommonPictureBrowseActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.activity = null;
      activity.mViewPager = null;
      activity.mVsEmptyView = null;
      super.unbind();
    }
  }
}
