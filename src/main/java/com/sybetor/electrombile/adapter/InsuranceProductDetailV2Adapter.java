/*
 * Binds insurance product entries into rows: the name set through a format string, the remark, and
 * a detail link. The link is hidden for type 1 products; for other types its clicks go to the
 * optional ProductDetailListener. The format string is assigned by
 * InsuranceProductDetailV2Adapter_ViewBinding.
 */
package com.sybetor.electrombile.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.entity.ProductEntity;

/**
 * <p>API-保险产品列表</p>
 *
 */
public class InsuranceProductDetailV2Adapter extends BaseExtendQuickAdapter<ProductEntity, BaseViewHolder> {
    /**
     * Package-private so the binding class can assign it.
     */
    @BindString(R.string.insurance_product_layout_item_format)
    String format_insurance_item;

    /**
     * When null, detail clicks are ignored.
     */
    private ProductDetailListener listener;


    public InsuranceProductDetailV2Adapter() {
        super(R.layout.recyclerview_item_insurance_product_detail);
    }


    void notifyDetailClick(ProductEntity detail, View v) {
        if (listener != null) {
            listener.onProductDetailClick(detail);
        }
    }


    public InsuranceProductDetailV2Adapter setListener(@Nullable ProductDetailListener listener) {
        this.listener = listener;
        return this;
    }


    protected void bindProductItem(BaseViewHolder holder, ProductEntity itemEntity) {
        if (itemEntity == null) {
            return;
        }

        // The product name is the single argument given to the format string.
        holder.setText(R.id.tv_product_name, String.format(format_insurance_item, itemEntity.name));
        holder.setText(R.id.tv_product_remark, itemEntity.remark);

        TextView tvProductDetail = holder.getView(R.id.tv_product_detail);
        // Type 1 hides the link; for any other type the click handler is set again on each bind,
        // so a recycled row reports its current entity.
        if (1 == itemEntity.type) {
            tvProductDetail.setVisibility(View.GONE);
        } else {
            tvProductDetail.setVisibility(View.VISIBLE);
            tvProductDetail.setOnClickListener(v -> notifyDetailClick(itemEntity, v));
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, @NonNull ProductEntity aBoolean) {
        this.bindProductItem(holder, aBoolean);
    }


    public interface ProductDetailListener {

        void onProductDetailClick(ProductEntity detail);

    }

}
