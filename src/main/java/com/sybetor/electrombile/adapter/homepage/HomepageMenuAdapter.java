/*
 * A RecyclerView adapter that shows a list of menu entries, each row with an icon and a title.
 * RecyclerView calls onCreateViewHolder and onBindViewHolder, which pass straight to the typed
 * inflateViewHolder and bindViewHolder methods. Row clicks are reported, with the row's current
 * position, to the single listener set through setOnItemClickListener.
 */
package com.sybetor.electrombile.adapter.homepage;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.widget.recyclerview.listener.ItemClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class HomepageMenuAdapter extends RecyclerView.Adapter {

    private List<MenuItem> menuItems;
    private ItemClickListener<View> clickListener;

    public HomepageMenuAdapter(@NonNull List<MenuItem> menuItems) {
        this.menuItems = menuItems;
    }

    /**
     * Passing false as the attach flag lets RecyclerView add the row to the parent itself.
     */
    public ViewHolder inflateViewHolder(ViewGroup parent, @SuppressWarnings("unused") int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_item_homepage_menu, parent, false));
    }

    public void bindViewHolder(final ViewHolder holder, int position) {
        MenuItem menuItem = menuItems.get(position);
        // A null entry leaves the row's icon and title as they were, possibly from an earlier bind
        // of a recycled holder, but the click handler is still attached.
        if (menuItem != null) {
            holder.tvMenuTitle.setText(menuItem.getTitle());
            holder.ivMenuIcon.setImageResource(menuItem.getIconResId());
        }
        //事件处理
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnItemClickListener must have been called before any row is clicked.
                // getAdapterPosition gives the row's position at click time rather than the
                // position captured at bind time, so clicks stay correct after items move.
                clickListener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
    }

    public void setOnItemClickListener(@NonNull ItemClickListener<View> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return menuItems == null ? 0 : menuItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_menu_icon)
        ImageView ivMenuIcon;
        @BindView(R.id.tv_menu_title)
        TextView tvMenuTitle;

        ViewHolder(View itemView) {
            super(itemView);
            // AutoUtils scales the inflated row's dimensions before ButterKnife fills the two view
            // fields.
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
