/*
 * Connects WeiXinActivity to its layout: it stores the account text view in the activity and
 * routes a debounced click on the copy button to onViewClicked. unbind may run only once; it
 * clears the field and the button listener and then lets the base class release its own bindings.
 */
package com.sybetor.electrombile.mvp.settings;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity_ViewBinding;

public class WeiXinActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WeiXinActivity target;

  private View viewCopy;

  @UiThread
  public WeiXinActivity_ViewBinding(final WeiXinActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the view is missing or is not a TextView; the text names the field for the error
    // message.
    target.mTvWeixinAccount = Utils.findRequiredViewAsType(source, R.id.tv_weixin_account, "field 'mTvWeixinAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_copy, "method 'onViewClicked'");
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WeiXinActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWeixinAccount = null;

    viewCopy.setOnClickListener(null);
    viewCopy = null;

    super.unbind();
  }
}
