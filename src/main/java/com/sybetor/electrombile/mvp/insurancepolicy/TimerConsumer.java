/*
 * Routes each timer emission, cast to Long, to onTimerTick of the presenter it was created for; an
 * exception thrown there goes to the subscription's error handler.
 */
package com.sybetor.electrombile.mvp.insurancepolicy;

import io.reactivex.functions.Consumer;

/**
 * 倒计时 监听回调
 */


final class TimerConsumer implements Consumer {
    private final InsurancePolicyPresenter presenter;

    private TimerConsumer(InsurancePolicyPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer of(InsurancePolicyPresenter presenter) {
        return new TimerConsumer(presenter);
    }

    @Override
    public void accept(Object obj) throws Exception {
        presenter.onTimerTick((Long) obj);
    }
}
