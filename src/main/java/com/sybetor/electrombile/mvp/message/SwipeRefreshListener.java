/*
 * Turns a pull-to-refresh gesture into a requestReload call on the fragment it holds. Each create
 * call returns a new listener that keeps a strong reference to that fragment.
 */
package com.sybetor.electrombile.mvp.message;

import android.support.v4.widget.SwipeRefreshLayout;

final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final MessageBaseFragment fragment;

    private SwipeRefreshListener(MessageBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.requestReload();
    }

    public static SwipeRefreshLayout.OnRefreshListener create(MessageBaseFragment fragment) {
        return new SwipeRefreshListener(fragment);
    }
}
