/*
 * Binds ContactsActivity's annotated fields to the inflated layout. The constructor looks up the
 * swipe layout and the list by id and resolves the accent colour; unbind clears the view
 * references and then delegates to the base binding.
 */
package com.sybetor.electrombile.mvp.contacts;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity_ViewBinding;

public class ContactsActivity_ViewBinding extends BaseActivity_ViewBinding {

  private ContactsActivity target;

  @android.support.annotation.UiThread
  public ContactsActivity_ViewBinding(ContactsActivity target, android.view.View source) {
    super(target, source);
    this.target = target;
    // findRequiredViewAsType fails when the id is absent or the view has another type, so layout
    // changes must keep these ids and view classes.
    target.mSwipeRefreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", android.support.v4.widget.SwipeRefreshLayout.class);
    target.mRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.color_02c1e1 = ContextCompat.getColor(source.getContext(),R.color.color_02c1e1);
  }

  @Override
  public void unbind() {
    ContactsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mSwipeRefreshLayout = null;
    // The colour field is a plain int and is left as it is.
    target.mRecyclerView = null;
    super.unbind();
  }
}
