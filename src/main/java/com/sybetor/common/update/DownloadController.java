package com.sybetor.common.update;

/**
 * 下载过程的控制，交给{@link DownloadListener#onShow}
 */
public interface DownloadController {

    /**
     * 转到后台下载：下载继续，不再回调进度，完成后照常安装
     */
    void runInBackground();
}
