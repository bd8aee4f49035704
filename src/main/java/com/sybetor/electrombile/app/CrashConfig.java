/*
 * Gives the crash library its file settings: a crash prefix, a yyyyMMddHHmmss date pattern, a .txt
 * suffix and the logs subdirectory from AppCacheManager, with report mode switched on.
 */
package com.sybetor.electrombile.app;

import com.sybetor.electrombile.media.AppCacheManager;
import com.sybetor.library.crash.DefaultCrashConfig;

public class CrashConfig extends DefaultCrashConfig {
    @Override
    public String getDateFormat() {
        return "yyyyMMddHHmmss";
    }

    @Override
    public String getFileNamePrefix() {
        return "crash";
    }

    @Override
    public String getFileNameSuffix() {
        return ".txt";
    }

    @Override
    public String getFilePath() {
        return AppCacheManager.getSubDir("/logs");
    }

    @Override
    public boolean getReportMode() {
        return true;
    }
}
