/*
 * Binds VehicleEntity rows into a list. Each row shows its alias, or a numbered default name, and
 * its serial number. A "current" flag, inflated lazily from a ViewStub, appears only on the row
 * whose serial matches currentSerialNumber. Item clicks are wrapped by VehicleSwitchItemForwarder,
 * which calls notifyItemSelected to reveal the row's selection stub before the caller's listener
 * runs. The string fields are filled by the ViewBinding class, which must run before any row is
 * bound.
 */
package com.sybetor.electrombile.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import butterknife.BindString;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.entity.VehicleEntity;
import com.sybetor.electrombile.widget.ViewStubUtils;

public class VehicleSwitchV2Adapter extends BaseExtendQuickAdapter<VehicleEntity, BaseViewHolder> {

    /**
     * This value is null until set. Rows pick up a new value only when they are bound again.
     */
    private String currentSerialNumber;
    @BindString(R.string.vehicle_switch_layout_auto_sort_format)
    String format_vehicle_name;
    @BindString(R.string.vehicle_switch_layout_vehicle_alias_default)
    String desc_vehicle_alias_default;

    public VehicleSwitchV2Adapter() {
        super(R.layout.recyclerview_item_vehicle_swtich_v2);
    }

    /**
     * Setting a not-yet-inflated ViewStub to VISIBLE inflates it, so the selection flag appears
     * and stays. A null listener means only the flag is shown.
     */
    void notifyItemSelected(@Nullable ItemChildClickListener<VehicleEntity> listener, int position, @NonNull VehicleEntity entity) {
        ViewStub viewStub = (ViewStub) getViewByPosition(position, R.id.vs_select_flag);
        if (ViewStubUtils.isNotInflated(viewStub)) {
            viewStub.setVisibility(View.VISIBLE);
        }
        if (listener != null) listener.onItemClick(position, entity);
    }

    @Override
    public BaseExtendQuickAdapter setOnItemClickListener(@Nullable ItemChildClickListener<VehicleEntity> listener) {
        return setClickListener(listener);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, VehicleEntity entity) {
        if (entity != null) {
            int position = viewHolder.getAdapterPosition();
            String vehicleAlias = entity.vehicleAlias;
            // For example, an empty or null alias on the third row (position 2) shows the format
            // string filled with 3.
            if (TextUtils.isEmpty(vehicleAlias)) {
                // no alias: number the vehicle by its position in the list
                vehicleAlias = String.format(format_vehicle_name, position + 1);
            }
            viewHolder.setText(R.id.tv_vehicle_name, vehicleAlias);
            viewHolder.setText(R.id.tv_vehicle_serial_number, entity.serialNumber);

            ViewStub viewStub = viewHolder.getView(R.id.vs_current_vehicle_flag);
            // TextUtils.equals treats two nulls as equal, so a null current serial also matches an
            // entity whose serial is null.
            if (TextUtils.equals(currentSerialNumber, entity.serialNumber)) {
                if (ViewStubUtils.isNotInflated(viewStub)) {
                    viewStub.inflate();
                }
                viewHolder.getView(R.id.tv_current_vehicle_flag).setVisibility(View.VISIBLE);
            } else {
                // Hiding applies only after inflation, because the flag TextView exists only once
                // the stub has been inflated.
                if (ViewStubUtils.isInflated(viewStub)) {
                    viewHolder.getView(R.id.tv_current_vehicle_flag).setVisibility(View.GONE);
                }
            }

        }
    }

    public void setCurrentSerialNumber(String currentSerialNumber) {
        this.currentSerialNumber = currentSerialNumber;
    }

    public VehicleSwitchV2Adapter setClickListener(@Nullable ItemChildClickListener<VehicleEntity> listener) {
        // This calls super, so the wrapper is installed without re-entering this class's own
        // setOnItemClickListener override.
        super.setOnItemClickListener(VehicleSwitchItemForwarder.create(this, listener));
        return this;
    }
}
