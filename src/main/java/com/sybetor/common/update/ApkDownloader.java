package com.sybetor.common.update;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * apk下载器：子类在{@link #download()}里把{@link #downloadUrl}的内容从{@link #downloadedLength}处续写到
 * {@link #apkFile}，并通过{@link #downloadListener}报告开始、进度、完成或错误。
 * <p>
 * Before download() runs, the target file and the network are checked. Whatever download() throws
 * reaches the listener as an error and is never thrown to the caller: FileNotFoundException as
 * 3004, other IOExceptions as 3005, an UpdateException with its own status, anything else as 3001.
 */
public abstract class ApkDownloader {

    protected final Context context;
    protected String downloadUrl;
    /**
     * 已下载的长度（续传的起点），目标文件不存在时为0
     */
    protected long downloadedLength;
    protected File apkFile;
    protected DownloadListener downloadListener;

    public ApkDownloader(Context context) {
        this.context = context.getApplicationContext();
    }

    final void start(String url, File file, DownloadListener listener) {
        downloadUrl = url;
        apkFile = file;
        downloadListener = listener;
        downloadedLength = 0;
        try {
            if (file.exists()) {
                // Something else at the path, such as a directory, cannot be written.
                if (!file.isFile()) {
                    throw new UpdateException(3004);
                }
                downloadedLength = file.length();
            }
            if (!UpdateUtils.checkNetwork(context)) {
                throw new UpdateException(3006);
            }
            download();
        } catch (FileNotFoundException e) {
            listener.onError(new UpdateStatus(3004));
        } catch (IOException e) {
            listener.onError(new UpdateStatus(3005));
        } catch (UpdateException e) {
            listener.onError(e.status);
        } catch (Throwable e) {
            listener.onError(new UpdateStatus(3001));
        }
    }

    protected abstract void download() throws Throwable;
}
