/*
 * Binds one theft report reply per row: the vehicle name, with a default for empty names, the loss
 * time and place, the report time through a format string, and the reply status text. The refusal
 * description and its label are shown only for refused replies. The two string fields are assigned
 * by TheftReportHistoryAdapter_ViewBinding.
 */
package com.sybetor.electrombile.adapter;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindString;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.entity.TheftReplyEntity;
import com.sybetor.electrombile.constant.TheftReplyStatus;

public class TheftReportHistoryAdapter extends BaseExtendQuickAdapter<TheftReplyEntity, BaseViewHolder> {
    @BindString(R.string.theft_report_history_layout_recyclerview_item_create_time_format)
    String format_create_time;
    @BindString(R.string.theft_report_history_layout_recyclerview_item_vehicle_name_default)
    String default_vehicle_name;

    public TheftReportHistoryAdapter() {
        super(R.layout.recyclerview_item_theft_report_reply);
    }

    @Override
    protected void convert(BaseViewHolder helper, TheftReplyEntity item) {
        final String vehicleName = item.vehicleName;
        // TextUtils.isEmpty treats null and an empty name alike, so both show the default name.
        helper.setText(R.id.tv_vehicle_alias, TextUtils.isEmpty(vehicleName) ? default_vehicle_name : vehicleName);
        helper.setText(R.id.tv_lost_time, item.loseDate);
        helper.setText(R.id.tv_lost_address, item.loseAddress);
        helper.setText(R.id.tv_theft_report_time, String.format(format_create_time, item.createDate));
        // The status is resolved from the item's status code, and its desc is shown as the status
        // text.
        TheftReplyStatus status = TheftReplyStatus.fromCode(item.status);
        helper.setText(R.id.tv_theft_reply_status, status.desc);

        // Both views are set on every bind because rows are recycled; without the else branch, a
        // refused row's text would stay on a later row that is not refused.
        if (TheftReplyStatus.REFUSE == status) {
            helper.getView(R.id.tv_theft_reply_desc_item).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_theft_reply_desc).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_theft_reply_desc, item.refuseClaimDesc);
        } else {
            helper.getView(R.id.tv_theft_reply_desc_item).setVisibility(View.GONE);
            helper.getView(R.id.tv_theft_reply_desc).setVisibility(View.GONE);
        }

    }
}
