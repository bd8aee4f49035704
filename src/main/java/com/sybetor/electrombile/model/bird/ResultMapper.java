package com.sybetor.electrombile.model.bird;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

/**
 * Holds no state, so one shared instance serves every caller. The argument must be an Observable, or the
 * cast fails.
 */
final class ResultMapper implements Function {

    private static final ResultMapper INSTANCE = new ResultMapper();

    private ResultMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object throwableObservable) {
        return BirdTcpCommandSender.asSingle((Observable) throwableObservable);
    }
}
