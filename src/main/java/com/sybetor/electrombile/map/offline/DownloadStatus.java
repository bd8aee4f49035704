package com.sybetor.electrombile.map.offline;

/**
 * 离线地图状态
 */

public enum DownloadStatus {
    /**
     * Constants are matched by ordinal to SDK status values, so reordering them changes that
     * mapping.
     */
    UNDEFINED("尚未下载"), DOWNLOADING("下载中"), SUSPENDED("重新下载"), WAITING("等待中"), FINISHED("已下载"), ERROR("下载错误");

    public String label;

    DownloadStatus(String label) {
        this.label = label;
    }

    /**
     * True for every status except DOWNLOADING and FINISHED.
     */
    public static boolean canStart(final int ordinal){
        return UNDEFINED.ordinal() == ordinal ||SUSPENDED .ordinal() == ordinal|| WAITING.ordinal() == ordinal || ERROR.ordinal() == ordinal;
    }

    /**
     * Unknown ordinals, including negative ones, fall back to UNDEFINED.
     */
    public static DownloadStatus fromOrdinal(int ordinal) {
        for (DownloadStatus value : values()) {
            if (value.ordinal() == ordinal) {
                return value;
            }
        }
        return UNDEFINED;
    }
}
