package com.sybetor.electrombile.mvp.contract;

/**
 * The v2 check screen as its pages see it.
 */
public interface VehicleCheckContract {

    /** The host activity of the check pages: shows how the running check goes. */
    interface VehicleCheckView {
        /** Turns the checking state (running or idle) on or off. */
        void setChecking(boolean checking);

        /** Shows how many subjects passed so far. */
        void showCheckedCount(int count);

        /** Shows the subject being checked now. */
        void showCheckingSubject(String subject);

        /** Shows the progress in percent. */
        void showProgress(int percent);
    }
}
