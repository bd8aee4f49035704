/*
 * Fills the adapter's two format-string fields from resources. ButterKnife.bind in
 * OfflineMapCityListAdapter reaches this class through the View constructor, which delegates using
 * the view's Context.
 */
package com.sybetor.electrombile.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.sybetor.electrombile.R;

public class OfflineMapCityListAdapter_ViewBinding implements Unbinder {


    @Deprecated
    public OfflineMapCityListAdapter_ViewBinding(OfflineMapCityListAdapter target, View source) {
        this(target, source.getContext());
    }

    public OfflineMapCityListAdapter_ViewBinding(OfflineMapCityListAdapter target, Context context) {
        Resources res = context.getResources();
        target.format_map_size = res.getString(R.string.offline_map_layout_map_size_format);
        target.format_map_download_progress = res.getString(R.string.offline_map_layout_map_download_progress_format);
    }

    /**
     * Nothing to release, since only strings are assigned.
     */
    @Override
    public void unbind() {
    }
}
