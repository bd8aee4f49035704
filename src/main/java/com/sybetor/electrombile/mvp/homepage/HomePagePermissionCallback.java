/*
 * Calls HomePageV2Activity.checkAppVersion once a permission request reports that it has
 * completed. The private constructor makes the static create factory the only way to obtain one,
 * returned as the library's RequestPermissionCallback type.
 */
package com.sybetor.electrombile.mvp.homepage;

import com.sybetor.library.rxpermissions2.rxpermissions.RequestPermissionCallback;

final class HomePagePermissionCallback implements RequestPermissionCallback {
    private final HomePageV2Activity activity;

    private HomePagePermissionCallback(HomePageV2Activity activity) {
        this.activity = activity;
    }

    public static RequestPermissionCallback create(HomePageV2Activity activity) {
        return new HomePagePermissionCallback(activity);
    }

    @Override
    public void onRequestPermissionCompleted() {
        activity.checkAppVersion();
    }
}
