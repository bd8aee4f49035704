/*
 * Receives per-name AppOps check outcomes and, through its parent interface, the completion signal
 * after a batch check.
 */
package com.sybetor.library.rxpermissions2.rxpermissions;

public interface AppOpsCallback extends RequestPermissionCallback {

    /**
     * 允许使用该权限
     */
    void onAppOpsGranted(String permission);

    /**
     * 拒绝使用该权限
     */
    void onAppOpsRefuse(String permission);

    /**
     * 使用状态未定义
     */
    void onAppOpsUnGranted(String permission);
}
