/*
 * Plain holder that VersionInfoFetcher fills field by field from the server's JSON and
 * VersionInfoConverter maps onto UpdateInfo. versionCode carries a dotted version string, not a
 * number.
 */
package com.sybetor.electrombile.update;

/**
 * app版本信息
 */
final class AppVersionInfo {
    /**
     * 是否是强制升级
     */
    public int mustUpdate;
    /**
     * 版本号
     */
    public String versionCode;
    /**
     * 更新日志
     */
    public String changeLog;
    /**
     * 下载路径
     */
    public String fileUrl;
    /**
     * (byte)
     */
    public long fileSize;
    /**
     * 校验码
     */
    public String fileMd5;

    /**
     * Only the value 1 forces the update. 0 or any other value makes it optional.
     */
    public boolean isMustUpdate() {
        return mustUpdate == 1;
    }

    @Override
    public String toString() {
        // Prints the raw mustUpdate integer under the label isMustUpdate.
        return "AppVersionInfo{" +
                "isMustUpdate=" + mustUpdate +
                ", versionCode='" + versionCode + '\'' +
                ", changeLog='" + changeLog + '\'' +
                ", fileUrl='" + fileUrl + '\'' +
                ", fileSize='" + fileSize + '\'' +
                ", fileMd5='" + fileMd5 + '\'' +
                '}';
    }
}
