/*
 * Downloads the file at a URL into tmpFile, reporting via OnDownloadCallback.
 */
package com.sybetor.library.update;

import java.io.File;

/**
 * Description: 用于下载Apk
 */
public interface IUpdateDownloader {

    void download(OnDownloadCallback callback, String url, File tmpFile);
}
