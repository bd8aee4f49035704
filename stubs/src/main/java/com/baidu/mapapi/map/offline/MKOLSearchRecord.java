// Stand-in for the Baidu map SDK offline city search record (com.baidu.mapapi.map.offline.MKOLSearchRecord).
package com.baidu.mapapi.map.offline;

public class MKOLSearchRecord {
    public int cityID;
    public String cityName;
    /** Package size in bytes. */
    public long dataSize;
}
