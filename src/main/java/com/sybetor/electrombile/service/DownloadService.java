/*
 * Runs file downloads on the IntentService worker thread, handling one queued intent at a time. An
 * intent is used only if it carries the download action and its source and target paths pass the
 * StringUtils non-empty check. Its source path is then handed to FileDownloader together with a
 * File for the target path. Any other intent is skipped without a reply to the sender.
 */
package com.sybetor.electrombile.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.sybetor.electrombile.api.FileDownloader;
import com.sybetor.library.text.StringUtils;

import java.io.File;

/**
 * 下载服务
 */
public class DownloadService extends IntentService {

    public DownloadService() {
        // The name labels the worker thread that IntentService creates to run onHandleIntent.
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent != null && Action_DOWNLOAD.equals(intent.getAction())) {
            final String source = intent.getStringExtra(EXTRA_SOURCE_PATH);
            final String target = intent.getStringExtra(EXTRA_TARGET_PATH);
            final String type = intent.getStringExtra(EXTRA_FILE_TYPE);

            if (StringUtils.isNoneEmpty(new CharSequence[]{source, target})) {
                FileDownloader.download(source, new File(target));
            }

        }
    }

    public static final String EXTRA_SOURCE_PATH = "EXTRA_SOURCE_PATH";
    public static final String EXTRA_TARGET_PATH = "EXTRA_TARGET_PATH";
    public static final String EXTRA_FILE_TYPE = "EXTRA_FILE_TYPE";
    /**
     * The action an intent must carry for onHandleIntent to start a download.
     */
    private static final String Action_DOWNLOAD = "com.sybetor.electrombile.action.DOWNLOAD";

}
