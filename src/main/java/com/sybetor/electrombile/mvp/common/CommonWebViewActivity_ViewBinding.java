/*
 * Binds the web view, empty-state stub and progress bar of CommonWebViewActivity by id and
 * required type, after the base binding sets its own fields. unbind clears these three fields and
 * then the base bindings.
 */
package com.sybetor.electrombile.mvp.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity_ViewBinding;
import com.sybetor.electrombile.widget.Html5WebView;

public class CommonWebViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CommonWebViewActivity activity;

  @UiThread
  public CommonWebViewActivity_ViewBinding(CommonWebViewActivity activity, View source) {
    super(activity, source);
    this.activity = activity;
    this.activity.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", Html5WebView.class);
    this.activity.mVsEmptyView = Utils.findRequiredViewAsType(source, R.id.vs_empty_view, "field 'mVsEmptyView'", ViewStub.class);
    this.activity.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CommonWebViewActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // this.activity is cleared first, so a second unbind call hits the check above and throws
      // instead of clearing again.
      this.activity = null;
      activity.mWebView = null;
      activity.mVsEmptyView = null;
      activity.mProgressBar = null;
      super.unbind();
    }
  }
}
