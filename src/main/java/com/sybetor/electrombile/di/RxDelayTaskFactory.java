/*
 * Supplies ScheduledTaskContract of RxJava Disposable through CommonModule.provideRxDelayTask.
 * Every path, get(), provide() and provideStatic, reaches provideChecked and a new module call.
 * That module method constructs a RunnableScheduler each time and this class keeps nothing, so
 * each get() here returns a new one.
 */
package com.sybetor.electrombile.di;

import com.sybetor.electrombile.model.contract.ScheduledTaskContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RxDelayTaskFactory implements Factory<ScheduledTaskContract<io.reactivex.disposables.Disposable>> {
    private final CommonModule module;

    public RxDelayTaskFactory(CommonModule module) {
        this.module = module;
    }

    @Override
    public ScheduledTaskContract<io.reactivex.disposables.Disposable> get() {
        return provideStatic(module);
    }

    public static ScheduledTaskContract<io.reactivex.disposables.Disposable> provideStatic(CommonModule module) {
        return provideChecked(module);
    }

    public static RxDelayTaskFactory create(CommonModule module) {
        return new RxDelayTaskFactory(module);
    }

    public static ScheduledTaskContract<io.reactivex.disposables.Disposable> provideChecked(CommonModule module) {
        // A null from the module becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideRxDelayTask(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public ScheduledTaskContract<io.reactivex.disposables.Disposable> provide() {
        return provideStatic(module);
    }
}
