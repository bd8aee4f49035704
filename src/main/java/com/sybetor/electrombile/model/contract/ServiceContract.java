package com.sybetor.electrombile.model.contract;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * 启动服务操作
 * <p>
 */
public interface ServiceContract {

    /**
     * 启动服务
     *
     * @param packageName 要启动的serviceInfo信息
     * @param className   要启动的serviceInfo信息
     * @param hiddenMode  隐藏模式(后台模式)启动
     */
    void startService(@NonNull Context context, @NonNull String packageName, @NonNull String className, int hiddenMode);
}
