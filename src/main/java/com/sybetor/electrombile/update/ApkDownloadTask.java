/*
 * Downloads the new APK into apkFile, resuming from downloadedLength through an HTTP Range header,
 * and reports start, progress, finish or error to downloadListener. The request runs
 * asynchronously on a fresh OkHttp client, so every listener call comes from OkHttp's callback
 * thread. A 206 reply is appended after the bytes already on disk. Any other successful reply
 * empties the file and writes it again from the start.
 */
package com.sybetor.electrombile.update;

import android.content.Context;

import com.sybetor.common.update.ApkDownloader;
import com.sybetor.common.update.IoUtils;
import com.sybetor.common.update.UpdateStatus;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 新版apk下载
 */
final class ApkDownloadTask extends ApkDownloader {

    public ApkDownloadTask(Context context) {
        super(context);
    }

    @Override
    protected void download() throws Throwable {
        // 从已下载的长度处断点续传
        Request request = new Request.Builder()
                .url(this.downloadUrl)
                .header("Range", "bytes=" + this.downloadedLength + "-")
                .get()
                .build();
        // enqueue returns at once, so download() ends before any bytes arrive and all results
        // reach the listener from the callbacks below.
        HttpClientFactory.createHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A connection failure uses the same status, 2004, as an I/O error while writing,
                // so the listener cannot tell the two apart.
                downloadListener.onError(new UpdateStatus(2004));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BufferedInputStream is = null;
                RandomAccessFile randomAccessFile = null;
                ResponseBody responseBody = null;
                // A cancelled call reports 3002 and leaves the body unread.
                if (call.isCanceled()) {
                    downloadListener.onError(new UpdateStatus(3002));
                } else {
                    try {
                        if (response.isSuccessful()) {
                            downloadListener.onStart();
                            responseBody = response.body();
                            // 服务器未返回部分内容时从头下载
                            boolean resumed = response.code() == 206;
                            // Resumed example: with 3,000,000 bytes on disk and a 206 whose body
                            // is 2,000,000 bytes, total starts at 3,000,000 and totalBytes is
                            // 5,000,000, so the first progress is already about 60. A 200 starts
                            // both values from zero.
                            long total = resumed ? downloadedLength : 0;
                            long totalBytes = responseBody.contentLength() + total;
                            is = new BufferedInputStream(responseBody.byteStream());
                            randomAccessFile = new RandomAccessFile(apkFile, "rw");
                            // Truncating first means a full response can't leave bytes from an
                            // older, longer file after the new content.
                            if (!resumed) randomAccessFile.setLength(0);
                            randomAccessFile.seek(resumed ? apkFile.length() : 0);
                            byte[] buffer = new byte[8192];
                            int len;
                            long percent;
                            while ((len = is.read(buffer)) != -1) {
                                randomAccessFile.write(buffer, 0, len);
                                total += len;
                                // The arithmetic is done in long, so 100 * total can't overflow
                                // for large files. For example, 2,500,000 of 5,000,000 gives 50.
                                percent = 100 * total / totalBytes;
                                downloadListener.onProgress((int) percent);
                            }
                            downloadListener.onFinish();
                        } else {
                            // A non-2xx reply passes the HTTP status code as text alongside 3008.
                            downloadListener.onError(new UpdateStatus(3008, "" + response.code()));
                        }
                    } catch (IOException e) {
                        downloadListener.onError(new UpdateStatus(2004));
                    } finally {
                        // These closes run on every path, including exceptions, so the connection
                        // and the file handle are released.
                        if (responseBody != null) responseBody.close();
                        IoUtils.closeQuietly(is);
                        IoUtils.closeQuietly(randomAccessFile);
                    }
                }
            }
        });
    }

}
