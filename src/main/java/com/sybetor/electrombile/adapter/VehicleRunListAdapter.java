/*
 * Lists vehicle trip records in a RecyclerView. Each row shows the record's date and time, an
 * alert time and the mileage in kilometres. The three format strings are read from the Context
 * once in the constructor and applied in bindItem. A tap looks the record up by the holder's
 * current position. setRuns only swaps the list reference, so the caller must notify the adapter
 * of changes.
 */
package com.sybetor.electrombile.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.bean.VehicleRunInfo;
import com.sybetor.electrombile.widget.recyclerview.listener.ItemClickListener;
import com.sybetor.library.utils.DateUtils;

import java.util.List;

public class VehicleRunListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null, in which case getItemCount returns zero.
     */
    private List<VehicleRunInfo> runs;
    private ItemClickListener<VehicleRunInfo> listener;
    /**
     * Read in the constructor, so all three formats are ready before the first bind.
     */
    private String mileageUnitFormat;
    private String alertTimeFormat;
    private String dataSpaceFormat;

    public VehicleRunListAdapter(@NonNull Context context, @Nullable List<VehicleRunInfo> runs) {
        this(context, runs, null);
    }

    public VehicleRunListAdapter(@NonNull Context context, @Nullable List<VehicleRunInfo> runs, @Nullable ItemClickListener<VehicleRunInfo> listener) {
        mileageUnitFormat = context.getString(R.string.vehicle_contrail_layout_mileage_unit_km_format);
        alertTimeFormat = context.getString(R.string.vehicle_contrail_layout_alert_time_format);
        dataSpaceFormat = context.getString(R.string.vehicle_contrail_layout_data_space_format);
        this.runs = runs;
        this.listener = listener;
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
        return runs != null ? runs.size() : 0;
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_item_vehicle_mileage, parent, false));
    }

    public void bindItem(final ViewHolder holder, int position) {
        VehicleRunInfo info = runs.get(position);
        // A null record returns early, so the recycled row keeps showing its previous values.
        if (info == null) {
            return;
        }

        // Date and time both come from the same cTime and are joined through dataSpaceFormat, with
        // the date first.
        String date = DateUtils.formatDate(info.cTime);
        String time = DateUtils.formatTime(info.cTime);
        holder.tvDate.setText(String.format(dataSpaceFormat, date, time));
        holder.tvAlertTime.setText(String.format(alertTimeFormat, info.alertTime));

        // The unit label is set to kilometres on every bind to match the value below. That value
        // is the stored mileage divided by 1000.0 in floating point, so 12345 becomes 12.345
        // before it is passed to mileageUnitFormat.
        holder.tvMileageUnit.setText(R.string.homepage_layout_vehicle_mileage_unit_km);
        // mileage is stored in meters, shown in kilometers
        holder.tvMileage.setText(String.format(mileageUnitFormat, info.mileage / 1000.0d));

        // The handler reads the position at tap time rather than capturing the bind-time position,
        // so it stays correct after items move. Taps that see NO_POSITION are ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    listener.onItemClick(adapterPosition, runs.get(adapterPosition));
                }
            }

        });

    }

    public void setListener(@Nullable ItemClickListener<VehicleRunInfo> listener) {
        this.listener = listener;
    }

    public void setRuns(@Nullable List<VehicleRunInfo> runs) {
        this.runs = runs;
    }

    /**
     * Holds the views of one mileage row. The fields are package-private so that the binding class
     * in this package can assign and clear them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_mileage)
        TextView tvMileage;
        @BindView(R.id.tv_mileage_unit)
        TextView tvMileageUnit;
        @BindView(R.id.tv_alert_time)
        TextView tvAlertTime;

        ViewHolder(View view) {
            super(view);
            com.zhy.autolayout.utils.AutoUtils.autoSize(view);
            ButterKnife.bind(this, view);
        }

    }

}
