package com.sybetor.electrombile.bean;

import com.sybetor.electrombile.util.FileSizeUtils;

/**
 * One city of the offline map list as OfflineMapAdapter shows it.
 */
public class OfflineMapInfo {
    public String cityName;
    /**
     * Package size in bytes.
     */
    public long size;
    public boolean currentCity;
    /**
     * Null when there is nothing in progress (the status text shows with a cyan dot), true while
     * downloading or unzipping, false when stopped.
     */
    public Boolean downloading;
    public String statusText;
    /**
     * 0 while downloading, any other value while unzipping.
     */
    public int progressType;
    public int progress;

    /**
     * Package size in megabytes.
     */
    public double getSize() {
        return FileSizeUtils.convertSize(size, "MB");
    }
}
