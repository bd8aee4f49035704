/*
 * Forwards swipe-to-refresh gestures to UserInsuranceServiceFragment.refreshInsurance, which asks
 * the host activity to load the policies again.
 */
package com.sybetor.electrombile.mvp.insuranceservice;

import android.support.v4.widget.SwipeRefreshLayout;

final class UserInsuranceServiceRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final UserInsuranceServiceFragment fragment;

    private UserInsuranceServiceRefreshListener(UserInsuranceServiceFragment fragment) {
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(UserInsuranceServiceFragment fragment) {
        return new UserInsuranceServiceRefreshListener(fragment);
    }

    @Override
    public void onRefresh() {
        // The spinner started by the swipe stays on until showInsurancePolicies receives data.
        fragment.refreshInsurance();
    }
}
