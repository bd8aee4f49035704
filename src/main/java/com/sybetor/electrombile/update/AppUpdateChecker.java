/*
 * Public entry point for the update flow. It builds an AppUpdater.Builder wired with this
 * package's version fetcher, converter, prompt dialog, APK downloader and progress dialog, then
 * starts it. An optional UpdateCallback receives results translated from UpdateStatus codes. If
 * the builder can't be created, nothing starts and the callback gets a 2001 error. loadAppIcon is
 * shared with both dialogs so they can show the app icon.
 */
package com.sybetor.electrombile.update;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sybetor.common.update.AppUpdater;
import com.sybetor.common.update.OnUpdateResultListener;
import com.sybetor.common.update.RestartHandler;
import com.sybetor.common.update.UpdateStatus;

/**
 * 自动升级处理类
 */
public class AppUpdateChecker {
    /**
     * 校验更新
     *
     * @param activity  页面
     * @param url       请求地址
     * @param showError 是否展示错误信息
     */
    public static void checkUpdate(@NonNull Activity activity, @NonNull String url, boolean showError) {
        // Passing a null callback means results are only shown by the updater itself, depending on
        // showError.
        checkUpdate(activity, url, showError, null);
    }

    /**
     * 校验更新
     *
     * @param activity  页面
     * @param url       请求地址
     * @param showError 是否展示错误信息
     * @param callback  结果回调
     */
    public static void checkUpdate(@NonNull Activity activity, @NonNull String url,
                                   boolean showError, @Nullable final UpdateCallback callback) {
        AppUpdater.Builder<AppVersionInfo> builder = createUpdater(activity, url, showError);
        // createUpdater returns null when the package lookup or the construction threw. Without a
        // callback, that failure leaves only a printed stack trace.
        if (builder == null) {
            if (callback != null) {
                callback.onError(new UpdateStatus(2001));
            }
        } else {
            if (callback != null) {
                OnUpdateResultListener callback1 = new OnUpdateResultListener() {
                    @Override
                    public void onResult(@Nullable UpdateStatus error) {
                        if (error != null) {
                            // 1001 becomes onUpdateAccepted and 1002 becomes onNoUpdate;
                            // VersionInfoFetcher sends 1002 when the server reports no version
                            // data. Every other code goes to onError. A null status calls none of
                            // the three methods.
                            switch (error.code) {
                                case 1001:
                                    callback.onUpdateAccepted();
                                    break;
                                case 1002:
                                    callback.onNoUpdate();
                                    break;
                                default:
                                    callback.onError(error);
                                    break;
                            }
                        }
                    }
                };
                // The result listener must be set before start() for the translation above to
                // receive anything.
                builder.resultListener(callback1).start();
            } else {
                builder.start();
            }
        }
    }

    /**
     * 创建更新对象
     *
     * @param activity  页面
     * @param url       请求地址
     * @param showError 是否展示错误信息
     */
    @SuppressWarnings("unchecked")
    private static AppUpdater.Builder<AppVersionInfo> createUpdater(@NonNull final Activity activity, @NonNull String url, boolean showError) {
        AppUpdater.Builder<AppVersionInfo> builder = null;
        try {
            PackageManager manager = activity.getPackageManager();
            // The installed versionName read here is what VersionInfoConverter compares the
            // server's version string against.
            PackageInfo info = manager.getPackageInfo(activity.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            // The raw Builder type is why the unchecked warning is suppressed on this method.
            builder = new AppUpdater.Builder(activity, url)
                    .fetcher(new VersionInfoFetcher())
                    .showError(showError)
                    .converter(new VersionInfoConverter(info.versionName))
                    .prompter(new UpdateDialogPresenter(activity))
                    .downloader(new ApkDownloadTask(activity))
                    .downloadListener(new DownloadProgressDialog(activity))
                    .restartHandler(new RestartHandler() {
                        @Override
                        public void onRestart(boolean restart) {
                            // If restartPackage throws, System.exit is skipped and the process
                            // keeps running. false does nothing.
                            if (restart) {
                                try {
                                    ((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).restartPackage(activity.getPackageName());
                                    System.exit(0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder;
    }

    /**
     * 获取app的Icon
     */
    @Nullable
    static Drawable loadAppIcon(Context context) {
        // Returns null when context is null or the lookup fails, and both dialogs check for null
        // before setting the icon.
        Drawable drawable = null;
        try {
            if (context != null) {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
                drawable = applicationInfo.loadIcon(packageManager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * For each translated result, exactly one of these methods is called, as chosen by the switch
     * in checkUpdate.
     */
    public interface UpdateCallback {
        void onUpdateAccepted();

        void onNoUpdate();

        void onError(UpdateStatus error);
    }
}
