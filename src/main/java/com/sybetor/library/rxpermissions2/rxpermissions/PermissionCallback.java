/*
 * Receives each runtime permission answer sorted three ways: granted, denied but still askable, or
 * denied with no rationale to show, which calls for sending the user to settings.
 */
package com.sybetor.library.rxpermissions2.rxpermissions;

import android.support.annotation.NonNull;

public interface PermissionCallback {

    /**
     * 同意权限
     */
    void onPermissionGranted(@NonNull String permission);

    /**
     * 拒绝权限:便于处理 shouldShowRequestPermissionRationale判断后：
     * 用户已拒绝过授权表示禁止该权限，需要引导用户手动设置授权
     */
    void onPermissionRefuse(@NonNull String permission);

    /**
     * 拒绝权限:便于处理 shouldShowRequestPermissionRationale 判断后：
     * (用户未明确拒绝过权限，仍然可以通过 request) 可以提供给用户权限须知再申请权限
     */
    void onPermissionUnGranted(@NonNull String permission);
}
