/*
 * Routes row clicks from the quick-adapter library to FeedbackHistoryAdapter.notifyItemClick. It
 * passes on the library adapter, the view and the position, and adds the item list captured at
 * creation.
 */
package com.sybetor.electrombile.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

final class FeedbackHistoryClickForwarder implements BaseQuickAdapter.OnItemClickListener {
    private final FeedbackHistoryAdapter adapter;
    /**
     * The list reference is stored as given and not copied, so the handler sees that list object
     * as it stands at click time.
     */
    private final List items;

    private FeedbackHistoryClickForwarder(FeedbackHistoryAdapter adapter, List items) {
        this.adapter = adapter;
        this.items = items;
    }

    public static BaseQuickAdapter.OnItemClickListener create(FeedbackHistoryAdapter adapter, List items) {
        return new FeedbackHistoryClickForwarder(adapter, items);
    }

    @Override
    public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        adapter.notifyItemClick(items, quickAdapter, view, position);
    }
}
