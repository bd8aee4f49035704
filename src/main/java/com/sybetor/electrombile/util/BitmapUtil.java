package com.sybetor.electrombile.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bitmaps from local image files.
 */
public final class BitmapUtil {

    private BitmapUtil() {
    }

    /** The image at path, or null when there is none or it can't be decoded. */
    public static Bitmap getBitmap(String path) {
        return path == null ? null : BitmapFactory.decodeFile(path);
    }
}
