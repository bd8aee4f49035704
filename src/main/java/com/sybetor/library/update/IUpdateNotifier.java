/*
 * Download event receiver that also posts an update notice with click callbacks.
 */
package com.sybetor.library.update;

/**
 * Description: 用于通知更新
 */
public interface IUpdateNotifier extends OnDownloadCallback {

    void notify(OnIndicatorClickCallback callback, UpdateInfo info);
}
