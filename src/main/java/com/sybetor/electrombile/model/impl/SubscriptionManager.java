/*
 * Tracks active RxJava subscriptions in one shared instance so they can be cancelled together.
 * Disposables are held in a CompositeDisposable: remove takes one out, and clear disposes all of
 * them. A second, string-keyed map is searched and emptied along with it.
 */
package com.sybetor.electrombile.model.impl;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.support.annotation.Nullable;

import com.sybetor.electrombile.model.contract.DisposableRegistry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Singleton;

/**
 * 订阅管理器.
 */
@Singleton
public final class SubscriptionManager implements DisposableRegistry {
    private ConcurrentHashMap<String, Disposable> subscriptions;
    /**
     * CompositeDisposable.clear disposes its members but leaves the container usable; after
     * dispose, by contrast, every later add would be disposed immediately.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Disposes every tracked subscription; this shared instance stays usable for tracking again.
     */
    @Override
    public void clear() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
        disposables.clear();
    }

    /**
     * 添加订阅.
     */
    public void add(@Nullable Disposable subscription) {
        if (subscription != null) {
            // A CompositeDisposable that has itself been disposed would dispose this item at once;
            // this class only ever calls clear, which never leaves the container in that state.
            disposables.add(subscription);
        }
    }

    /**
     * Hands over to the Disposable overloads: remove removes (and disposes) the subscription and
     * add adds it.
     */
    @Override
    public void remove(Object o) {
        remove((Disposable) o);
    }

    /**
     * 移除订阅.
     */
    public void remove(@Nullable Disposable subscription) {
        if (subscription != null) {
            disposables.remove(subscription);
            if ((subscriptions != null) && subscriptions.containsValue(subscription)) {
                for (Map.Entry<String, Disposable> entry : subscriptions.entrySet()) {
                    // Entries are matched by identity, and every key that maps to this
                    // subscription is removed; ConcurrentHashMap iteration tolerates these
                    // removals.
                    if (entry.getValue() == subscription) {
                        subscriptions.remove(entry.getKey());
                    }
                }
            }
        }
    }

    @Override
    public void add(Object o) {
        // An argument that is not a Disposable throws ClassCastException; null passes the cast and
        // the overload then ignores it.
        add((Disposable) o);
    }
}
