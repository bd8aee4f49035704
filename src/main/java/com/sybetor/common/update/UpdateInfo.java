/*
 * Mutable data holder for one available update: whether it exists and is forced, its version,
 * change log, download address, checksum and size in bytes.
 */
package com.sybetor.common.update;

/**
 * 更新信息（由{@link VersionConverter}从服务端的版本信息转换而来）
 */
public class UpdateInfo {
    /**
     * 是否有新版本
     */
    public boolean hasNewVersion;
    /**
     * 是否强制更新：强制更新不能忽略或稍后，安装后交给{@link RestartHandler}
     */
    public boolean forceUpdate;
    public int versionCode;
    public String versionName;
    /**
     * 更新日志
     */
    public String changeLog;
    /**
     * apk下载地址
     */
    public String downloadUrl;
    /**
     * apk的MD5，也是缓存文件名
     */
    public String md5;
    /**
     * apk大小(byte)
     */
    public long fileSize;
}
