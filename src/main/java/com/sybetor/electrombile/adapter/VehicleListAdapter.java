/*
 * Shows the user's vehicles in a RecyclerView. Each row is numbered, named from its alias or from
 * brand and model, and marked as the common vehicle or not. bindItem does all the per-row work and
 * wires three taps (detail, status and unbind) to one OnItemLongClickListener. Each tap passes the
 * holder's current position and the vehicle captured at bind time. A separate commonListener is
 * called during binding, not on a tap, with the position of any row whose vehicle is common. Both
 * listeners are optional and are null-checked before use.
 */
package com.sybetor.electrombile.adapter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.bean.VehicleInfo;
import com.sybetor.electrombile.widget.recyclerview.listener.OnItemClickListener;
import com.sybetor.electrombile.widget.recyclerview.listener.OnItemLongClickListener;
import com.sybetor.library.utils.StringUtils;
import com.sybetor.widget.CircleTextImageView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class VehicleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null, which makes the list empty. No setter replaces it after construction.
     */
    private List<VehicleInfo> vehicles;
    private OnItemLongClickListener<VehicleInfo> listener;
    /**
     * Receives the common vehicle's position each time that row is bound, so it can fire again
     * whenever the row is rebound.
     */
    private OnItemClickListener<Integer> commonListener;

    public VehicleListAdapter(@Nullable List<VehicleInfo> vehicles) {
        this.vehicles = vehicles;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return vehicles == null ? 0 : vehicles.size();
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_item_vehicle_list, parent, false));
    }

    /**
     * After this call, binding a common row no longer reports its position.
     */
    public void clearCommonListener() {
        commonListener = null;
    }

    public void setCommonListener(OnItemClickListener<Integer> commonListener) {
        this.commonListener = commonListener;
    }

    public void bindItem(final ViewHolder holder, int position) {
        final VehicleInfo vehicle = vehicles.get(position);
        // A null vehicle returns early and leaves the recycled row's previous content in place.
        if (vehicle == null) {
            return;
        }
        //设置顺序、设置车辆名称
        Resources resources = holder.itemView.getResources();
        // Numbering starts at one: the item at position 0 is shown as 1 through the
        // vehicle_layout_auto_sort format.
        holder.tvVehicleOrder.setText(String.format(resources.getString(R.string.vehicle_layout_auto_sort), position + 1));
        String vehicleName = vehicle.vehicleAlias;
        if (StringUtils.isEmpty(vehicleName)) {
            String model = vehicle.vehicleModel;
            String brand = vehicle.vehicleBrand;
            // The name falls back in steps. A non-empty alias is used first. If the alias is empty
            // and both model and brand are empty, the serial number is used. Otherwise brand then
            // model fill the vehicle_auto_nominate format, even when only one of them is set.
            holder.tvVehicleModel.setText(StringUtils.isAllEmpty(new CharSequence[]{model, brand}) ? vehicle.serialNumber :
                    String.format(resources.getString(R.string.vehicle_auto_nominate), brand, model));
        } else {
            holder.tvVehicleModel.setText(vehicleName);
        }
        //设置车辆的状态
        boolean whetherCommon = vehicle.whetherCommon;
        if (whetherCommon) {
            if (commonListener != null) {
                commonListener.onItemClick(position);
            }
            // The common vehicle never shows the unbind button, whatever its userLevel.
            holder.tvVehicleUnbind.setVisibility(View.INVISIBLE);
        } else {
            //用户级别为1时不显示解绑
            if (1 == vehicle.userLevel) {
                holder.tvVehicleUnbind.setVisibility(View.INVISIBLE);
            } else {
                // The unbind handler passes getAdapterPosition() at tap time, which can be
                // NO_POSITION for a detached row, together with the vehicle captured at bind time.
                holder.tvVehicleUnbind.setVisibility(View.VISIBLE);
                holder.tvVehicleUnbind.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onUnbindClick(holder.getAdapterPosition(), vehicle);
                        }
                    }

                });
            }
        }
        // The status text and its left check drawable both follow whetherCommon, so the two always
        // agree.
        holder.tvVehicleStatus.setText(resources.getString(whetherCommon ? R.string.vehicle_layout_is_common_vehicle :
                R.string.vehicle_layout_is_not_common_vehicle));
        Drawable drawable = holder.tvVehicleStatus.getContext().getResources().getDrawable(whetherCommon ?
                R.drawable.check : R.drawable.check_null);
        // Places the drawable on the left only, at its intrinsic bounds, and clears the top, right
        // and bottom slots.
        holder.tvVehicleStatus.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        //设置各种点击监听
        holder.rlVehicleDetailed.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDetailClick(holder.getAdapterPosition(), vehicle);
                }
            }

        });
        // The status view gets a tap handler for every vehicle, common or not.
        holder.tvVehicleStatus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onStatusClick(holder.getAdapterPosition(), vehicle);
                }
            }

        });
    }


    public void setListener(OnItemLongClickListener<VehicleInfo> listener) {
        this.listener = listener;
    }

    /**
     * Holds the views of one vehicle row. The fields are package-private so that the binding class
     * in this package can set and clear them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_vehicle_order)
        TextView tvVehicleOrder;
        @BindView(R.id.tv_vehicle_model)
        TextView tvVehicleModel;
        @BindView(R.id.tv_vehicle_status)
        TextView tvVehicleStatus;
        @BindView(R.id.rl_vehicle_detailed)
        RelativeLayout rlVehicleDetailed;
        @BindView(R.id.iv_vehicle_head)
        CircleTextImageView ivVehicleHead;
        @BindView(R.id.tv_vehicle_unbind)
        TextView tvVehicleUnbind;

        ViewHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            ButterKnife.bind(this, view);
        }

    }

}
