package com.sybetor.library.update;

/**
 * Called after UpdateUtil.install returns, not when installation finishes.
 */
public interface OnInstallCallback {

    /**
     * start install.
     *
     * @param isMust 更新类型
     */
    void onInstallStart(boolean isMust);
}
