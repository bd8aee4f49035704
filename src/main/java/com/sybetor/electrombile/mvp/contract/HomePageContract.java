package com.sybetor.electrombile.mvp.contract;

/**
 * The v2 home screen as its lower menu (HomePageDownFragment) sees it.
 */
public interface HomePageContract {

    interface HomePageView {

        boolean isLoggedIn();

        /** Tells the user to log in first. */
        void showLoginTip();

        /** Tells the user the entry is not available yet. */
        void showComingSoon();

        /** The menu's "up" button: back to the upper part of the home screen. */
        void onUpClicked();
    }
}
