// Stand-in for PictureSelector's PictureConfig (com.luck.picture.lib, 2.x API).
package com.luck.picture.lib.config;

public final class PictureConfig {

    private PictureConfig() {
    }

    public static final int TYPE_IMAGE = 1;

    /**
     * selectionMode values.
     */
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    /**
     * Result extra holding the chosen media as an ArrayList of LocalMedia; when absent, the result
     * intent's data / clip data Uris are read instead.
     */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
}
