package com.sybetor.electrombile.map.offline;

/**
 * 离线地图状态
 */

public enum DownloadStatus {
    /**
     * Constants are matched by ordinal to the status codes the offline map SDK reports
     * (MKOLUpdateElement: 0 undefined, 1 downloading, 2 waiting, 3 suspended, 4 finished, 5 and
     * up errors), so reordering them changes that mapping.
     */
    UNDEFINED("尚未下载"), DOWNLOADING("下载中"), WAITING("等待中"), SUSPENDED("重新下载"), FINISHED("已下载"), ERROR("下载错误");

    public String label;

    DownloadStatus(String label) {
        this.label = label;
    }

    /**
     * True for every status except DOWNLOADING and FINISHED.
     */
    public static boolean canStart(final int ordinal){
        DownloadStatus status = fromOrdinal(ordinal);
        return status != DOWNLOADING && status != FINISHED;
    }

    /**
     * The SDK's error codes (5 and up) give ERROR; negative ones fall back to UNDEFINED.
     */
    public static DownloadStatus fromOrdinal(int ordinal) {
        if (ordinal >= ERROR.ordinal()) {
            return ERROR;
        }
        for (DownloadStatus value : values()) {
            if (value.ordinal() == ordinal) {
                return value;
            }
        }
        return UNDEFINED;
    }
}
