/*
 * Binds each vehicle entry into a list row, showing its alias or a numbered fallback name, its
 * serial number and photo, and marks one row as selected with a ViewStub that is inflated only
 * when first needed. While rows are bound, the serial number given to the constructor decides
 * which row shows the mark. On a click, the wrapped listener hides the previous mark, shows the
 * clicked row's mark and then forwards the click. selectFlagView is the state shared by binding
 * and click handling, and the companion ViewBinding class fills the string fields.
 */
package com.sybetor.electrombile.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import butterknife.BindString;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.entity.VehicleEntity;
import com.sybetor.electrombile.media.ImageLoader;
import com.sybetor.electrombile.widget.ViewStubUtils;

/**
 * 车辆选择适配器
 */

public class VehicleSelectAdapter extends BaseExtendQuickAdapter<VehicleEntity, BaseViewHolder> {

    /**
     * Stub that currently shows the selection mark. The matching row sets it while binding and
     * each click replaces it, so the old mark can be hidden first.
     */
    private ViewStub selectFlagView;
    /**
     * Serial number whose row is marked during binding; with the no-argument constructor it is
     * null, and TextUtils.equals then matches only items whose serialNumber is also null.
     */
    private String selectedSerialNumber;
    /**
     * Fallback name format; it receives the 1-based position, so the row at adapter position 2 is
     * formatted with 3.
     */
    @BindString(R.string.vehicle_switch_layout_auto_sort_format)
    String format_vehicle_name;
    @BindString(R.string.vehicle_switch_layout_vehicle_alias_default)
    String desc_vehicle_alias_default;

    public VehicleSelectAdapter() {
        // Starts with no selected serial number.
        this(null);
    }

    public VehicleSelectAdapter(String selectedSerialNumber) {
        super(R.layout.recyclerview_item_vehicle_select);
        this.selectedSerialNumber = selectedSerialNumber;
    }

    @Override
    protected void convert(BaseViewHolder holder, VehicleEntity item) {
        bindEntity(holder, item);
    }

    protected void bindEntity(BaseViewHolder holder, VehicleEntity item) {
        if (item == null) return;
        final int pos = holder.getAdapterPosition();
        String vehicleAlias = item.vehicleAlias;
        // A null or empty alias falls back to the numbered format.
        holder.setText(R.id.tv_vehicle_name, TextUtils.isEmpty(vehicleAlias) ?
                String.format(format_vehicle_name, (pos + 1)) : vehicleAlias);
        holder.setText(R.id.tv_vehicle_serial_number, item.serialNumber);
        // Shows the ic_head_image drawable as the placeholder for the photo.
        ImageLoader.loadUrlImage(item.carPhotoUrl, (ImageView) holder.getView(R.id.iv_vehicle_photo), R.drawable.ic_head_image);

        ViewStub stub = holder.getView(R.id.vs_select_flag);
        // 当前选中的车辆显示选中标记
        if (TextUtils.equals(item.serialNumber, selectedSerialNumber)) {
            if (stub != null) {
                // A ViewStub can be inflated only once, because it leaves its parent afterwards,
                // so inflate is called only on the first use.
                if (ViewStubUtils.isNotInflated(stub)) {
                    stub.inflate();
                }
                stub.setVisibility(View.VISIBLE);
            }
            // Kept so that a later click can hide this row's mark.
            selectFlagView = stub;
        } else if (stub != null && ViewStubUtils.isInflated(stub)) {
            stub.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps the caller's listener so the mark moves before the caller sees the click, and returns
     * this for chaining.
     */
    @Override
    public VehicleSelectAdapter setOnItemClickListener(final BaseExtendQuickAdapter.ItemChildClickListener<VehicleEntity> clickListener) {
        super.setOnItemClickListener((position, entity) -> {
            // The old mark is hidden first; if the same row is clicked again, its stub is hidden
            // and then shown again.
            if (selectFlagView != null) {
                selectFlagView.setVisibility(View.GONE);
            }
            // If the lookup returns null, no mark is shown and selectFlagView becomes null.
            final ViewStub view = (ViewStub) getViewByPosition(position, R.id.vs_select_flag);
            if (view != null) {
                if (ViewStubUtils.isNotInflated(view)) {
                    view.inflate();
                }
                view.setVisibility(View.VISIBLE);
            }
            selectFlagView = view;
            // The caller's listener is optional.
            if (clickListener != null) {
                clickListener.onItemClick(position, entity);
            }
        });
        return this;
    }
}
