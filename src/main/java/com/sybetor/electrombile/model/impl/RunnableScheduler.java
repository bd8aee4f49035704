/*
 * Runs Runnables and tasks on RxJava schedulers and hands each resulting Disposable straight to
 * the caller's Callback, so the caller can cancel the work before it runs. scheduleTask and
 * scheduleDelayed wait for a delay and then run on either the main thread or a new thread. execute
 * computes a task's value on the io scheduler and delivers the result or error on the main thread.
 * runTask and postTask run a Runnable once through a single immediate interval tick. Errors in the
 * Runnable paths are printed by StackTracePrinter rather than passed back to the caller.
 */
package com.sybetor.electrombile.model.impl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import android.support.annotation.NonNull;

import com.sybetor.electrombile.model.callback.Callback;
import com.sybetor.electrombile.model.contract.ScheduledTaskContract;

import java.util.concurrent.TimeUnit;

public final class RunnableScheduler implements ScheduledTaskContract<Disposable> {

    @Override
    public void scheduleDelayed(long delay, @NonNull TimeUnit unit, final boolean onMain,
                                @NonNull final Runnable runnable, @NonNull Callback<Disposable> callback) {
        // The Disposable is delivered synchronously, before the delay has passed, so disposing it
        // cancels the pending run.
        callback.onResult(scheduleRunnable(delay, unit, onMain, runnable));
    }

    @Override
    public void scheduleTask(long delayInMs, final boolean onMain,
                             @NonNull final Runnable runnable, @NonNull Callback<Disposable> callback) {
        // Shorthand in milliseconds; for example, scheduleTask(500, true, r, cb) runs r on the
        // main thread about 500 ms later.
        scheduleDelayed(delayInMs, TimeUnit.MILLISECONDS, onMain, runnable, callback);
    }

    @Override
    public <R> void execute(@NonNull final TaskCallback<R> task, @NonNull Callback<Disposable> callback) {
        // ValueExtractor computes the task's value on an io thread, and then ResultConsumer or
        // ErrorConsumer receives the outcome on the main thread.
        Disposable disposable = Observable.just(task)
                .map(ValueExtractor.getInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResultConsumer.of(task), ErrorConsumer.of(task));
        callback.onResult(disposable);
    }

    @Override
    public void runTask(@NonNull final Runnable runnable, @NonNull Callback<Disposable> callback) throws Exception {
        // A zero-delay interval limited to one tick emits a single 0L right after subscription, on
        // interval's default computation scheduler; the subscribeOn(io) below does not move that
        // timer.
        Observable<Object> delay = Observable
                .interval(0, 0, TimeUnit.MICROSECONDS)
                .take(1)
                .map(RunnableFunction.of(runnable));
        Disposable subscription = delay
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Functions.emptyConsumer(), StackTracePrinter.getInstance());
        callback.onResult(subscription);
    }

    @Override
    public void postTask(@NonNull Runnable runnable, @NonNull Callback<Disposable> callback) {
        try {
            runTask(runnable, callback);
        } catch (Exception e) {
            // If runTask throws, the stack trace is printed and the callback never receives a
            // Disposable.
            e.printStackTrace();
        }
    }

    @NonNull
    private Disposable scheduleRunnable(final long delay, @NonNull final TimeUnit unit, final boolean basedOnMain,
                                        @NonNull final Runnable runnable) {
        // The period of 0 does not matter, because take(1) stops after the first tick.
        // ignoreElements turns that tick into a plain completion, and the RunnableAction runs on
        // completion after observeOn has moved to the chosen thread.
        return Observable
                .interval(delay, 0, unit)
                .take(1)
                .ignoreElements()
                .observeOn(basedOnMain ? AndroidSchedulers.mainThread() : Schedulers.newThread())
                .subscribe(RunnableAction.of(runnable), StackTracePrinter.getInstance());
    }

    /**
     * Runs the Runnable synchronously and returns the given value unchanged, which lets it act as
     * the body of a map step over interval ticks.
     */
    static Long runAndReturn(@NonNull Runnable runnable, Long dummy) throws Exception {
        runnable.run();
        return dummy;
    }


}
