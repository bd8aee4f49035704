/*
 * Receives the outcome of an AppOps check for one op code.
 */
package com.sybetor.library.rxpermissions2;

/**
 * 检查AndroidAppOps返回结果
 * 基于ADnroid19以上，使用AppOpsManager检查某未激活的高级权限是否被授予
 */
public interface RxAppOpsCallback {

    void onAppOpsCheckResult(int op, boolean isGranted);

}
