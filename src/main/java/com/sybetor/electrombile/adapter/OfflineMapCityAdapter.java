/*
 * Lists offline map cities in one layout, showing each city's name, its size or download progress,
 * and an action icon chosen from its DownloadStatus. bindToRecyclerView also runs
 * ButterKnife.bind, which fills the two format strings that binding needs. updateCities swaps in
 * fresh entries matched by cityKey and refreshes those rows, and hasDownloading scans the data for
 * an active download. Row taps go through handleCityClick to the city listener.
 */
package com.sybetor.electrombile.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.map.offline.DownloadStatus;
import com.sybetor.electrombile.bmap.OfflineMapData.OfflineCity;
import com.sybetor.electrombile.util.FileSizeUtils;


public class OfflineMapCityAdapter extends BaseExtendQuickAdapter<OfflineCity, BaseViewHolder> {

    /**
     * Takes the map size in MB as its argument.
     */
    @BindString(R.string.offline_map_layout_map_size_format)
    String format_map_size;
    /**
     * Takes the city's download progress as its argument.
     */
    @BindString(R.string.offline_map_layout_map_download_progress_format)
    String format_map_download_progress;

    private OnCityItemClickListener cityClickListener;

    public OfflineMapCityAdapter() {
        super(R.layout.recyclerview_item_offline_map_city);
    }


    @Override
    protected void convert(BaseViewHolder helper, OfflineCity item) {
        bindCityItem(helper, item);
    }

    protected void bindCityItem(BaseViewHolder holder, OfflineCity data) {
        holder.setText(R.id.tv_city_name, data.cityName);
        final TextView tv_offline_map_status = holder.getView(R.id.tv_offline_map_status);
        final DownloadStatus status = data.status;
        final ImageView iv_offline_map_status = holder.getView(R.id.iv_offline_map_status);
        // A finished map shows its size, converted to MB by FileSizeUtils, with a delete icon.
        if (DownloadStatus.FINISHED == status) {
            final double size = FileSizeUtils.convertSize(data.size, "MB");
            tv_offline_map_status.setText(String.format(format_map_size, size));
            iv_offline_map_status.setImageResource(R.drawable.ic_delete_forever_red_600_24dp);
        } else {
            // Progress text is set first. The UNDEFINED branch overwrites it with the size, so the
            // progress text stays for DOWNLOADING and any other status that is not finished.
            tv_offline_map_status.setText(String.format(format_map_download_progress, data.progress));
            if (DownloadStatus.UNDEFINED == status) {
                final double size = FileSizeUtils.convertSize(data.size, "MB");
                tv_offline_map_status.setText(String.format(format_map_size, size));
                iv_offline_map_status.setImageResource(R.drawable.ic_file_download_light_green_800_24dp);
            } else if (DownloadStatus.DOWNLOADING == status) {
                iv_offline_map_status.setImageResource(R.drawable.ic_pause_circle_filled_yellow_900_24dp);
            } else {
                iv_offline_map_status.setImageResource(R.drawable.ic_play_circle_filled_white_green_600_24dp);
            }
        }

    }

    @Override
    public void bindToRecyclerView(RecyclerView recyclerView) {
        super.bindToRecyclerView(recyclerView);
        // The format strings are filled here, after the base binding, so they are null until this
        // adapter is attached with this method.
        ButterKnife.bind(this, recyclerView);
    }

    public OfflineMapCityAdapter setOnCityItemClickListener(OfflineMapCityAdapter.OnCityItemClickListener cityClickListener) {
        this.cityClickListener = cityClickListener;
        // Each call replaces the city listener and sets the base item listener again to route taps
        // through handleCityClick.
        super.setOnItemClickListener((position, item) -> handleCityClick(position, item));
        return this;
    }

    private void handleCityClick(int position, OfflineCity item) {
        if (cityClickListener != null) {
            cityClickListener.onCityItemClick(item, position);
        }
    }

    public interface OnCityItemClickListener {
        void onCityItemClick(OfflineCity city, int position);
    }


    /**
     * Each given city replaces the first entry with the same cityKey and refreshes only that row.
     * Cities with no match are ignored, and a null array does nothing. With m cities and n entries
     * this takes up to m×n comparisons.
     */
    public void updateCities(OfflineCity... cities) {
        if (cities != null) {
            for (OfflineCity target : cities) {
                final int size = mData.size();
                for (int i = 0; i < size; i++) {
                    final OfflineCity source = mData.get(i);
                    if (TextUtils.equals(target.cityKey, source.cityKey)) {
                        mData.set(i, target);
                        notifyItemChanged(i);
                        break;
                    }
                }
            }

        }
    }

    /**
     * True while at least one city in the data is downloading, whether or not its row is bound.
     */
    public boolean hasDownloading() {
        // Null entries are skipped, and the scan stops at the first city that is downloading.
        for (OfflineCity city : mData) {
            if (city != null && DownloadStatus.DOWNLOADING == city.status) {
                return true;
            }
        }
        return false;
    }
}
