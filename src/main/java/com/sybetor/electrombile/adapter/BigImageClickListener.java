/*
 * Fixes a row's position and image entity when the listener is built, so that a tap reports both
 * values and the tapped view to BigImageBrowserAdapter.onImageClick.
 */
package com.sybetor.electrombile.adapter;

import android.view.View;

import com.sybetor.electrombile.bean.ImageSourceEntity;

final class BigImageClickListener implements View.OnClickListener {
    private final BigImageBrowserAdapter adapter;
    private final int position;
    private final ImageSourceEntity dto;

    private BigImageClickListener(BigImageBrowserAdapter adapter, int position, ImageSourceEntity dto) {
        this.adapter = adapter;
        this.position = position;
        this.dto = dto;
    }

    /**
     * The position is captured once. If rows move later, this listener still reports the old index
     * until a new listener is created for that view.
     */
    public static View.OnClickListener create(BigImageBrowserAdapter adapter, int position, ImageSourceEntity dto) {
        return new BigImageClickListener(adapter, position, dto);
    }

    @Override
    public void onClick(View view) {
        this.adapter.onImageClick(this.position, this.dto, view);
    }
}
