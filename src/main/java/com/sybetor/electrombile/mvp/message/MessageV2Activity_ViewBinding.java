/*
 * Binds MessageV2Activity's views, click handlers and resources to its fields, and unbind reverses
 * that. The constructor looks up the tab layout, the pager and the flag-all and delete text views.
 * It wires the two text views to onMTvFlagAllClicked and onMTvDeleteClicked, and loads two colors
 * and the delete-success text. unbind nulls the view fields, detaches both listeners, then hands
 * over to the base binding.
 */
package com.sybetor.electrombile.mvp.message;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity_ViewBinding;

public class MessageV2Activity_ViewBinding extends BaseActivity_ViewBinding {
  private MessageV2Activity target;

  private View viewFlagAll;

  private View viewDelete;

  @UiThread
  public MessageV2Activity_ViewBinding(final MessageV2Activity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // These lookups throw when an id is missing from the layout or the view has another type, so a
    // layout mismatch fails here at bind time.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_flag_all, "field 'mTvFlagAll' and method 'onMTvFlagAllClicked'");
    target.mTvFlagAll = Utils.castView(view, R.id.tv_flag_all, "field 'mTvFlagAll'", TextView.class);
    // The raw view is kept so that unbind can remove its click listener after the activity field
    // has been nulled.
    viewFlagAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvFlagAllClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onMTvDeleteClicked'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvDeleteClicked();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.color_02c1e1 = ContextCompat.getColor(context, R.color.color_02c1e1);
    target.color_dddddd = ContextCompat.getColor(context, R.color.color_dddddd);

    target.desc_message_delete_success = res.getString(R.string.message_v2_layout_message_delete_success);
  }

  @Override
  public void unbind() {
    MessageV2Activity target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTvFlagAll = null;
    target.mTvDelete = null;

    viewFlagAll.setOnClickListener(null);
    viewFlagAll = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;

    super.unbind();
  }
}
