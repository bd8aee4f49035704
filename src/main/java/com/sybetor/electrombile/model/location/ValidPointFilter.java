package com.sybetor.electrombile.model.location;

import a.a.d.p;

import com.sybetor.electrombile.api.entity.VehicleLocationEntity;

/**
 * Stateless, so a single shared instance serves every track load.
 */
final class ValidPointFilter implements p {

    private static final ValidPointFilter instance;

    static {
        instance = new ValidPointFilter();
    }

    private ValidPointFilter() {
    }

    public static p getInstance() {
        return instance;
    }

    @Override
    public boolean test(Object o) throws Exception {
        // Every item is expected to be a VehicleLocationEntity; any other type fails the cast.
        return TrackHelper.isValidLocation((VehicleLocationEntity) o);
    }
}
