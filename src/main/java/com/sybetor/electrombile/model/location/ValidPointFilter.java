/*
 * Singleton Predicate for the flow's filter step. A point passes only when
 * TrackHelper.isValidLocation finds its blat/bLng coordinate inside China, so rejected points
 * never affect mileage.
 */
package com.sybetor.electrombile.model.location;

import io.reactivex.functions.Predicate;

import com.sybetor.electrombile.api.entity.VehicleLocationEntity;

final class ValidPointFilter implements Predicate {

    private static final ValidPointFilter instance;

    static {
        instance = new ValidPointFilter();
    }

    private ValidPointFilter() {
    }

    public static Predicate getInstance() {
        return instance;
    }

    @Override
    public boolean test(Object o) throws Exception {
        return TrackHelper.isValidLocation((VehicleLocationEntity) o);
    }
}
