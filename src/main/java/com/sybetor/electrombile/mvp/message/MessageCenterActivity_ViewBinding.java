/*
 * Binds MessageCenterActivity's tab strip and pager, and resolves its two colors and two strings
 * from the layout view's context, after the superclass constructor has run. unbind clears the two
 * view references before handing over to the superclass.
 */
package com.sybetor.electrombile.mvp.message;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import butterknife.internal.Utils;

import android.support.design.widget.TabLayout;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity_ViewBinding;

public class MessageCenterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MessageCenterActivity target;

  public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups throw at bind time if the layout lacks either id or the view there has
    // another type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.color_02c1e1 = ContextCompat.getColor(context, R.color.color_02c1e1);
    target.color_dddddd = ContextCompat.getColor(context, R.color.color_dddddd);
    target.desc_message_delete_success = res.getString(R.string.message_v2_layout_message_delete_success);
    target.desc_message_flag_delete_empty = res.getString(R.string.message_v2_layout_flag_delete_empty);
  }

  @Override
  public void unbind() {
    MessageCenterActivity target = this.target;
    // target is cleared first, so a second unbind call hits this check and throws instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    super.unbind();
  }
}
