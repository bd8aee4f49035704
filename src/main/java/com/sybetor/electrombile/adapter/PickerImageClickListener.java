/*
 * Carries an ImageView, a position and a LocalMedia into a click handler. A tap calls
 * FeedbackPicturePickerV2Adapter.onPictureDeleteClick with all three and the clicked view.
 */
package com.sybetor.electrombile.adapter;

import android.view.View;
import android.widget.ImageView;

import com.luck.picture.lib.entity.LocalMedia;

final class PickerImageClickListener implements View.OnClickListener {
    private final FeedbackPicturePickerV2Adapter adapter;
    /**
     * The ImageView is kept apart from the view passed to onClick, so the handler receives both
     * even when the click target is a different child of the cell.
     */
    private final ImageView imageView;
    private final int position;
    private final LocalMedia media;

    private PickerImageClickListener(FeedbackPicturePickerV2Adapter adapter, ImageView imageView, int position, LocalMedia media) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.position = position;
        this.media = media;
    }

    public static View.OnClickListener create(FeedbackPicturePickerV2Adapter adapter, ImageView imageView, int position, LocalMedia media) {
        return new PickerImageClickListener(adapter, imageView, position, media);
    }

    @Override
    public void onClick(View view) {
        adapter.onPictureDeleteClick(imageView, position, media, view);
    }
}
