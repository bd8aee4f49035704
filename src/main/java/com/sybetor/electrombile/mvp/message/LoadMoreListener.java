/*
 * Forwards the list adapter's load-more request to onEmptyRetry on the fragment it was created
 * with. The private constructor leaves create as the only way to build one.
 */
package com.sybetor.electrombile.mvp.message;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    private final MessageBaseFragment fragment;

    private LoadMoreListener(MessageBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        fragment.onEmptyRetry();
    }

    public static BaseQuickAdapter.RequestLoadMoreListener create(MessageBaseFragment fragment) {
        return new LoadMoreListener(fragment);
    }
}
