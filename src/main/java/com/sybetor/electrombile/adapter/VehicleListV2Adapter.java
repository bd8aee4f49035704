/*
 * Lists the user's vehicles, each row with a serial number, an alias, an unbind action and a
 * toggle that makes it the common vehicle. bindItem sets up the row and hooks three click paths
 * that report to one ItemActionListener, passing the position captured at bind time.
 * commonPosition is shared state: binding records where the common vehicle sits, the unbind and
 * set-common callbacks pass it along, and getCommonVehicle reads it back.
 */
package com.sybetor.electrombile.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindString;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.entity.VehicleEntity;

/**
 * Description：车辆列表adapter
 */
public class VehicleListV2Adapter extends BaseExtendQuickAdapter<VehicleEntity, BaseViewHolder> {
    /**
     * commonPosition may arrive as -1 when no common row is known, so handlers must allow for it.
     */
    public interface ItemActionListener {
        void onUnbind(int adapterPosition, int commonPosition, @NonNull VehicleEntity item);

        void onSetCommon(int adapterPosition, int commonPosition, @NonNull VehicleEntity item);

        void onItemClick(int adapterPosition, @NonNull VehicleEntity item);
    }

    @BindString(R.string.vehicle_list_layout_recyclerview_auto_sort_format)
    String format_vehicle_name;
    @BindString(R.string.vehicle_list_layout_recyclerview_common_vehicle)
    String desc_common_vehicle;
    @BindString(R.string.vehicle_list_layout_recyclerview_set_common_vehicle)
    String desc_set_common_vehicle;
    @BindDrawable(R.drawable.check)
    Drawable drawable_check;
    @BindDrawable(R.drawable.check_null)
    Drawable drawable_check_null;


    /**
     * -1 means no common row has been bound yet.
     */
    private int commonPosition = -1;

    public VehicleListV2Adapter() {
        super(R.layout.recyclerview_item_vehicle_list_v2);
    }

    @Override
    protected void convert(BaseViewHolder helper, VehicleEntity item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, VehicleEntity item) {
        if (item != null) {
            // Captured once and reused by the click lambdas below, so a click reports where the
            // row was when it was last bound.
            final int adapterPosition = helper.getAdapterPosition();

            helper.setText(R.id.tv_vehicle_model, item.serialNumber);
            final String vehicleAlias = item.vehicleAlias;
            // A vehicle with no alias is named by its one-based position; row 0, for example, gets
            // the format filled with 1.
            helper.setText(R.id.tv_vehicle_alias, TextUtils.isEmpty(vehicleAlias) ? String.format(format_vehicle_name, adapterPosition + 1) : vehicleAlias);

            final TextView tvVehicleUnbind = (TextView) helper.getView(R.id.tv_vehicle_unbind);


            // The common vehicle is never offered for unbinding. commonPosition follows the last
            // bound common row and is reset when that row is bound as no longer common.
            if (item.whetherCommon) {
                commonPosition = adapterPosition;
                tvVehicleUnbind.setVisibility(View.INVISIBLE);
            } else {
                if (commonPosition == adapterPosition) {
                    commonPosition = -1;
                }
                // Besides the common vehicle, vehicles whose userLevel is 1 are not offered
                // unbinding. INVISIBLE keeps the row layout in place.
                if (1 == item.userLevel) {
                    tvVehicleUnbind.setVisibility(View.INVISIBLE);
                } else {
                    tvVehicleUnbind.setVisibility(View.VISIBLE);
                    tvVehicleUnbind.setOnClickListener(v -> notifyUnbind(adapterPosition, item, v));
                }
            }

            final TextView tvVehicleStatus = (TextView) helper.getView(R.id.tv_vehicle_status);
            tvVehicleStatus.setText(item.whetherCommon ? desc_common_vehicle : desc_set_common_vehicle);
            tvVehicleStatus.setCompoundDrawablesWithIntrinsicBounds(item.whetherCommon ? drawable_check : drawable_check_null, null, null, null);
            // The toggle reports on every click, including on the row that is already common.
            tvVehicleStatus.setOnClickListener(v -> notifySetCommon(adapterPosition, item, v));


            helper.getView(R.id.v_item_bg).setOnClickListener(v -> notifyItemClick(adapterPosition, item, v));
        }
    }


    /**
     * Forwards commonPosition as it stands at click time, not as it was when this row was bound.
     */
    final void notifyUnbind(int adapterPosition, VehicleEntity item, View view) {
        if (listener != null) {
            listener.onUnbind(adapterPosition, commonPosition, item);
        }
    }

    final void notifySetCommon(int adapterPosition, VehicleEntity item, View view) {
        if (listener != null) {
            listener.onSetCommon(adapterPosition, commonPosition, item);
        }
    }

    final void notifyItemClick(int adapterPosition, VehicleEntity item, View view) {
        if (listener != null) {
            listener.onItemClick(adapterPosition, item);
        }
    }


    @Nullable
    public VehicleEntity getCommonVehicle() {
        // Returns null when no common row has been bound, the stored position lies outside the
        // current data, or the vehicle there is no longer common.
        if (commonPosition < 0 || commonPosition >= mData.size()) {
            return null;
        }
        final VehicleEntity common = mData.get(commonPosition);
        return common != null && common.whetherCommon ? common : null;
    }

    /**
     * May be null, and every notify method then does nothing.
     */
    private ItemActionListener listener;

    public VehicleListV2Adapter setListener(@Nullable ItemActionListener listener) {
        // Returns this so calls can be chained after construction.
        this.listener = listener;
        return this;
    }
}
