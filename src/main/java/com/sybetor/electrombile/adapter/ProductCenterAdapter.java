/*
 * Shows product groups in a RecyclerView whose rows alternate by position between two holder
 * classes and two layouts. getItemViewType returns position % 2, and createItemViewHolder picks
 * the holder and layout from that value. bindItemViewHolder then fills name, remark and price, and
 * loads a background image with Picasso from the entry's URL. The list and the click listener can
 * both be replaced after construction. The listener is attached to a row only if it is set when
 * that row is bound.
 */
package com.sybetor.electrombile.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.bean.ProductGroupInfo;
import com.sybetor.electrombile.widget.recyclerview.listener.ItemClickListener;
import com.sybetor.library.utils.StringUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * Description :套餐中心列表
 */
public class ProductCenterAdapter extends RecyclerView.Adapter {

    /**
     * May be null, which getItemCount treats as an empty list.
     */
    private List<ProductGroupInfo> products;
    private ItemClickListener<ProductGroupInfo> itemClickListener;


    public ProductCenterAdapter(@Nullable List<ProductGroupInfo> products) {
        this(products, null);
    }

    public ProductCenterAdapter(@Nullable List<ProductGroupInfo> products, @Nullable ItemClickListener<ProductGroupInfo> itemClickListener) {
        this.products = products;
        this.itemClickListener = itemClickListener;
    }

    public ServiceViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // viewType 0, from even positions, builds a RightViewHolder over
        // recyclerview_item_product_left. Any other value, from odd positions, builds a
        // LeftViewHolder over recyclerview_item_product_right. Both holders bind the same four
        // ids.
        if (viewType == 0) {
            return new RightViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item_product_left, parent, false));
        } else {
            return new LeftViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item_product_right, parent, false));
        }
    }

    public void bindItemViewHolder(final ServiceViewHolder holder, int position) {
        ProductGroupInfo product = products.get(position);
        // Null entries leave the holder's views untouched.
        if (product != null) {
            // Both branches set the same fields. The instanceof checks only choose the cast,
            // because the view fields are declared separately in each subclass rather than in
            // ServiceViewHolder.
            if (holder instanceof LeftViewHolder) {
                ((LeftViewHolder) holder).mTvServiceName.setText(product.name);
                ((LeftViewHolder) holder).mTvServiceRemark.setText(product.remark);
                ((LeftViewHolder) holder).mTvServicePrice.setText(product.price);
                // When isNotEmpty rejects the URL, the image is cleared, so a recycled row does
                // not keep the previous product's picture.
                if (StringUtils.isNotEmpty(product.backgroundPhotoUrl)) {
                    Picasso.with(((LeftViewHolder) holder).mIvServiceBg.getContext())
                            .load(product.backgroundPhotoUrl)
                            .into(((LeftViewHolder) holder).mIvServiceBg);
                } else {
                    ((LeftViewHolder) holder).mIvServiceBg.setImageDrawable(null);
                }
            } else if (holder instanceof RightViewHolder) {
                ((RightViewHolder) holder).mTvServiceName.setText(product.name);
                ((RightViewHolder) holder).mTvServiceRemark.setText(product.remark);
                ((RightViewHolder) holder).mTvServicePrice.setText(product.price);
                if (StringUtils.isNotEmpty(product.backgroundPhotoUrl)) {
                    Picasso.with(((RightViewHolder) holder).mIvServiceBg.getContext())
                            .load(product.backgroundPhotoUrl)
                            .into(((RightViewHolder) holder).mIvServiceBg);
                } else {
                    ((RightViewHolder) holder).mIvServiceBg.setImageDrawable(null);
                }
            }
            // A row bound while no listener is set gets no click handler. A later
            // setItemClickListener reaches that row only once it is bound again.
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reading the position at click time keeps the click aligned with the list
                        // after inserts or removals. NO_POSITION means the holder is no longer
                        // tied to an item, so the click is ignored.
                        int adapterPosition = holder.getAdapterPosition();
                        if (adapterPosition == RecyclerView.NO_POSITION) {
                            return;
                        }
                        itemClickListener.onItemClick(adapterPosition, products.get(adapterPosition));
                    }
                });
            }
        }
    }

    public void setItemClickListener(@Nullable ItemClickListener<ProductGroupInfo> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Only swaps the reference. The RecyclerView redraws from the new list once one of the
     * adapter's notify methods is called.
     */
    public void setProducts(@Nullable List<ProductGroupInfo> products) {
        this.products = products;
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Even positions give 0 and odd positions give 1. For example, positions 0, 1, 2 give 0,
        // 1, 0, which alternates the two row styles.
        return position % 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder from onCreateViewHolder is a ServiceViewHolder subclass, so the cast holds.
        bindItemViewHolder((ServiceViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * A common base that lets createItemViewHolder and bindItemViewHolder handle both row kinds
     * with one type. It binds no views itself.
     */
    static class ServiceViewHolder extends RecyclerView.ViewHolder {
        ServiceViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class LeftViewHolder extends ServiceViewHolder {
        @BindView(R.id.iv_service_bg)
        ImageView mIvServiceBg;
        @BindView(R.id.tv_service_name)
        TextView mTvServiceName;
        @BindView(R.id.tv_service_remark)
        TextView mTvServiceRemark;
        @BindView(R.id.tv_service_price)
        TextView mTvServicePrice;

        LeftViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class RightViewHolder extends ServiceViewHolder {
        @BindView(R.id.iv_service_bg)
        ImageView mIvServiceBg;
        @BindView(R.id.tv_service_name)
        TextView mTvServiceName;
        @BindView(R.id.tv_service_remark)
        TextView mTvServiceRemark;
        @BindView(R.id.tv_service_price)
        TextView mTvServicePrice;

        RightViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
