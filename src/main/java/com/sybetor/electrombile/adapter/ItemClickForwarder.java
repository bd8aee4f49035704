/*
 * Adapts the library's OnItemClickListener to the project's ItemChildClickListener. Each row
 * click, with its library adapter, view and position, is handed to
 * BaseExtendQuickAdapter.dispatchItemClick together with the wrapped listener.
 */
package com.sybetor.electrombile.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class ItemClickForwarder implements BaseQuickAdapter.OnItemClickListener {
    private final BaseExtendQuickAdapter.ItemChildClickListener delegate;

    private ItemClickForwarder(BaseExtendQuickAdapter.ItemChildClickListener delegate) {
        this.delegate = delegate;
    }

    public static BaseQuickAdapter.OnItemClickListener create(BaseExtendQuickAdapter.ItemChildClickListener listener) {
        return new ItemClickForwarder(listener);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BaseExtendQuickAdapter.dispatchItemClick(delegate, adapter, view, position);
    }
}
