/*
 * Supplies the DisposableRegistry of RxJava Disposable objects by calling
 * CommonModule.provideDisposable. get(), provide() and provideStatic all end in provideChecked,
 * which calls the module each time with no dependencies to resolve.
 */
package com.sybetor.electrombile.di;

import com.sybetor.electrombile.model.contract.DisposableRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DisposableFactory implements Factory<DisposableRegistry<io.reactivex.disposables.Disposable>> {
    private final CommonModule module;

    public DisposableFactory(CommonModule module) {
        this.module = module;
    }

    @Override
    public DisposableRegistry<io.reactivex.disposables.Disposable> get() {
        return provideStatic(module);
    }

    public static DisposableRegistry<io.reactivex.disposables.Disposable> provideStatic(CommonModule module) {
        return provideChecked(module);
    }

    public static DisposableFactory create(CommonModule module) {
        return new DisposableFactory(module);
    }

    public static DisposableRegistry<io.reactivex.disposables.Disposable> provideChecked(CommonModule module) {
        // A null return throws a NullPointerException with this message, so consumers never
        // receive a null registry; nothing in this class caches the result.
        return Preconditions.checkNotNull(module.provideDisposable(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public DisposableRegistry<io.reactivex.disposables.Disposable> provide() {
        return provideStatic(module);
    }
}
