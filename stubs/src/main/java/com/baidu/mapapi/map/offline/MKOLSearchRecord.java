// Stand-in for the Baidu map SDK offline city search record (com.baidu.mapapi.map.offline.MKOLSearchRecord).
package com.baidu.mapapi.map.offline;

import java.util.ArrayList;

public class MKOLSearchRecord {
    public int cityID;
    public String cityName;
    /** Package size in bytes. */
    public long dataSize;
    /** The cities of a province record; null for a city. */
    public ArrayList<MKOLSearchRecord> childCities;
}
