/*
 * Two-way callback that delivers either the fetched version info or an error status.
 */
package com.sybetor.common.update;

/**
 * {@link VersionFetcher}的结果回调
 */
public interface VersionCallback<T> {

    void onVersionInfo(T info);

    void onError(UpdateStatus status);
}
