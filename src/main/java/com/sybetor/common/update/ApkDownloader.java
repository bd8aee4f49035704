package com.sybetor.common.update;

import android.content.Context;

import com.sybetor.library.update.BaseUpdateDownloader;
import com.sybetor.library.update.UpdateError;

import java.io.File;

/**
 * apk下载器：子类在{@link #download()}里把{@link #downloadUrl}的内容从{@link #downloadedLength}处续写到
 * {@link #apkFile}，并通过{@link #downloadListener}报告开始、进度、完成或错误。
 * <p>
 * The library's {@link BaseUpdateDownloader} checks the target file and the network first and
 * turns whatever download() throws into an error for the update agent (3004, 3005, 3001 or the
 * UpdateError's own code); the listener's events go to the agent too.
 */
public abstract class ApkDownloader extends BaseUpdateDownloader {

    protected String downloadUrl;
    /**
     * 已下载的长度（续传的起点），目标文件不存在时为0
     */
    protected long downloadedLength;
    protected File apkFile;
    protected DownloadListener downloadListener;

    public ApkDownloader(Context context) {
        super(context.getApplicationContext());
    }

    @Override
    protected final void startDownload() throws Throwable {
        downloadUrl = mUrl;
        apkFile = mTemp;
        downloadedLength = mTemp.isFile() ? mBytesTemp : 0;
        downloadListener = new DownloadListener() {
            @Override
            public void onStart() {
                mCallback.onDownloadStart();
            }

            @Override
            public void onProgress(int progress) {
                mCallback.onDownloadProgress(progress);
            }

            @Override
            public void onShow(DownloadController controller, boolean forceUpdate) {
                // The agent shows the download itself once it starts.
            }

            @Override
            public void onFinish() {
                mCallback.onDownloadCompleted();
            }

            @Override
            public void onError(UpdateStatus status) {
                mCallback.onDownloadInterrupt(new UpdateError(status.code, status.message));
            }
        };
        download();
    }

    protected abstract void download() throws Throwable;
}
