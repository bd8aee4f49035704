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

    /**
     * The v2 home screen as its drawer (ui/fragment/HomePageDrawerFragment) sees it.
     */
    interface View2 {

        void openGuide();

        void openMyContrail();

        void openMyService();

        void openMyVehicle();

        void openOfflineMap();

        void openVehicleCheck();

        void openVehicleControl();

        void openVehicleLimitSpeed();

        /** The user has no vehicle yet. */
        void onNoEquipment();

        /** The entry is for the vehicle's main account only. */
        void onNotMainUser();
    }
}
