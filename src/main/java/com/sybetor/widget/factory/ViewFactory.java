/*
 * Passes each call straight to SegmentItemFactory with its arguments unchanged, so views built
 * here are set up in the same way.
 */
package com.sybetor.widget.factory;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * <ul>
 * <li>子View工厂，同{@link SegmentItemFactory}</li>
 * </ul>
 */
public final class ViewFactory {

    private ViewFactory() {
    }

    /**
     * This image view keeps the ImageView default scale type. SegmentItemFactory's icon view, by
     * contrast, centres the drawable at its own size.
     */
    public static ImageView createImageView(Context context, Drawable drawable) {
        return SegmentItemFactory.createImageView(context, drawable);
    }

    public static TextView createTextView(Context context, @Nullable String text, @ColorInt int color, int pxSize) {
        return SegmentItemFactory.createTextView(context, text, color, pxSize);
    }
}
