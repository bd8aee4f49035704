/*
 * Turns a plain view click into a BaseExtendQuickAdapter.ChildClickListener call by passing the
 * clicked view to onChildClick.
 */
package com.sybetor.electrombile.adapter;

import android.view.View;

final class ViewClickForwarder implements View.OnClickListener {
    /**
     * This must be non-null, because onClick calls it without a check.
     */
    private final BaseExtendQuickAdapter.ChildClickListener delegate;

    private ViewClickForwarder(BaseExtendQuickAdapter.ChildClickListener delegate) {
        this.delegate = delegate;
    }

    public static View.OnClickListener create(BaseExtendQuickAdapter.ChildClickListener listener) {
        return new ViewClickForwarder(listener);
    }

    @Override
    public void onClick(View view) {
        this.delegate.onChildClick(view);
    }
}
