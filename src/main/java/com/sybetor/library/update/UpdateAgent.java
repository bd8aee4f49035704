/*
 * Drives one update cycle through pluggable parts. check confirms a cache dir and connectivity,
 * then the checker's response is parsed into UpdateInfo; the agent then either downloads at once
 * (silent config) or shows the prompter, whose buttons lead to install-or-download, ignore, or
 * clean. Download events are relayed to the listener, indicator and notifier, and a finished file
 * is verified against the md5 before it is renamed and optionally installed. The agent passes
 * itself as the callback to the checker, downloader, prompter and indicator, so mUpdateInfo,
 * mTmpFile and mApkFile, set in onCheckCompleted, are shared state for every later step.
 */
package com.sybetor.library.update;

import android.content.Context;

import java.io.File;

/**
 * Description: 升级代理
 */
public class UpdateAgent<T> implements IUpdateAgent<T> {
    private Context mContext;
    /**
     * Result of the latest check, or whatever setInfo supplied; later steps read md5, url and
     * isMustUpdate from it.
     */
    private UpdateInfo mUpdateInfo;

    /**
     * Both files sit in the external cache dir and are named from the md5: for md5 "abc", the
     * download goes to "abc" and is renamed to "abc.apk" once verified.
     */
    private File mTmpFile;
    private File mApkFile;
    private String mUrl;
    private UpdateConfig mConfig;

    private IUpdateParser<T> mParser;
    private IUpdateChecker<T> mChecker;
    private IUpdateDownloader mDownloader;
    private IUpdateIndicator mIndicator;
    private IUpdateNotifier mNotifier;
    private IUpdatePrompter mPrompter;
    private OnDownloadCallback mOnDownloadCallback;
    private OnFailureCallback mOnFailureCallback;
    private OnInstallCallback mOnInstallCallback;


    public UpdateAgent(Context context, String url) {
        this(context, url, new UpdateConfig());
    }

    public UpdateAgent(Context context, String url, UpdateConfig config) {
        mContext = context;
        mUrl = url;
        mConfig = config;
    }


    public void setConfig(UpdateConfig config) {
        mConfig = config;
    }

    /**
     * Mutates the current config object in place, so any other holder of the same UpdateConfig
     * sees the change too.
     */
    public void setIsWifiOnly(boolean isWifiOnly) {
        mConfig.setWifiOnly(isWifiOnly);
    }

    public void setParser(IUpdateParser<T> parser) {
        mParser = parser;
    }

    public void setChecker(IUpdateChecker<T> checker) {
        mChecker = checker;
    }

    public void setDownloader(IUpdateDownloader downloader) {
        mDownloader = downloader;
    }

    public void setIndicator(IUpdateIndicator indicator) {
        mIndicator = indicator;
    }

    public void setPrompter(IUpdatePrompter prompter) {
        mPrompter = prompter;
    }


    public void setNotifier(IUpdateNotifier notifier) {
        mNotifier = notifier;
    }

    public void setOnDownloadCallback(OnDownloadCallback onDownloadCallback) {
        mOnDownloadCallback = onDownloadCallback;
    }

    public void setOnFailureCallback(OnFailureCallback onFailureCallback) {
        mOnFailureCallback = onFailureCallback;
    }

    public void setOnInstallCallback(OnInstallCallback onInstallCallback) {
        mOnInstallCallback = onInstallCallback;
    }

    public void setInfo(UpdateInfo info) {
        mUpdateInfo = info;
    }

    @Override
    public void onPrompterPositiveClick() {
        // Checked again here because setInfo can supply info that never passed through
        // onCheckCompleted.
        if (!isPlainFileName(mUpdateInfo.md5)) {
            doFailure(new UpdateError(2001));
            return;
        }
        mApkFile = new File(mContext.getExternalCacheDir(), mUpdateInfo.md5 + ".apk");
        // An apk already in the cache that verifies against the md5 is installed without
        // downloading again.
        if (UpdateUtil.verify(mApkFile, mUpdateInfo.md5)) {
            doInstall();
        } else {
            doDownload();
        }
    }

    @Override
    public void onPrompterNeutralClick() {
        UpdateUtil.clean(mContext);
    }

    @Override
    public void onPrompterNegativeClick() {
        // Hands the md5 to setIgnore; onCheckCompleted consults isIgnore with the same md5 for
        // updates that are not mandatory.
        UpdateUtil.setIgnore(mContext, mUpdateInfo.md5);
    }

    @Override
    public void onIndicatorPositiveClick() {

    }

    @Override
    public void onIndicatorNegativeClick() {

    }

    @Override
    public void onIndicatorNeutralClick() {

    }

    /**
     * 开始检测
     */
    public void check() {
        UpdateUtil.log("check");
        // A cache-dir failure stops the check before any network test and is reported as 3004.
        try {
            UpdateUtil.ensureExternalCacheDir(mContext);
        } catch (Exception e) {
            e.printStackTrace();
            doFailure(new UpdateError(3004));
            return;
        }

        // Wifi-only config requires checkWifi, otherwise checkNetwork suffices; the two failures
        // are distinguished by codes 2002 and 2003.
        if (mConfig.isWifiOnly()) {
            if (UpdateUtil.checkWifi(mContext)) {
                doCheck();
            } else {
                doFailure(new UpdateError(2002));
            }
        } else {
            if (UpdateUtil.checkNetwork(mContext)) {
                doCheck();
            } else {
                doFailure(new UpdateError(2003));
            }
        }
    }

    private void doCheck() {
        // With no checker set, check ends here and neither a callback nor a failure is reported.
        if (mChecker != null) {
            mChecker.check(this, mUrl);
        }
    }

    @Override
    public void onCheckInterrupt(UpdateError updateError) {
        doFailure(updateError);
    }

    @Override
    public void onCheckCompleted(T response) {
        // mParser is used without a null test, so it must be set before check.
        mUpdateInfo = mParser.parse(response);

        UpdateUtil.log("check finish");
        // The order of these checks sets the reported code: 2001 for no info, then 1002 for no
        // update, then 2001 for an unusable md5, then 1001 for an ignored one (a must-update is
        // never skipped).
        if (mUpdateInfo == null) {
            doFailure(new UpdateError(2001));
        } else if (!mUpdateInfo.hasUpdate) {
            doFailure(new UpdateError(1002));
        } else if (!isPlainFileName(mUpdateInfo.md5)) {
            doFailure(new UpdateError(2001));
        } else if (!mUpdateInfo.isMustUpdate && UpdateUtil.isIgnore(mContext, mUpdateInfo.md5)) {
            doFailure(new UpdateError(1001));
        } else {
            UpdateUtil.log("update md5" + mUpdateInfo.md5);
            UpdateUtil.ensureExternalCacheDir(mContext);
            UpdateUtil.setUpdate(mContext, mUpdateInfo.md5);
            // mTmpFile and mApkFile are assigned only here, so doDownload and onDownloadCompleted
            // rely on a prior successful check.
            mTmpFile = new File(mContext.getExternalCacheDir(), mUpdateInfo.md5);
            mApkFile = new File(mContext.getExternalCacheDir(), mUpdateInfo.md5 + ".apk");

            // Silent config skips the prompter and downloads right away; otherwise the user's
            // choice in the prompt decides.
            if (mConfig.isSilent()) {
                doDownload();
            } else {
                doPrompt();
            }
        }
    }

    private void doDownload() {
        // The agent passes itself, so progress and result events come back to the onDownload
        // methods below.
        mDownloader.download(this, mUpdateInfo.url, mTmpFile);
    }


    @Override
    public void onDownloadStart() {
        if (mOnDownloadCallback != null) {
            mOnDownloadCallback.onDownloadStart();
        }

        if (mIndicator != null) {
            mIndicator.onDownloadStart();
            // The indicator is shown once the download starts, receiving isMustUpdate and this
            // agent as its click target.
            mIndicator.indicator(this, mUpdateInfo.isMustUpdate);
        }

        if (mNotifier != null) {
            mNotifier.onDownloadStart();
        }
    }

    @Override
    public void onDownloadProgress(int progress) {
        if (mOnDownloadCallback != null) {
            mOnDownloadCallback.onDownloadProgress(progress);
        }

        if (mIndicator != null) {
            mIndicator.onDownloadProgress(progress);
        }

        if (mNotifier != null) {
            mNotifier.onDownloadProgress(progress);
        }
    }

    @Override
    public void onDownloadInterrupt(UpdateError updateError) {
        if (mOnDownloadCallback != null) {
            mOnDownloadCallback.onDownloadInterrupt(updateError);
        }

        if (mIndicator != null) {
            mIndicator.onDownloadInterrupt(updateError);
        }

        if (mNotifier != null) {
            mNotifier.onDownloadInterrupt(updateError);
        }

        // Listeners hear of the interruption first; doFailure then applies the silent or
        // non-silent reporting rules.
        doFailure(updateError);
    }

    @Override
    public void onDownloadCompleted() {
        if (mOnDownloadCallback != null) {
            mOnDownloadCallback.onDownloadCompleted();
        }

        if (mIndicator != null) {
            mIndicator.onDownloadCompleted();
        }

        if (mNotifier != null) {
            mNotifier.onDownloadCompleted();
        }

        // Verification runs only after all listeners have been told of completion. On a match, the
        // temp file becomes the .apk and is installed only with autoInstall on; a mismatch goes
        // straight to the failure callback with 3010, bypassing doFailure and its clean step.
        if (UpdateUtil.verify(mTmpFile, mUpdateInfo.md5)) {
            mTmpFile.renameTo(mApkFile);
            if (mConfig.isAutoInstall()) {
                doInstall();
            }
        } else {
            if (mOnFailureCallback != null) {
                mOnFailureCallback.onFailure(new UpdateError(3010));
            }
        }
    }


    private void doPrompt() {
        // mPrompter is used without a null test, so it must be set whenever the config is not
        // silent.
        mPrompter.prompt(this, mUpdateInfo);
    }

    private void doInstall() {
        // The install callback runs after the install call and receives isMustUpdate.
        UpdateUtil.install(mContext, mApkFile);

        if (mOnInstallCallback != null) {
            mOnInstallCallback.onInstallStart(mUpdateInfo.isMustUpdate);
        }
    }

    private static boolean isPlainFileName(String name) {
        // Accepts only a bare name with no path parts: "abc" passes, while "a/b" fails because new
        // File("a/b").getName() is "b"; "." and ".." are rejected outright.
        return name != null && !name.isEmpty() && !".".equals(name) && !"..".equals(name)
                && name.equals(new File(name).getName());
    }

    private void doFailure(UpdateError error) {
        // In silent mode the failure is reported and the cache cleaned only when error.isError()
        // is true, so other codes pass unnoticed; in non-silent mode every code is reported and
        // cleaned.
        if (mConfig.isSilent()) {
            if (error.isError()) {
                if (mOnFailureCallback != null) {
                    mOnFailureCallback.onFailure(error);
                }
                UpdateUtil.clean(mContext);
            }
        } else {
            if (mOnFailureCallback != null) {
                mOnFailureCallback.onFailure(error);
            }
            UpdateUtil.clean(mContext);
        }
    }

}
