/*
 * Adapts the big-image browser's item-click callback to CommonPictureBrowseActivity. Each clicked
 * position and image entity is forwarded unchanged to toggleTitleBar.
 */
package com.sybetor.electrombile.mvp.common;

import com.sybetor.electrombile.adapter.BigImageBrowserAdapter;
import com.sybetor.electrombile.bean.ImageSourceEntity;

final class PictureBrowseItemListener implements BigImageBrowserAdapter.ItemClickListener {

    private final CommonPictureBrowseActivity activity;

    private PictureBrowseItemListener(CommonPictureBrowseActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the interface type, so callers never depend on this package-private class. The
     * listener keeps its activity for as long as the adapter keeps the listener.
     */
    public static BigImageBrowserAdapter.ItemClickListener create(CommonPictureBrowseActivity activity) {
        return new PictureBrowseItemListener(activity);
    }

    @Override
    public void onItemClick(int position, ImageSourceEntity imageSourceDTO) {
        activity.toggleTitleBar(position, imageSourceDTO);
    }
}
