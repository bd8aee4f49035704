/*
 * Success handler for the track flow. It passes the collected ContrailDetailInfo, together with
 * the weakly held callback, to TrackHelper.deliverTrack, so a callback that has already been
 * collected gets nothing.
 */
package com.sybetor.electrombile.model.location;

import io.reactivex.functions.Consumer;

import com.sybetor.electrombile.bean.ContrailDetailInfo;

import java.lang.ref.WeakReference;

final class TrackSuccessConsumer implements Consumer {

    private final WeakReference reference;

    private TrackSuccessConsumer(WeakReference reference) {
        this.reference = reference;
    }

    public static Consumer create(WeakReference reference) {
        return new TrackSuccessConsumer(reference);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void accept(Object o) throws Exception {
        TrackHelper.deliverTrack((WeakReference<TrackHelper.TrackCallback>) reference, (ContrailDetailInfo) o);
    }
}
