/*
 * Download event receiver that also shows an indicator and reports its button clicks.
 */
package com.sybetor.library.update;

/**
 * Description: 用于更新的交互指示
 */
public interface IUpdateIndicator extends OnDownloadCallback {


    void indicator(OnIndicatorClickCallback callback, boolean isMust);
}
