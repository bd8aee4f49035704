/*
 * Fills the six string fields that OfflineMapDownloadAdapter reads when rendering: the size and
 * progress formats, the update-flag texts and the two section header titles. ButterKnife.bind in
 * the adapter reaches this class through the View constructor, which delegates using that view's
 * Context, so only resources are read.
 */
package com.sybetor.electrombile.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.sybetor.electrombile.R;

public class OfflineMapDownloadAdapter_ViewBinding implements Unbinder {


    @Deprecated
    public OfflineMapDownloadAdapter_ViewBinding(OfflineMapDownloadAdapter target, View source) {
        this(target, source.getContext());
    }

    public OfflineMapDownloadAdapter_ViewBinding(OfflineMapDownloadAdapter target, Context context) {
        Resources res = context.getResources();
        target.format_map_size = res.getString(R.string.offline_map_layout_map_size_format);
        target.format_map_download_progress = res.getString(R.string.offline_map_layout_map_download_progress_format);

        target.desc_map_has_update = res.getString(R.string.offline_map_layout_offline_map_has_update);
        target.desc_map_updating = res.getString(R.string.offline_map_layout_offline_map_updating);

        target.desc_map_head_downloading = res.getString(R.string.offline_map_layout_map_head_downloading);
        target.desc_map_head_finish = res.getString(R.string.offline_map_layout_map_head_finish);
    }

    /**
     * Nothing to release, since only strings are assigned.
     */
    @Override
    public void unbind() {
    }
}
