/*
 * Lists the map tracking modes, each carrying a fixed integer code stored in a private field.
 */
package com.sybetor.electrombile.map.location2;

public enum TrackMode {
    /**
     * 未知
     */
    INVALID(-1),
    /**
     * 普通态
     */
    NORMAL(0),
    ONCE_WITH_CENTER(1),
    ONCE_NO_CENTER(2),
    FOLLOW_WITH_CENTER(3),
    FOLLOW_NO_CENTER(4);

    private int code;

    TrackMode(int code) {
        this.code = code;
    }
}
