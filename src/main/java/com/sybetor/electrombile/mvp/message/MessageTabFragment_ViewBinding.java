/*
 * Connects MessageTabFragment to its layout. It looks up the list, the refresh layout and two text
 * buttons, sends clicks on those buttons to onMTvFlagAllClicked and onMTvDeleteClicked, and
 * resolves one color and two strings. The two clickable views are kept in fields so unbind can
 * detach their listeners as well as clear the fragment's view references.
 */
package com.sybetor.electrombile.mvp.message;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;

public class MessageTabFragment_ViewBinding implements Unbinder {
  private MessageTabFragment target;

  private View flagAllView;
  private View deleteView;

  public MessageTabFragment_ViewBinding(final MessageTabFragment target, View source) {
    this.target = target;

    // Required lookups throw at bind time if an id is missing from the layout or the view has
    // another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);

    View view;
    view = Utils.findRequiredView(source, R.id.tv_flag_all, "field 'mTvFlagAll' and method 'onMTvFlagAllClicked'");
    target.mTvFlagAll = Utils.castView(view, R.id.tv_flag_all, "field 'mTvFlagAll'", TextView.class);
    this.flagAllView = view;
    // DebouncingOnClickListener drops clicks that arrive straight after one it has just handled. A
    // quick double tap therefore does not toggle flag-all twice or send two delete requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvFlagAllClicked();
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onMTvDeleteClicked'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    this.deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvDeleteClicked();
      }
    });

    // The resources are read once at bind time, so the fragment's color and string fields hold
    // plain values rather than references to the resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.color_02c1e1 = ContextCompat.getColor(context, R.color.color_02c1e1);
    target.desc_message_delete_success = res.getString(R.string.message_v2_layout_message_delete_success);
    target.desc_message_flag_delete_empty = res.getString(R.string.message_v2_layout_flag_delete_empty);
  }

  @Override
  public void unbind() {
    MessageTabFragment target = this.target;
    // target is nulled before anything else, so a second unbind call throws instead of running the
    // cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mTvFlagAll = null;
    target.mTvDelete = null;

    // Removing the listeners stops the views from holding the anonymous listeners that capture the
    // fragment.
    this.flagAllView.setOnClickListener(null);
    this.flagAllView = null;
    this.deleteView.setOnClickListener(null);
    this.deleteView = null;
  }
}
