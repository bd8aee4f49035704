/*
 * Captures only a position, so that a tap calls FeedbackPicturePickerV2Adapter.onAddPhotoClick
 * with that index and the clicked view. No media object is carried.
 */
package com.sybetor.electrombile.adapter;

import android.view.View;

final class PickerPositionClickListener implements View.OnClickListener {
    private final FeedbackPicturePickerV2Adapter adapter;
    private final int position;

    private PickerPositionClickListener(FeedbackPicturePickerV2Adapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(FeedbackPicturePickerV2Adapter adapter, int position) {
        return new PickerPositionClickListener(adapter, position);
    }

    @Override
    public void onClick(View view) {
        adapter.onAddPhotoClick(position, view);
    }
}
