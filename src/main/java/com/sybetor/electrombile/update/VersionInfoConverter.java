package com.sybetor.electrombile.update;

import com.sybetor.common.update.UpdateInfo;
import com.sybetor.common.update.VersionConverter;

/**
 * 更新信息
 */
final class VersionInfoConverter implements VersionConverter<AppVersionInfo> {

    private int currentVersionCode;

    public VersionInfoConverter(int currentVersion) {
        this.currentVersionCode = currentVersion;
    }

    @Override
    public UpdateInfo convert(AppVersionInfo versionInfo) {
        UpdateInfo info = new UpdateInfo();
        info.changeLog = versionInfo.changeLog;
        info.versionName = versionInfo.versionCode;
        info.versionCode = Integer.parseInt(versionInfo.versionCode.replace(".", ""));
        info.downloadUrl = versionInfo.fileUrl;
        info.md5 = versionInfo.fileMd5;
        info.fileSize = versionInfo.fileSize;
        info.forceUpdate = versionInfo.isMustUpdate();
        info.hasNewVersion = info.versionCode > currentVersionCode;
        return info;
    }

}
