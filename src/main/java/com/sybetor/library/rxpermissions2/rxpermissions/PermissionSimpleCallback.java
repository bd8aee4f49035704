/*
 * Receives one permission result reduced to two outcomes, where a denial and a failed request both
 * count as not granted.
 */
package com.sybetor.library.rxpermissions2.rxpermissions;

import android.support.annotation.NonNull;

public interface PermissionSimpleCallback {

    /**
     * 同意权限
     */
    void onPermissionGranted(@NonNull String permission);

    /**
     * 未获得权限(拒绝或申请出错)，需要引导用户手动设置授权或者提示不可用
     */
    void onPermissionUnGranted(@NonNull String permission);

}
