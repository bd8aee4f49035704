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
import com.sybetor.library.update.IUpdateIndicator;
import com.sybetor.library.update.OnCheckCallback;
import com.sybetor.library.update.OnIndicatorClickCallback;
import com.sybetor.library.update.UpdateError;
import com.sybetor.library.update.UpdateUtil;

/**
 * 应用更新：检查 → 转换 → 提示 → 下载 → MD5校验 → 安装
 * <p>
 * Runs on the library's update agent ({@link com.sybetor.library.update.UpdateAgent}): the
 * fetcher is its checker, the converter its parser, the prompter its prompter (the user's choice
 * comes back through this {@link UpdateAgent}), the downloader its downloader and the download
 * listener its indicator. Without a new version, or when the user ignored this apk before, the
 * check ends with 1002 or 1001. The apk is downloaded to the external cache as "&lt;md5&gt;",
 * resumed where an earlier download stopped, and renamed to "&lt;md5&gt;.apk" once its MD5
 * matches; then the installer opens and the restart handler is told whether the update was
 * forced. An apk that already verifies is installed without a download. Every outcome that does
 * not reach the installer goes to the result listener, and with showError also to a toast (1002
 * as "already newest", errors with their message).
 *
 * @param <T> 服务端版本信息的类型
 */
public final class AppUpdater<T> implements UpdateAgent {

    private final Context context;
    private final boolean showError;
    private final VersionConverter<T> converter;
    private final UpdatePrompter prompter;
    @Nullable
    private final DownloadListener downloadListener;
    @Nullable
    private final RestartHandler restartHandler;
    @Nullable
    private final OnUpdateResultListener resultListener;
    private final com.sybetor.library.update.UpdateAgent<T> agent;

    private UpdateInfo info;
    /**
     * Set by {@link DownloadController#runInBackground()}: progress is no longer passed on.
     */
    private volatile boolean background;
    private volatile boolean downloading;

    private AppUpdater(final Builder<T> builder) {
        context = builder.activity.getApplicationContext();
        showError = builder.showError;
        converter = builder.converter;
        prompter = builder.prompter;
        downloadListener = builder.downloadListener;
        restartHandler = builder.restartHandler;
        resultListener = builder.resultListener;
        agent = new com.sybetor.library.update.UpdateAgent<>(context, builder.url);
        agent.setChecker((final OnCheckCallback<T> callback, String url) -> builder.fetcher.fetch(new VersionCallback<T>() {
            @Override
            public void onVersionInfo(T versionInfo) {
                callback.onCheckCompleted(versionInfo);
            }

            @Override
            public void onError(UpdateStatus status) {
                callback.onCheckInterrupt(new UpdateError(status.code, status.message));
            }
        }, url));
        agent.setParser(this::parse);
        agent.setPrompter((callback, parsed) -> prompter.prompt(this, info));
        agent.setDownloader(builder.downloader);
        agent.setIndicator(indicator);
        agent.setOnFailureCallback(error -> fail(error));
        agent.setOnInstallCallback(isMust -> {
            if (restartHandler != null) {
                restartHandler.onRestart(isMust);
            }
        });
    }

    /**
     * The converter's {@link UpdateInfo}, kept for the prompter, as the agent's update info.
     */
    @Nullable
    private com.sybetor.library.update.UpdateInfo parse(T versionInfo) {
        info = converter.convert(versionInfo);
        if (info == null) {
            return null;
        }
        com.sybetor.library.update.UpdateInfo parsed = new com.sybetor.library.update.UpdateInfo();
        parsed.hasUpdate = info.hasNewVersion;
        parsed.isMustUpdate = info.forceUpdate;
        parsed.md5 = info.md5;
        parsed.url = info.downloadUrl;
        return parsed;
    }

    @Override
    public void update() {
        agent.onPrompterPositiveClick();
    }

    @Override
    public void ignore() {
        agent.onPrompterNegativeClick();
    }

    @Override
    public void later() {
        agent.onPrompterNeutralClick();
    }

    private final DownloadController controller = new DownloadController() {
        @Override
        public void runInBackground() {
            background = true;
        }
    };

    /**
     * Passes the agent's download events on to the download listener.
     */
    private final IUpdateIndicator indicator = new IUpdateIndicator() {
        @Override
        public void indicator(OnIndicatorClickCallback callback, boolean isMust) {
            if (downloadListener != null) {
                downloadListener.onShow(controller, isMust);
            }
        }

        @Override
        public void onDownloadStart() {
            downloading = true;
            background = false;
            if (downloadListener != null) {
                downloadListener.onStart();
            }
        }

        @Override
        public void onDownloadProgress(int progress) {
            if (downloadListener != null && !background) {
                downloadListener.onProgress(progress);
            }
        }

        @Override
        public void onDownloadInterrupt(UpdateError error) {
            // The agent reports interruptions through its failure callback.
        }

        @Override
        public void onDownloadCompleted() {
            downloading = false;
            if (downloadListener != null) {
                downloadListener.onFinish();
            }
        }
    };

    private void fail(@NonNull UpdateError error) {
        final UpdateStatus status = new UpdateStatus(error.code, error.getMessage());
        if (downloading) {
            downloading = false;
            if (downloadListener != null) {
                downloadListener.onError(status);
            }
        }
        if (error.code == 3010) {
            // A corrupt file would only be resumed into another mismatch: start over next time.
            UpdateUtil.clean(context);
        }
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
            new AppUpdater<>(this).agent.check();
        }
    }
}
