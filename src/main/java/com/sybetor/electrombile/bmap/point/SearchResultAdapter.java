/*
 * Binds Baidu keyword suggestions into the same row layout the nearby-place list uses, with the
 * suggestion key as the title and its address below. It stores no selection, so the check mark
 * comes only from the tap handling and lasts until the row is bound again.
 */
package com.sybetor.electrombile.bmap.point;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.sybetor.electrombile.bmap.BmapRes;

import java.util.List;

/**
 * Keyword suggestions. A tapped row shows the check mark while its click is handled.
 */
class SearchResultAdapter extends BaseRecyclerAdapter<SuggestionResult.SuggestionInfo> {

    SearchResultAdapter(List<SuggestionResult.SuggestionInfo> data) {
        super(data);
    }

    @Override
    protected int getItemLayout() {
        return BmapRes.LayoutRes.bmap_item_point;
    }

    @Override
    protected void bindItem(@NonNull ItemViewHolder holder, int position, SuggestionResult.SuggestionInfo item) {
        TextView name = holder.getView(BmapRes.IdRes.tv_name);
        name.setText(item.getKey());
        TextView address = holder.getView(BmapRes.IdRes.tv_address);
        address.setText(item.address);
        // Hidden on every bind, so a recycled row never keeps the mark from an earlier tap.
        holder.getView(BmapRes.IdRes.iv_checked).setVisibility(View.GONE);
    }

    @Override
    protected void onItemClicked(int position, SuggestionResult.SuggestionInfo item, @NonNull ItemViewHolder holder) {
        holder.getView(BmapRes.IdRes.iv_checked).setVisibility(View.VISIBLE);
        super.onItemClicked(position, item, holder);
    }
}
