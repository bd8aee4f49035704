package com.sybetor.common.update;

/**
 * 启动安装之后回调
 */
public interface RestartHandler {

    /**
     * @param restart 是否需要重启（强制更新时为true，应用应退出以完成安装）
     */
    void onRestart(boolean restart);
}
