package com.sybetor.electrombile.bmap.point;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.sybetor.electrombile.bmap.BmapRes;

import java.util.List;

/**
 * Nearby places around the map centre. The selected row shows the check mark.
 */
class PoiAdapter extends BaseRecyclerAdapter<PoiInfo> {

    private int selectedPosition;

    PoiAdapter(List<PoiInfo> data) {
        super(data);
    }

    @Override
    protected int getItemLayout() {
        return BmapRes.LayoutRes.bmap_item_point;
    }

    @Override
    protected void bindItem(@NonNull ItemViewHolder holder, int position, PoiInfo item) {
        TextView name = holder.getView(BmapRes.IdRes.tv_name);
        name.setText(item.name);
        TextView address = holder.getView(BmapRes.IdRes.tv_address);
        address.setText(item.address);
        holder.getView(BmapRes.IdRes.iv_checked).setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
    }

    /**
     * The listener runs first and still sees the previous selection; the tapped row is selected
     * after it.
     */
    @Override
    protected void onItemClicked(int position, PoiInfo item, @NonNull ItemViewHolder holder) {
        super.onItemClicked(position, item, holder);
        if (selectedPosition != position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only records the position; the caller refreshes the list.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
