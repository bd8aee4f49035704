/*
 * Signals that a permission request or batch check has finished, with no per-permission detail.
 */
package com.sybetor.library.rxpermissions2.rxpermissions;

public interface RequestPermissionCallback {

    /**
     * 请求权限完成或请求权限已全部同意
     */
    void onRequestPermissionCompleted();
}
