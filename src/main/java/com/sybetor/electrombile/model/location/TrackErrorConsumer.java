/*
 * Error handler for the track flow. It holds the caller's callback only through a weak reference
 * and hands each Throwable to TrackHelper.deliverError, which reports only while the callback is
 * still reachable.
 */
package com.sybetor.electrombile.model.location;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

final class TrackErrorConsumer implements Consumer {

    private final WeakReference reference;

    private TrackErrorConsumer(WeakReference reference) {
        this.reference = reference;
    }

    public static Consumer create(WeakReference reference) {
        return new TrackErrorConsumer(reference);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void accept(Object o) throws Exception {
        TrackHelper.deliverError((WeakReference<TrackHelper.TrackCallback>) reference, ((Throwable) o));
    }
}
