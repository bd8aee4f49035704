package com.sybetor.electrombile.activity;

import android.support.v4.view.ViewPager;

/**
 * Marks the dot of the page shown (a disabled dot is the current one, as in the guide).
 */
class InsurancePageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final InsuranceMainActivity activity;

    InsurancePageChangeListener(InsuranceMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.dot0Image.setEnabled(position != 0);
        activity.dot1Image.setEnabled(position != 1);
    }
}
