/*
 * Binds one offline map entry per row: the city name, the package size in megabytes, a marker for
 * the city the user is in, and a download state. bindItem reads the format strings and drawables
 * that OfflineMapV2Adapter_ViewBinding fills in, and skips null items.
 */
package com.sybetor.electrombile.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindString;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.map.offline.DownloadStatus;
import com.sybetor.electrombile.map.offline.OfflineMapInfo;
import com.sybetor.electrombile.util.FileSizeUtils;

/**
 * Description：离线地图adapter
 */
public class OfflineMapV2Adapter extends BaseExtendQuickAdapter<OfflineMapInfo, BaseViewHolder> {

    @BindString(R.string.offline_map_layout_map_size_format)
    String format_map_size;
    @BindString(R.string.offline_map_layout_map_download_progress_format)
    String format_map_download_progress;

    @BindDrawable(R.drawable.mapdownload_on)
    Drawable drawable_map_download_on;
    @BindDrawable(R.drawable.small_dot_gray)
    Drawable drawable_map_download_undefined;
    @BindDrawable(R.drawable.small_dot_cyan)
    Drawable drawable_map_download_done;

    public OfflineMapV2Adapter() {
        super(R.layout.recyclerview_item_offline_map);
    }


    @Override
    protected void convert(BaseViewHolder helper, OfflineMapInfo item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, OfflineMapInfo item) {
        if (item != null) {
            helper.setText(R.id.tv_location_city, item.cityName);
            // item.size is converted to megabytes and passed as a double into the size format
            // string.
            double fileSize = FileSizeUtils.convertSize(item.size, "MB");

            final TextView tvOfflineMapSize = (TextView) helper.getView(R.id.tv_offline_map_size);
            tvOfflineMapSize.setText(String.format(format_map_size, fileSize));

            final TextView tvDownloadStatus = (TextView) helper.getView(R.id.tv_download_status);
            final ViewStub currentCityStub = (ViewStub) helper.getView(R.id.vs_current_city_flag);
            // The flag lives in a ViewStub that is inflated on first need. Once inflated, the stub
            // leaves its parent, so a null parent means tv_current_city_flag exists.
            if (item.currentLocationCity) {
                if (currentCityStub.getParent() != null) {
                    currentCityStub.inflate();
                }
                helper.getView(R.id.tv_current_city_flag).setVisibility(View.VISIBLE);
            } else {
                // Before the stub has been inflated there is no flag view to hide, so hiding
                // happens only after inflation.
                if (currentCityStub.getParent() == null) {
                    helper.getView(R.id.tv_current_city_flag).setVisibility(View.GONE);
                }
            }

            final DownloadStatus status = item.downloadStatus;
            // Only a download in progress shows the ratio through the progress format. Finished
            // and every other state show the status label, with a cyan or gray dot beside the
            // size.
            if (DownloadStatus.DOWNLOADING == status) {

                tvDownloadStatus.setText(String.format(format_map_download_progress, item.ratio));
                tvOfflineMapSize.setCompoundDrawablesWithIntrinsicBounds(drawable_map_download_on, null, null, null);

            } else if (DownloadStatus.FINISHED == status) {

                tvDownloadStatus.setText(status.label);
                tvOfflineMapSize.setCompoundDrawablesWithIntrinsicBounds(drawable_map_download_done, null, null, null);

            } else {
                tvDownloadStatus.setText(status.label);
                tvOfflineMapSize.setCompoundDrawablesWithIntrinsicBounds(drawable_map_download_undefined, null, null, null);
            }
        }
    }
}
