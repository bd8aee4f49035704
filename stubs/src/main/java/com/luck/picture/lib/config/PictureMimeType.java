// Stand-in for PictureSelector's PictureMimeType (com.luck.picture.lib, 2.x API).
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    /**
     * The gallery type for images only.
     */
    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }
}
