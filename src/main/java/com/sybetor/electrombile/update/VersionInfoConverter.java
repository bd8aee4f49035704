/*
 * Turns the server's AppVersionInfo into the updater's UpdateInfo, copying fields one to one.
 * hasNewVersion is set only when the server's dotted version is strictly newer than the installed
 * versionName passed in at construction.
 */
package com.sybetor.electrombile.update;

import com.sybetor.common.update.UpdateInfo;
import com.sybetor.common.update.VersionConverter;

/**
 * 更新信息
 */
final class VersionInfoConverter implements VersionConverter<AppVersionInfo> {

    private String currentVersionName;

    public VersionInfoConverter(String currentVersionName) {
        this.currentVersionName = currentVersionName;
    }

    /**
     * Compares dotted versions number by number ("1.10.0" is newer than "1.9.9", "2.0" than
     * "1.9.9"); a missing part counts as 0.
     */
    static int compareVersions(String a, String b) {
        // Splits on a literal dot. A part that isn't an integer makes Integer.parseInt throw
        // NumberFormatException.
        String[] left = a.trim().split("\\.");
        String[] right = b.trim().split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            // Padding with 0 makes "1.2" equal to "1.2.0".
            int l = i < left.length ? Integer.parseInt(left[i]) : 0;
            int r = i < right.length ? Integer.parseInt(right[i]) : 0;
            if (l != r) {
                return l < r ? -1 : 1;
            }
        }
        return 0;
    }

    @Override
    public UpdateInfo convert(AppVersionInfo versionInfo) {
        UpdateInfo info = new UpdateInfo();
        info.changeLog = versionInfo.changeLog;
        info.versionName = versionInfo.versionCode;
        info.downloadUrl = versionInfo.fileUrl;
        info.md5 = versionInfo.fileMd5;
        info.fileSize = versionInfo.fileSize;
        info.forceUpdate = versionInfo.isMustUpdate();
        // An equal or older server version gives false, for example "1.2.0" against "1.2".
        info.hasNewVersion = compareVersions(versionInfo.versionCode, currentVersionName) > 0;
        return info;
    }

}
