package com.sybetor.common.update;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.sybetor.electrombile.R;

import java.io.File;

/**
 * 应用更新：检查 → 转换 → 提示 → 下载 → MD5校验 → 安装
 * <p>
 * The fetcher gets the version information from the url and the converter turns it into an
 * {@link UpdateInfo}. Without a new version, or when the user ignored this apk before, the check
 * ends with 1002 or 1001. Otherwise the prompter asks the user through this agent. The apk is
 * downloaded to the cache as "&lt;md5&gt;", resumed where an earlier download stopped, and renamed
 * to "&lt;md5&gt;.apk" once its MD5 matches; then the installer opens and the restart handler is
 * told whether the update was forced. An apk that already verifies is installed without a
 * download. Every outcome that does not reach the installer goes to the result listener, and with
 * showError also to a toast (1002 as "already newest", errors with their message).
 *
 * @param <T> 服务端版本信息的类型
 */
public final class AppUpdater<T> implements UpdateAgent {

    private final Context context;
    private final String url;
    private final boolean showError;
    private final VersionFetcher<T> fetcher;
    private final VersionConverter<T> converter;
    private final UpdatePrompter prompter;
    private final ApkDownloader downloader;
    @Nullable
    private final DownloadListener downloadListener;
    @Nullable
    private final RestartHandler restartHandler;
    @Nullable
    private final OnUpdateResultListener resultListener;

    private UpdateInfo info;
    private File tempFile;
    private File apkFile;
    /**
     * Set by {@link DownloadController#runInBackground()}: progress is no longer passed on.
     */
    private volatile boolean background;

    private AppUpdater(Builder<T> builder) {
        context = builder.activity.getApplicationContext();
        url = builder.url;
        showError = builder.showError;
        fetcher = builder.fetcher;
        converter = builder.converter;
        prompter = builder.prompter;
        downloader = builder.downloader;
        downloadListener = builder.downloadListener;
        restartHandler = builder.restartHandler;
        resultListener = builder.resultListener;
    }

    private void check() {
        if (!UpdateUtils.checkNetwork(context)) {
            fail(new UpdateStatus(2003));
            return;
        }
        fetcher.fetch(new VersionCallback<T>() {
            @Override
            public void onVersionInfo(T versionInfo) {
                onVersion(versionInfo);
            }

            @Override
            public void onError(UpdateStatus status) {
                fail(status);
            }
        }, url);
    }

    private void onVersion(T versionInfo) {
        info = converter.convert(versionInfo);
        if (info == null) {
            fail(new UpdateStatus(2001));
        } else if (!info.hasNewVersion) {
            fail(new UpdateStatus(1002));
        } else if (!UpdateUtils.isPlainFileName(info.md5)) {
            fail(new UpdateStatus(2001));
        } else if (!info.forceUpdate && UpdateUtils.isIgnored(context, info.md5)) {
            fail(new UpdateStatus(1001));
        } else {
            File dir = UpdateUtils.downloadDir(context);
            tempFile = new File(dir, info.md5);
            apkFile = new File(dir, info.md5 + ".apk");
            prompter.prompt(this, info);
        }
    }

    @Override
    public void update() {
        if (UpdateUtils.verify(apkFile, info.md5)) {
            install();
        } else {
            background = false;
            downloader.start(info.downloadUrl, tempFile, downloadCallback);
        }
    }

    @Override
    public void ignore() {
        UpdateUtils.setIgnored(context, info.md5);
    }

    @Override
    public void later() {
        // Nothing is recorded, so the next check prompts again.
    }

    private final DownloadController controller = new DownloadController() {
        @Override
        public void runInBackground() {
            background = true;
        }
    };

    /**
     * Passes the downloader's events on to the download listener, and verifies and installs the
     * finished file.
     */
    private final DownloadListener downloadCallback = new DownloadListener() {
        @Override
        public void onStart() {
            if (downloadListener != null) {
                downloadListener.onStart();
                downloadListener.onShow(controller, info.forceUpdate);
            }
        }

        @Override
        public void onProgress(int progress) {
            if (downloadListener != null && !background) {
                downloadListener.onProgress(progress);
            }
        }

        @Override
        public void onShow(DownloadController controller, boolean forceUpdate) {
            // Shown by onStart; the downloader has nothing to show.
        }

        @Override
        public void onFinish() {
            if (downloadListener != null) {
                downloadListener.onFinish();
            }
            if (UpdateUtils.verify(tempFile, info.md5)) {
                apkFile.delete();
                if (tempFile.renameTo(apkFile)) {
                    install();
                } else {
                    fail(new UpdateStatus(3004));
                }
            } else {
                // A corrupt file would only be resumed into another mismatch: start over next time.
                tempFile.delete();
                fail(new UpdateStatus(3010));
            }
        }

        @Override
        public void onError(UpdateStatus status) {
            if (downloadListener != null) {
                downloadListener.onError(status);
            }
            fail(status);
        }
    };

    private void install() {
        UpdateUtils.install(context, apkFile);
        if (restartHandler != null) {
            restartHandler.onRestart(info.forceUpdate);
        }
    }

    private void fail(@NonNull final UpdateStatus status) {
        if (resultListener != null) {
            resultListener.onResult(status);
        }
        if (showError && status.code != 1001) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    final String message;
                    if (status.code == 1002) {
                        message = context.getString(R.string.app_update_is_newly);
                    } else if (TextUtils.isEmpty(status.message)) {
                        message = context.getString(R.string.app_update_is_unknown_error);
                    } else {
                        message = status.message;
                    }
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 更新的构建器；fetcher、converter、prompter和downloader必须设置
     */
    public static class Builder<T> {

        private final Activity activity;
        private final String url;
        private boolean showError;
        private VersionFetcher<T> fetcher;
        private VersionConverter<T> converter;
        private UpdatePrompter prompter;
        private ApkDownloader downloader;
        private DownloadListener downloadListener;
        private RestartHandler restartHandler;
        private OnUpdateResultListener resultListener;

        /**
         * @param url 版本信息的请求地址
         */
        public Builder(@NonNull Activity activity, @NonNull String url) {
            this.activity = activity;
            this.url = url;
        }

        public Builder<T> fetcher(VersionFetcher<T> fetcher) {
            this.fetcher = fetcher;
            return this;
        }

        /**
         * @param showError 是否用提示显示"已是最新版本"和错误信息
         */
        public Builder<T> showError(boolean showError) {
            this.showError = showError;
            return this;
        }

        public Builder<T> converter(VersionConverter<T> converter) {
            this.converter = converter;
            return this;
        }

        public Builder<T> prompter(UpdatePrompter prompter) {
            this.prompter = prompter;
            return this;
        }

        public Builder<T> downloader(ApkDownloader downloader) {
            this.downloader = downloader;
            return this;
        }

        public Builder<T> downloadListener(DownloadListener downloadListener) {
            this.downloadListener = downloadListener;
            return this;
        }

        public Builder<T> restartHandler(RestartHandler restartHandler) {
            this.restartHandler = restartHandler;
            return this;
        }

        public Builder<T> resultListener(OnUpdateResultListener resultListener) {
            this.resultListener = resultListener;
            return this;
        }

        /**
         * 开始检查更新
         */
        public void start() {
            if (fetcher == null || converter == null || prompter == null || downloader == null) {
                throw new IllegalStateException("fetcher, converter, prompter and downloader must be set");
            }
            new AppUpdater<>(this).check();
        }
    }
}
