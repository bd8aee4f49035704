package com.sybetor.electrombile.bean;

import com.sybetor.electrombile.bmap.OfflineMapData;

/**
 * One row of the downloaded offline maps list: a section header, or a city (t).
 */
public class OfflineMapEntry {
    public boolean isHeader;
    public String header;
    /**
     * Ordinal of the DownloadStatus that the header's section groups.
     */
    public int sectionStatus;
    public OfflineMapData.OfflineCity t;

    public OfflineMapEntry(String header, int sectionStatus) {
        this.isHeader = true;
        this.header = header;
        this.sectionStatus = sectionStatus;
    }

    public OfflineMapEntry(OfflineMapData.OfflineCity t) {
        this.isHeader = false;
        this.t = t;
    }
}
