/*
 * Shows offline map entries in a RecyclerView, one row per OfflineMapInfo, with city name, size, a
 * current-city flag and a download state. onCreateViewHolder and onBindViewHolder forward to
 * createItemViewHolder and bindItemViewHolder, which inflate the row and fill it from the
 * offlineMaps list. The three format strings are read once in the constructor and reused on every
 * bind. Row clicks go to the optional OnItemClickListener, which is looked up at click time, so a
 * listener set later still applies.
 */
package com.sybetor.electrombile.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.bean.OfflineMapInfo;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

/**
 * Description :离线地图列表
 */
public class OfflineMapAdapter extends RecyclerView.Adapter {

    /**
     * The list is held by reference, not copied. A null list shows as empty through getItemCount.
     */
    private ArrayList<OfflineMapInfo> offlineMaps;
    private String sizeFormat;
    private String downloadProgressFormat;
    private String unzipProgressFormat;

    private OnItemClickListener itemClickListener;


    public OfflineMapAdapter(@NonNull Context context, ArrayList<OfflineMapInfo> offlineMaps) {
        this(context, offlineMaps, null);
    }

    /**
     * Context is used only here, to read the format strings. itemClickListener may be null, and
     * rows then ignore clicks.
     */
    public OfflineMapAdapter(@NonNull Context context, ArrayList<OfflineMapInfo> offlineMaps, @Nullable OnItemClickListener itemClickListener) {
        this.offlineMaps = offlineMaps;
        this.sizeFormat = context.getString(R.string.offline_map_layout_map_size_format);
        this.downloadProgressFormat = context.getString(R.string.offline_map_layout_map_download_progress_format);
        this.unzipProgressFormat = context.getString(R.string.offline_map_layout_map_unzip_progress_format);
        this.itemClickListener = itemClickListener;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item_offline_map, parent, false));
    }

    public void bindItemViewHolder(final ViewHolder holder, int position) {
        OfflineMapInfo offlineMap = offlineMaps.get(position);
        // Null entries are skipped without touching the row's views.
        if (offlineMap != null) {
            holder.tvLocationCity.setText(offlineMap.cityName);
            holder.tvOfflineMapSize.setText(String.format(sizeFormat, offlineMap.getSize()));
            holder.tvCurrentCityFlag.setVisibility(offlineMap.currentCity ? View.VISIBLE : View.GONE);
            // downloading has three states. Null shows statusText with a cyan dot, true shows
            // formatted progress with the download icon, and false shows statusText with a gray
            // dot.
            if (offlineMap.downloading == null) {
                holder.tvDownloadStatus.setText(offlineMap.statusText);
                // The drawable sits at the start of the size text, so the size label carries the
                // state marker.
                holder.tvOfflineMapSize.setCompoundDrawablesWithIntrinsicBounds(R.drawable.small_dot_cyan, 0, 0, 0);
            } else if (offlineMap.downloading) {
                // progress type 0 shows the download progress, any other the unzip progress
                String text = String.format(offlineMap.progressType == 0 ? downloadProgressFormat : unzipProgressFormat, offlineMap.progress);
                holder.tvDownloadStatus.setText(text);
                holder.tvOfflineMapSize.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mapdownload_on, 0, 0, 0);
            } else {
                holder.tvDownloadStatus.setText(offlineMap.statusText);
                holder.tvOfflineMapSize.setCompoundDrawablesWithIntrinsicBounds(R.drawable.small_dot_gray, 0, 0, 0);
            }
            // The position is read from the holder when clicked, not captured at bind time, so
            // inserts or removals still map the click to the current entry. NO_POSITION, which
            // occurs while the holder is detached from an item, drops the click.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        int pos = holder.getAdapterPosition();
                        if (pos != RecyclerView.NO_POSITION) {
                            itemClickListener.onItemClick(pos, offlineMaps.get(pos));
                        }
                    }
                }
            });
        }
    }

    public void setItemClickListener(@NonNull OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list means RecyclerView never calls bindItemViewHolder, which
        // reads the list without a null check.
        return offlineMaps == null ? 0 : offlineMaps.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns this adapter's ViewHolder.
        bindItemViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_location_city)
        TextView tvLocationCity;
        @BindView(R.id.tv_current_city_flag)
        TextView tvCurrentCityFlag;
        @BindView(R.id.tv_offline_map_size)
        TextView tvOfflineMapSize;
        @BindView(R.id.iv_download_status)
        ImageView ivDownloadStatus;
        @BindView(R.id.tv_download_status)
        TextView tvDownloadStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are resized by AutoUtils before ButterKnife fills the annotated fields.
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the current adapter position and the entry read from the list at that position
         * when clicked.
         */
        void onItemClick(int position, OfflineMapInfo offlineMapInfo);
    }

}
