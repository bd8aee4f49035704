package com.sybetor.electrombile.model.contract;

import android.support.annotation.NonNull;

import com.sybetor.electrombile.model.callback.Callback;

import java.util.concurrent.TimeUnit;

/**
 * 任务调度操作
 * <p>
 */
public interface ScheduledTaskContract<T> {

    /**
     * call produces the R value. onSuccess takes an R and onFailure a Throwable, matching its two
     * outcomes.
     */
    interface TaskCallback<R> {

        void onSuccess(R returnValue);

        void onFailure(Throwable throwable);

        R call();
    }

    /**
     * Both outcome hooks are left empty, so subclasses only need to implement call and override
     * the hooks they need.
     */
    abstract class SimpleTaskCallback<R> implements TaskCallback<R> {
        @Override
        public void onSuccess(R returnValue) {
        }

        @Override
        public void onFailure(Throwable throwable) {
        }

    }

    /**
     * 延迟任务
     *
     * @param timeout  超时时间
     * @param timeUnit 时间单位
     * @param postUI   任务执行结果是否在UI线程回调
     * @param task     任务
     * @param callback 延迟任务结果接收回调
     */
    void scheduleDelayed(long timeout, @NonNull TimeUnit timeUnit, boolean postUI, @NonNull Runnable task, @NonNull Callback<T> callback);

    /**
     * 延迟任务
     *
     * @param timeout  超时时间
     * @param postUI   任务执行结果是否在UI线程回调
     * @param task     任务
     * @param callback 延迟任务结果接收回调
     */
    void scheduleTask(long timeout, boolean postUI, @NonNull Runnable task, @NonNull Callback<T> callback);

    /**
     * 立即执行
     *
     * @param task     任务
     * @param callback 任务执行结果接收回调
     */
    void runTask(@NonNull Runnable task, @NonNull Callback<T> callback) throws Exception;

    /**
     * 立即执行
     *
     * @param task     任务
     * @param callback 任务执行结果接收回调
     */
    void postTask(@NonNull Runnable task, @NonNull Callback<T> callback);

    /**
     * 立即执行
     *
     * @param task     任务
     * @param callback 任务执行结果接收回调
     */
    <R> void execute(@NonNull TaskCallback<R> task, @NonNull Callback<T> callback);

}
