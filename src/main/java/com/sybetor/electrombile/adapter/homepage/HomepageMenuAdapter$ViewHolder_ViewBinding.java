/*
 * Generated view binding that, on construction, looks up the icon and title views in an inflated
 * menu row and stores them in the holder's fields. unbind() clears those fields and may be called
 * only once per binding.
 */
package com.sybetor.electrombile.adapter.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;

public class HomepageMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomepageMenuAdapter.ViewHolder target;

  @UiThread
  public HomepageMenuAdapter$ViewHolder_ViewBinding(HomepageMenuAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivMenuIcon = Utils.findRequiredViewAsType(source, R.id.iv_menu_icon, "field 'ivMenuIcon'", ImageView.class);
    target.tvMenuTitle = Utils.findRequiredViewAsType(source, R.id.tv_menu_title, "field 'tvMenuTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomepageMenuAdapter.ViewHolder target = this.target;
    // Because target is nulled on the first unbind, a second call finds null here and throws
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMenuIcon = null;
    target.tvMenuTitle = null;
  }
}
