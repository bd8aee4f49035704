/*
 * Forwards swipe-to-refresh gestures to InsuranceProductFragment.refreshProductGroups for the
 * fragment given to create.
 */
package com.sybetor.electrombile.mvp.insuranceservice;

import android.support.v4.widget.SwipeRefreshLayout;

final class InsuranceProductRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Held strongly, so the fragment stays reachable for as long as the refresh layout keeps this
     * listener.
     */
    private final InsuranceProductFragment fragment;

    private InsuranceProductRefreshListener(InsuranceProductFragment fragment) {
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(InsuranceProductFragment fragment) {
        return new InsuranceProductRefreshListener(fragment);
    }

    @Override
    public void onRefresh() {
        fragment.refreshProductGroups();
    }
}
