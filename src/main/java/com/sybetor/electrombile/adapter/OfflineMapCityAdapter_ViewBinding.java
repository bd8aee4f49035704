/*
 * Fills OfflineMapCityAdapter's size and progress format strings from the resources of the given
 * context. The View constructor forwards the view's context. unbind has nothing to release, since
 * the fields hold plain strings.
 */
package com.sybetor.electrombile.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.sybetor.electrombile.R;

public class OfflineMapCityAdapter_ViewBinding implements Unbinder {

    @Deprecated
    public OfflineMapCityAdapter_ViewBinding(OfflineMapCityAdapter target, View source) {
        this(target, source.getContext());
    }

    public OfflineMapCityAdapter_ViewBinding(OfflineMapCityAdapter target, Context source) {
        final Resources res = source.getResources();
        target.format_map_size = res.getString(R.string.offline_map_layout_map_size_format);
        target.format_map_download_progress = res.getString(R.string.offline_map_layout_map_download_progress_format);

    }

    @Override
    public void unbind() {

    }
}
