/*
 * Stateless function that hands any Observable to BirdTcpCommandSender.asSingle and returns the
 * result; getInstance returns the one shared instance.
 */
package com.sybetor.electrombile.model.bird;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

final class ResultUnwrapper implements Function<Observable, Object> {


    private static final ResultUnwrapper INSTANCE = new ResultUnwrapper();

    private ResultUnwrapper() {
    }


    public static Function getInstance() {
        return INSTANCE;
    }


    @Override
    public Object apply(@io.reactivex.annotations.NonNull Observable resultJsonEntityObservable) {
        return BirdTcpCommandSender.asSingle(resultJsonEntityObservable);
    }


}
