/*
 * Template for APK downloaders. download stores the callback, URL and target file, and startTask
 * then checks the temp file, then connectivity, then calls the subclass's startDownload. Any
 * failure in that chain ends as a single onDownloadInterrupt call carrying an UpdateError.
 */
package com.sybetor.library.update;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class BaseUpdateDownloader implements IUpdateDownloader {

    protected Context mContext;
    protected String mUrl;
    protected File mTemp;
    /**
     * Length of an existing temp file, set by checkTemp; stays 0 when no file exists, and is left
     * for startDownload to read.
     */
    protected long mBytesTemp = 0;

    protected OnDownloadCallback mCallback;

    public BaseUpdateDownloader(Context context) {
        mContext = context;
    }

    @Override
    public void download(OnDownloadCallback callback, String url, File tmpFile) {
        mCallback = callback;
        mUrl = url;
        mTemp = tmpFile;
        startTask();
    }

    /**
     * FileNotFoundException must be caught before IOException, its superclass, to map to 3004
     * rather than 3005; an UpdateError from the checks passes through unchanged.
     */
    protected void startTask() {
        try {
            checkTemp();
            checkNetwork();
            startDownload();
        } catch (FileNotFoundException e) {
            mCallback.onDownloadInterrupt(new UpdateError(3004));
        } catch (IOException e) {
            mCallback.onDownloadInterrupt(new UpdateError(3005));
        } catch (UpdateError e) {
            mCallback.onDownloadInterrupt(e);
        } catch (Throwable e) {
            mCallback.onDownloadInterrupt(new UpdateError(3001));
        }
    }


    protected abstract void startDownload() throws Throwable;


    private void checkNetwork() throws UpdateError {
        if (!UpdateUtil.checkNetwork(mContext)) {
            throw new UpdateError(3006);
        }
    }

    private void checkTemp() throws UpdateError {
        if (mTemp.exists()) {
            if (!mTemp.isFile()) {
                throw new UpdateError(3004);
            } else {
                mBytesTemp = mTemp.length();
            }
        }
    }

}
