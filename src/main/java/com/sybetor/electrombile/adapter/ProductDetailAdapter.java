/*
 * Lists product entries in a RecyclerView. Each row shows a prefixed name, a remark and, for
 * entries whose type is not 1, a detail view. bindItemViewHolder fills the row from the products
 * list and attaches two click handlers: one on the whole row for ItemClickListener, and one on the
 * detail view for OnDetailClickListener. Both listeners are read when the click happens, so they
 * may be set before or after binding.
 */
package com.sybetor.electrombile.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.bean.ProductInfo;
import com.sybetor.electrombile.widget.recyclerview.listener.ItemClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * Description :产品详情列表
 */
public class ProductDetailAdapter extends RecyclerView.Adapter {

    private List<ProductInfo> products;
    private ItemClickListener<ProductInfo> itemClickListener;
    /**
     * No constructor takes this listener. Only setDetailClickListener assigns it.
     */
    private OnDetailClickListener detailClickListener;


    public ProductDetailAdapter(@Nullable List<ProductInfo> products) {
        this(products, null);
    }

    public ProductDetailAdapter(@Nullable List<ProductInfo> products, @Nullable ItemClickListener<ProductInfo> itemClickListener) {
        this.products = products;
        this.itemClickListener = itemClickListener;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item_product_detail, parent, false));
    }

    public void bindItemViewHolder(final ViewHolder holder, int position) {
        ProductInfo product = products.get(position);
        if (product != null) {

            // The %1$s slot takes the name, so a product named X shows as "| X".
            holder.tvProductName.setText(String.format("| %1$s", product.name));
            holder.tvProductRemark.setText(product.remark);

            // For type 1 the detail view is hidden and no new handler is set. Every other type
            // shows the view and gets a fresh handler.
            if (1 == product.type) {
                holder.tvProductDetail.setVisibility(View.GONE);
            } else {
                holder.tvProductDetail.setVisibility(View.VISIBLE);
                holder.tvProductDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is taken at click time, so the detail callback gets the
                        // entry currently at that row. NO_POSITION skips the call.
                        if (detailClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                            detailClickListener.onDetailClick(products.get(holder.getAdapterPosition()));
                        }
                    }
                });
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same position check guards the row click, and the listener receives both
                    // the position and the entry.
                    if (itemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), products.get(holder.getAdapterPosition()));
                    }
                }
            });
        }
    }

    public void setDetailClickListener(@Nullable OnDetailClickListener detailClickListener) {
        this.detailClickListener = detailClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind ever reaches products.get on it.
        return products == null ? 0 : products.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_product_name)
        TextView tvProductName;
        @BindView(R.id.tv_product_remark)
        TextView tvProductRemark;
        @BindView(R.id.tv_product_detail)
        TextView tvProductDetail;

        ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Separate from the row click. It is called with only the product whose detail view was
     * tapped.
     */
    public interface OnDetailClickListener {
        void onDetailClick(ProductInfo product);
    }

}
