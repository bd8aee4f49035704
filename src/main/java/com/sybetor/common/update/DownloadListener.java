package com.sybetor.common.update;

/**
 * 下载过程回调（可能在任意线程）
 */
public interface DownloadListener {

    void onStart();

    /**
     * @param progress 百分比
     */
    void onProgress(int progress);

    /**
     * 下载开始后显示下载界面
     *
     * @param controller  下载控制
     * @param forceUpdate 是否强制更新（强制更新不能转到后台）
     */
    void onShow(DownloadController controller, boolean forceUpdate);

    void onFinish();

    void onError(UpdateStatus status);
}
