/*
 * Download lifecycle events; UpdateAgent relays each one to its listener, indicator and notifier.
 */
package com.sybetor.library.update;

/**
 * Description: 用于下载过程的交互指示
 */
public interface OnDownloadCallback {

    void onDownloadStart();

    void onDownloadProgress(int progress);

    void onDownloadInterrupt(UpdateError error);

    void onDownloadCompleted();
}
