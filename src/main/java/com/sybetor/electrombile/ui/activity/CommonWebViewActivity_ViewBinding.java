/*
 * Attaches a CommonWebViewActivity's web view and empty-state text view to its fields from a
 * layout root, and detaches them again on unbind.
 */
package com.sybetor.electrombile.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.widget.Html5WebView;

public class CommonWebViewActivity_ViewBinding implements Unbinder {
  private CommonWebViewActivity target;

  @UiThread
  public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target, View view) {
    this.target = target;
    // Each lookup throws if the id is missing or the view has a different type, so the layout must
    // contain both views.
    target.mWebView = Utils.findRequiredViewAsType(view, R.id.mWebView, "field 'mWebView'", Html5WebView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(view, R.id.mEmptyView, "field 'mEmptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonWebViewActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mWebView = null;
    target.mEmptyView = null;
  }
}
