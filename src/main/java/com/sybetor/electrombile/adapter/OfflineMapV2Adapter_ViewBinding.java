/*
 * Loads the three download-state drawables and the two format strings that OfflineMapV2Adapter's
 * bindItem uses. Strings are read through the context's Resources and drawables through
 * ContextCompat. The View constructor delegates with the view's context, and unbind has no body.
 */
package com.sybetor.electrombile.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;

import com.sybetor.electrombile.R;

public class OfflineMapV2Adapter_ViewBinding implements Unbinder {

    @UiThread
    public OfflineMapV2Adapter_ViewBinding(OfflineMapV2Adapter target, Context context) {
        final Resources resources = context.getResources();
        // mapdownload_on marks a running download, small_dot_cyan a finished one and
        // small_dot_gray any other state.
        target.drawable_map_download_on = ContextCompat.getDrawable(context, R.drawable.mapdownload_on);
        target.drawable_map_download_done = ContextCompat.getDrawable(context,R.drawable.small_dot_cyan);
        target.drawable_map_download_undefined = ContextCompat.getDrawable(context, R.drawable.small_dot_gray);

        // The size format receives a megabyte double, and the progress format receives the item's
        // ratio.
        target.format_map_size = resources.getString(R.string.offline_map_layout_map_size_format);
        target.format_map_download_progress = resources.getString(R.string.offline_map_layout_map_download_progress_format);
    }

    @Override
    @CallSuper
    public void unbind() {
    }

    @Deprecated
    @UiThread
    public OfflineMapV2Adapter_ViewBinding(OfflineMapV2Adapter target, View source) {
        this(target, source.getContext());
    }
}
