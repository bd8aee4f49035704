/*
 * Receives a grant or a denial for one permission name at a time.
 */
package com.sybetor.library.rxpermissions2;

/**
 * 请求权限结果回调
 * 单个权限请求，结果返回
 */
public interface RxPermissionResultCallback {

    void onRequestPermissionResult(String permission, boolean isGranted);

}
