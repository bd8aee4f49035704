/*
 * Registry of CancelCallback instances keyed by random UUID strings, where taking an entry out
 * always runs its onCancel. register stores a callback under a new key, unregister removes and
 * cancels one key, unregisterCallback finds every key that maps to a given callback, and clear
 * cancels all entries and then empties the map. The DisposableRegistry add and remove methods cast
 * their Object argument and hand it to register and unregisterCallback.
 */
package com.sybetor.electrombile.model.impl;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sybetor.electrombile.model.callback.CancelCallback;
import com.sybetor.electrombile.model.contract.DisposableRegistry;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Singleton;

/**
 * 取消注册中心.
 */
@Singleton
public class CancelableRegistry implements DisposableRegistry {
    /**
     * Created lazily on the first register call, which is why every method checks it for null
     * first.
     */
    private ConcurrentHashMap<String, CancelCallback> cancelables;

    @Override
    public void clear() {
        if (cancelables != null) {
            // Each registered callback is cancelled before the map is emptied, so a callback
            // registered twice receives onCancel twice.
            for (CancelCallback callback : cancelables.values()) {
                callback.onCancel();
            }
            cancelables.clear();
        }
    }

    public void register(@Nullable CancelCallback callback) {
        if (callback != null) {
            if (cancelables == null) {
                cancelables = new ConcurrentHashMap<>();
            }
            // A new key is drawn on every call, so registering the same callback twice stores two
            // separate entries.
            UUID uuid = UUID.randomUUID();
            cancelables.put(uuid.toString(), callback);
        }
    }

    /**
     * Note the mapping: remove unregisters and cancels the callback, and add registers it.
     */
    @Override
    public void remove(@Nullable Object o) {
        unregisterCallback((CancelCallback) o);
    }

    public void unregister(@NonNull String flag) {
        if (cancelables != null) {
            CancelCallback callback = cancelables.remove(flag);
            if (callback != null) {
                callback.onCancel();
            }
        }
    }

    public void unregisterCallback(@Nullable CancelCallback callback) {
        // ConcurrentHashMap.containsValue rejects null
        if ((callback != null) && (cancelables != null) && cancelables.containsValue(callback)) {
            for (Map.Entry<String, CancelCallback> entry : cancelables.entrySet()) {
                if (entry.getValue() == callback) {
                    // Entries are matched by identity. The iterators of ConcurrentHashMap tolerate
                    // removal while they are iterating, so every entry for this callback is
                    // removed, and each removal triggers its own onCancel.
                    unregister(entry.getKey());
                }
            }
        }
    }

    @Override
    public void add(@Nullable Object t) {
        // An argument that is not a CancelCallback throws ClassCastException here; null passes the
        // cast and register then ignores it.
        register((CancelCallback) t);
    }
}
