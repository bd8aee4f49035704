/*
 * Holds app update metadata that fastjson binds from JSON. Four fields read differently named keys
 * through @JSONField, while fileSize and fileMd5 bind by their own names. getIsMustUpdate turns
 * the integer force flag into a boolean for callers.
 */
package com.sybetor.electrombile.wrapper.update;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * APP版本信息
 *
 */

public class AppVersionInfo {
	/**
	 * 是否强制升级，0为否，1为是
	 */
	@JSONField(name = "isMust") public int isMustUpdate;
	/**
	 * 需要升级的版本号
	 */
	@JSONField(name = "verCode") public String versionCode;

	/**
	 * 新版本描述
	 */
	@JSONField(name = "changeInfo") public String changeLog;
	/**
	 * 下载路径
	 */
	@JSONField(name = "verFilePath") public String fileUrl;
	/**
	 * 下载文件大小
	 */
	public long fileSize;
	/**
	 * 新版本文件md5
	 */
	public String fileMd5;

	public boolean getIsMustUpdate() {
		// Only exactly 1 counts as forced; 0, and any other value such as 2, gives false.
		return isMustUpdate==1;
	}

	@Override public String toString() {
		// Prints fileSize in quotes like the string fields; used for readable logging.
		return "AppVersionInfo{" +
				"isMustUpdate=" + isMustUpdate +
				", versionCode='" + versionCode + '\'' +
				", changeLog='" + changeLog + '\'' +
				", fileUrl='" + fileUrl + '\'' +
				", fileSize='" + fileSize + '\'' +
				", fileMd5='" + fileMd5 + '\'' +
				'}';
	}
}
