/*
 * A Runnable bound to one HomePagePresenterImpl that calls its resetRequesting when run; instances
 * come only from create, because the constructor is private.
 */
package com.sybetor.electrombile.mvp.homepage;

final class RunnableDelegate implements java.lang.Runnable {
    private final HomePagePresenterImpl target;

    private RunnableDelegate(HomePagePresenterImpl target) {
        this.target = target;
    }

    public static java.lang.Runnable create(HomePagePresenterImpl target) {
        return new RunnableDelegate(target);
    }

    @Override
    public void run() {
        this.target.resetRequesting();
    }
}
