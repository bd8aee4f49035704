/*
 * Shows vehicle check results as rows of item name and description, colouring the description with
 * each item's descColor; null items are skipped.
 */
package com.sybetor.electrombile.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.bean.VehicleCheckItemInfo;

/**
 * Description：车辆检测adapter
 */
public class VehicleCheckForSTV2Adapter extends BaseExtendQuickAdapter<VehicleCheckItemInfo, BaseViewHolder> {

    public VehicleCheckForSTV2Adapter() {
        super(R.layout.recyclerview_item_vehicle_check_st);
    }

    @Override
    protected void convert(BaseViewHolder helper, VehicleCheckItemInfo item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, VehicleCheckItemInfo item) {
        if (item != null) {
            helper.setText(R.id.tv_check_item, item.checkItem);
            final TextView tvCheckItemDesc = (TextView) helper.getView(R.id.tv_check_item_desc);
            tvCheckItemDesc.setText(item.checkItemDesc);
            // descColor goes straight to setTextColor, so it must hold a colour value, not a
            // resource id.
            tvCheckItemDesc.setTextColor(item.descColor);
        }
    }
}
