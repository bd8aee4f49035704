/*
 * Singleton BiConsumer for the track flow's collect step. For each scanned point it passes the
 * shared ContrailDetailInfo container and that point to TrackHelper.fillTrackPoint, and it keeps
 * no state of its own.
 */
package com.sybetor.electrombile.model.location;

import io.reactivex.functions.BiConsumer;

import com.sybetor.electrombile.api.entity.VehicleLocationEntity;
import com.sybetor.electrombile.bean.ContrailDetailInfo;

final class TrackCollector implements BiConsumer {

    private static final TrackCollector instance;

    static {
        instance = new TrackCollector();
    }

    private TrackCollector() {
    }

    public static BiConsumer getInstance() {
        return instance;
    }

    @Override
    public void accept(Object o, Object o2) throws Exception {
        TrackHelper.fillTrackPoint((ContrailDetailInfo) o, (VehicleLocationEntity) o2);
    }
}
