/*
 * Sends every click on the view it is set on to HomePageV2Activity.onNewMessageClicked, passing
 * the clicked view. The constructor is private, so instances come from the static create factory.
 */
package com.sybetor.electrombile.mvp.homepage;

import android.view.View;

final class HomePageClickListener implements View.OnClickListener {

    private final HomePageV2Activity activity;

    private HomePageClickListener(HomePageV2Activity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(HomePageV2Activity activity) {
        return new HomePageClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onNewMessageClicked(view);
    }
}
