package com.sybetor.library.router;

import android.app.Activity;

/**
 * 路由调用者的回调
 */

public interface RouterCallback {


    /**
     * 在路由之前回调
     *
     * @param sender 请求者
     * @param target 将要到达的目的地
     */
    void onBefore(Activity sender, Class<?> target);

    /**
     * 跳转到下一个路由时回调
     *
     * @param sender 请求者
     * @param target 将要到达的目的地
     */
    void OnNext(Activity sender, Class<?> target);

    /**
     * 路由出错时回调
     *
     * @param sender    请求者
     * @param target    将要到达的目的地
     * @param throwable 错误原因
     */
    void onError(Activity sender, Class<?> target, Throwable throwable);
}
