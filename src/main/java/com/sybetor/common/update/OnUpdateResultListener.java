/*
 * Receives the status of an update check that ended without installing anything.
 */
package com.sybetor.common.update;

import android.support.annotation.Nullable;

/**
 * 更新检查没有走到安装时的结果（见{@link UpdateStatus}的状态码）
 */
public interface OnUpdateResultListener {

    void onResult(@Nullable UpdateStatus status);
}
