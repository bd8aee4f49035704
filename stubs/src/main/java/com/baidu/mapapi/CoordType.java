// Stand-in for the Baidu map SDK coordinate system tags (com.baidu.mapapi.CoordType).
package com.baidu.mapapi;

public enum CoordType {
    BD09LL, GCJ02
}
