package com.sybetor.common.update;

/**
 * 获取服务端版本信息
 *
 * @param <T> 服务端版本信息的类型
 */
public interface VersionFetcher<T> {

    /**
     * Requests the version information from url; the result or the error comes back through
     * callback, on any thread.
     */
    void fetch(VersionCallback<T> callback, String url);
}
