/*
 * Fetches update data from a URL and reports through OnCheckCallback.
 */
package com.sybetor.library.update;

/**
 * Description: 用于升级检测
 */
public interface IUpdateChecker<T> {
    void check(OnCheckCallback<T> callback, String url);
}
