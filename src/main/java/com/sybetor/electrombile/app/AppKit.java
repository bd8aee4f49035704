package com.sybetor.electrombile.app;

import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.sybetor.electrombile.api.entity.UserEntity;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.library.base.IActivityLifecycle;

/**
 * 将{@link Application}的一些必要、与页面生命周期无关的功能暴露给{@link android.app.Activity}使用
 */

public interface AppKit {

    /**
     * 添加通知ID
     *
     * @param notifyId 通知ID
     */
    void addNotifyId(int notifyId);

    /**
     * 跳转到目标页面；无前台页面或未登录时启动主界面
     *
     * @param targetCls 目标Activity
     * @param data      目标数据
     */
    void navigateTo(@NonNull Class<?> targetCls, Bundle data);

    /**
     * 清空用户消息
     *
     * @param baseUrl 当前用户主键
     */
    void clearUserAlerts(String baseUrl);

    /**
     * 获取用户模型
     */
    UserVehicleContract getUserModel();

    /**
     * 取消通知
     *
     * @param notifyId 通知ID
     */
    void cancelNotification(int notifyId);

    /**
     * 获取当前用户
     */
    UserEntity getCurrentUser();

    /**
     * 获取Activity生命周期
     */
    IActivityLifecycle getActivityLifecycle();

    /**
     * 退出App，会释放一些资源
     *
     * @see #logout()
     */
    void exitApplication();

    /**
     * 退出登录，会清空登录信息，状态是未登录
     */
    void logout();

    /**
     * 启动推送信道
     */
    void initPush();

    /**
     * 获取Application的Context
     */
    Application getApplication();


    /**
     * 启动核心服务
     */
    void startCoreService();

    /**
     * 处理推送过来的消息
     */
    void handleIncomingMessage();

    /**
     * 重新初始化应用里面的一些组件
     */
    void reinitAppComponents();

}
