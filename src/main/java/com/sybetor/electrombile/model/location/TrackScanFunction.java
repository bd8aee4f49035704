/*
 * Singleton BiFunction for the flow's scan step. Given the previously emitted point and the next
 * valid one, TrackHelper.accumulateMileage sets the next point's mile to the distance between them
 * and returns that point.
 */
package com.sybetor.electrombile.model.location;

import io.reactivex.functions.BiFunction;

import com.sybetor.electrombile.api.entity.VehicleLocationEntity;

final class TrackScanFunction implements BiFunction {

    private static final TrackScanFunction instance;

    static {
        instance = new TrackScanFunction();
    }

    private TrackScanFunction() {
    }

    public static BiFunction getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object o, Object o2) throws Exception {
        return TrackHelper.accumulateMileage(((VehicleLocationEntity) o), (VehicleLocationEntity) o2);
    }
}
