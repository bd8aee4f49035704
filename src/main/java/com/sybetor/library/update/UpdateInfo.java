package com.sybetor.library.update;

/**
 * What a check found, as an IUpdateParser makes it.
 */
public class UpdateInfo {

    /**
     * A newer version exists.
     */
    public boolean hasUpdate;
    /**
     * The update may not be skipped.
     */
    public boolean isMustUpdate;
    /**
     * MD5 of the apk; also names the downloaded file.
     */
    public String md5;
    /**
     * Where the apk is downloaded from.
     */
    public String url;
}
