/*
 * Adapts LoginModelImpl's logout-success handler to an RxJava Action, so completing a stream calls
 * onLogoutSuccess on the held instance.
 */
package com.sybetor.electrombile.model.bird;

import io.reactivex.functions.Action;

final class CompletionRunnable implements Action {
    private final LoginModelImpl action;

    private CompletionRunnable(LoginModelImpl action) {
        this.action = action;
    }

    public static Action create(LoginModelImpl action) {
        return new CompletionRunnable(action);
    }

    @Override
    public void run() throws Exception {
        action.onLogoutSuccess();
    }
}
