/*
 * Binds the activity's list, refresh layout, add button and colour from the inflated layout, and
 * releases them in unbind. The bindings are assigned straight to the activity's fields, so those
 * fields must not be private. unbind clears the fields and the click listener and then lets the
 * base binding release its own.
 */
package com.sybetor.electrombile.mvp.vehiclelist;

import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity_ViewBinding;

public class VehicleListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VehicleListActivity target;

  private View btAddView;

  @UiThread
  public VehicleListActivity_ViewBinding(final VehicleListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or is of another type; the quoted text
    // names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_add, "method 'onClick'");
    btAddView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on add opens
    // BindActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.color_02c1e1 = ContextCompat.getColor(source.getContext(), R.color.color_02c1e1);
  }

  @Override
  public void unbind() {
    VehicleListActivity target = this.target;
    // A second unbind fails fast instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    btAddView.setOnClickListener(null);
    btAddView = null;

    super.unbind();
  }
}
