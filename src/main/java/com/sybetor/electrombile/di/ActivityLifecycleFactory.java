/*
 * Supplies the DefaultActivityLifecycle from AppModule through Dagger's Factory interface. get()
 * runs through provide() and provideActivityLifecycle into provideNonNull, which calls the module
 * and rejects a null result.
 */
package com.sybetor.electrombile.di;

import com.sybetor.library.dafault.DefaultActivityLifecycle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityLifecycleFactory implements Factory<DefaultActivityLifecycle> {
    /**
     * Module that owns the real provider method. The factory keeps no instance of its own, so each
     * get() asks the module again.
     */
    private final AppModule module;

    public ActivityLifecycleFactory(AppModule module) {
        this.module = module;
    }

    public static DefaultActivityLifecycle provideActivityLifecycle(AppModule module) {
        return provideNonNull(module);
    }

    public static ActivityLifecycleFactory create(AppModule module) {
        return new ActivityLifecycleFactory(module);
    }

    public static DefaultActivityLifecycle provideNonNull(AppModule module) {
        return Preconditions.checkNotNull(module.provideActivityLifecycle(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public DefaultActivityLifecycle provide() {
        return provideActivityLifecycle(module);
    }

    @Override
    public DefaultActivityLifecycle get() {
        return provide();
    }
}
