package com.sybetor.library.update;

/**
 * Description: 用于升级代理
 */
public interface IUpdateAgent<T> extends OnCheckCallback<T>, OnDownloadCallback, OnIndicatorClickCallback, OnPrompterClickCallback {

}
