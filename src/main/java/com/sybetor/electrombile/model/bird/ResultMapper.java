package com.sybetor.electrombile.model.bird;

import a.a.d.g;
import a.a.n;

/**
 * Holds no state, so one shared instance serves every caller. The argument must be an n, or the
 * cast fails.
 */
final class ResultMapper implements g {

    private static final ResultMapper INSTANCE = new ResultMapper();

    private ResultMapper() {
    }

    public static g getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object throwableObservable) {
        return BirdTcpCommandSender.asSingle((n) throwableObservable);
    }
}
