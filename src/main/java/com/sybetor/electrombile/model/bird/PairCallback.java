/*
 * RxJava Consumer that passes each status pair, with the weak reference it was built with, to the
 * static LoginModelImpl.notifyLogout, so this subscriber never holds a strong reference itself.
 */
package com.sybetor.electrombile.model.bird;

import android.util.Pair;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

/**
 * 将状态结果转交给 LoginModelImpl 处理
 *
 */
final class PairCallback implements Consumer<Pair<Boolean, String>> {
    private final WeakReference reference;

    private PairCallback(WeakReference reference) {
        this.reference = reference;
    }

    public static Consumer<Pair<Boolean, String>> create(WeakReference reference) {
        return new PairCallback(reference);
    }

    @Override
    public void accept(Pair<Boolean, String> booleanStringPair) throws Exception {
        LoginModelImpl.notifyLogout(reference, booleanStringPair);
    }
}
