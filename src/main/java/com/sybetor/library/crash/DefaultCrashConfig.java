package com.sybetor.library.crash;

/**
 * Where and how DefaultUncaughtHandler writes a crash. Subclasses override what they need.
 * The file is getFilePath()/getFileNamePrefix() + time in getDateFormat() + getFileNameSuffix().
 */
public class DefaultCrashConfig {

    public String getDateFormat() {
        return "yyyy-MM-dd_HH-mm-ss";
    }

    public String getFileNamePrefix() {
        return "crash_";
    }

    public String getFileNameSuffix() {
        return ".log";
    }

    /**
     * Directory of the crash files; null means a "crash" directory in the app's files directory.
     */
    public String getFilePath() {
        return null;
    }

    /**
     * Whether the crash is written to a file at all.
     */
    public boolean getReportMode() {
        return true;
    }
}
