/*
 * Captures a position and its LocalMedia, so that a tap on the view calls
 * FeedbackPicturePickerV2Adapter.onPictureItemClick with those values and the clicked view.
 */
package com.sybetor.electrombile.adapter;

import android.view.View;

import com.luck.picture.lib.entity.LocalMedia;

final class PickerMediaClickListener implements View.OnClickListener {
    private final FeedbackPicturePickerV2Adapter adapter;
    /**
     * The position is fixed at creation and goes stale if the picture list shifts before the
     * click.
     */
    private final int position;
    private final LocalMedia media;

    private PickerMediaClickListener(FeedbackPicturePickerV2Adapter adapter, int position, LocalMedia media) {
        this.adapter = adapter;
        this.position = position;
        this.media = media;
    }

    public static View.OnClickListener create(FeedbackPicturePickerV2Adapter adapter, int position, LocalMedia media) {
        return new PickerMediaClickListener(adapter, position, media);
    }

    @Override
    public void onClick(View view) {
        adapter.onPictureItemClick(position, media, view);
    }
}
