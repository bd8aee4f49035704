package com.sybetor.common.update;

import android.support.annotation.Nullable;

/**
 * 更新结果/错误状态
 * <ul>
 * <li>1001 该版本已被用户忽略；1002 没有新版本</li>
 * <li>2001 版本信息无效；2003 没有网络；2004 网络请求失败</li>
 * <li>3001 下载失败；3002 下载被取消；3004 下载文件无法写入；3005 下载读写错误；3006 下载时没有网络；
 * 3008 下载请求被拒绝（message为HTTP状态码）；3010 下载文件MD5校验失败</li>
 * </ul>
 * Codes below 2000 are outcomes, not errors.
 */
public class UpdateStatus {

    public final int code;
    @Nullable
    public final String message;

    public UpdateStatus(int code) {
        this(code, null);
    }

    public UpdateStatus(int code, @Nullable String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * 是否是错误（而不是"已忽略"、"无更新"这类结果）
     */
    public boolean isError() {
        return code >= 2000;
    }

    @Override
    public String toString() {
        return "UpdateStatus{code=" + code + ", message='" + message + "'}";
    }
}
