/*
 * Signals that a permission request has ended, with no per-permission results.
 */
package com.sybetor.library.rxpermissions2;

/**
 * 请求权限结束
 * 权权限请求结束后被调用
 */
public interface RxPermissionCompletedCallback {

    void onRequestPermissionCompleted();

}
