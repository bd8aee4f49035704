// Stand-in for the Baidu map SDK offline download record (com.baidu.mapapi.map.offline.MKOLUpdateElement).
// The status codes are the SDK's: 0 undefined, 1 downloading, 2 waiting, 3 suspended, 4 finished,
// 5 and up a failed download.
package com.baidu.mapapi.map.offline;

public class MKOLUpdateElement {
    public static final int UNDEFINED = 0;
    public static final int DOWNLOADING = 1;
    public static final int WAITING = 2;
    public static final int SUSPENDED = 3;
    public static final int FINISHED = 4;

    public int cityID;
    public String cityName;
    /** Download progress, 0 to 100. */
    public int ratio;
    public int status;
    /** True when a newer package than the downloaded one exists. */
    public boolean update;
    /** Package size in bytes. */
    public long serversize;
    /** Bytes downloaded so far. */
    public long size;

    MKOLUpdateElement copy() {
        MKOLUpdateElement e = new MKOLUpdateElement();
        e.cityID = cityID;
        e.cityName = cityName;
        e.ratio = ratio;
        e.status = status;
        e.update = update;
        e.serversize = serversize;
        e.size = size;
        return e;
    }
}
