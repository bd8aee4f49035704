package com.sybetor.electrombile.mvp.homepage;

/**
 * Delayed task scheduled by onRefreshRequest; when run, it calls stopRefreshing on the captured view.
 */
final class HomePageShowRunnable implements Runnable {
    private final HomePageContract.HomePageView view;

    private HomePageShowRunnable(HomePageContract.HomePageView view) {
        this.view = view;
    }

    public static Runnable create(HomePageContract.HomePageView view) {
        return new HomePageShowRunnable(view);
    }

    @Override
    public void run() {
        view.stopRefreshing();
    }
}
