/*
 * Stateless RxJava filter used by buildUploadFlow. Its single shared instance delegates each
 * location fix to LocationUploadRepository.isLocationValid.
 */
package com.sybetor.electrombile.model.bird;

import com.baidu.location.BDLocation;

import io.reactivex.functions.Predicate;

final class LocationValidPredicate implements Predicate<BDLocation> {

    private static final LocationValidPredicate instance = new LocationValidPredicate();

    private LocationValidPredicate() {
    }

    public static Predicate<BDLocation> getInstance() {
        return instance;
    }


    @Override
    public boolean test(BDLocation bdLocation) throws Exception {
        return LocationUploadRepository.isLocationValid(bdLocation);
    }
}
