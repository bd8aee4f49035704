/*
 * Startup screen that asks for READ_PHONE_STATE and then leaves for the splash or login screen as
 * MainPresenter decides. hasPresenter builds a component around this activity and a new presenter,
 * and getContract hands it to the base activity. Each permission outcome, whether checked directly
 * or reported through the PermissionSimpleCallback methods, is forwarded to the presenter, which
 * calls back into navigateToSplash or navigateToLogin.
 */
package com.sybetor.electrombile.mvp.main;

import android.Manifest;
import android.support.annotation.NonNull;

import com.sybetor.electrombile.mvp.base.BaseActivity;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.login.LoginActivity;
import com.sybetor.electrombile.mvp.splash.SplashActivity;
import com.sybetor.library.rxpermissions2.rxpermissions.PermissionSimpleCallback;
import com.sybetor.library.rxpermissions2.rxpermissions.RxPermissionsWrapper;

public class MainActivity extends BaseActivity implements MainContract.View2, PermissionSimpleCallback {

    /**
     * Each call builds a new component and, with it, a new MainPresenter.
     */
    public MainContract.MainComponent hasPresenter() {
        return MainComponentImpl
                .builder()
                .setModule(new MainContract.MainModule(this, new MainPresenter()))
                .build();
    }

    @Override
    public int getLayoutRes() {
        return 0;
    }

    @Override
    public BaseContract.PresenterViewBinder getContract() {
        return hasPresenter();
    }

    @Override
    public void initWidget() {

    }

    @Override
    public void checkPhoneStatePermission() {
        // A permission that is already granted skips the dialog. Otherwise this activity is passed
        // as the callback, so the answer arrives in onPermissionGranted or onPermissionUnGranted.
        if (RxPermissionsWrapper.checkPermissionGeneral(this, Manifest.permission.READ_PHONE_STATE)) {
            ((MainContract.Presenter) presenter).handlePermissionGranted();
        } else {
            RxPermissionsWrapper.requestPermissionGeneral(this, Manifest.permission.READ_PHONE_STATE, this);
        }
    }

    @Override
    public void navigateToSplash() {
        SplashActivity.start(this);
        // finish removes this screen from the back stack, so pressing back on the next screen does
        // not return here.
        finish();
    }

    @Override
    public void navigateToLogin() {
        LoginActivity.start(this);
        finish();
    }

    @Override
    public void onPermissionGranted(@NonNull String permission) {
        // Only READ_PHONE_STATE results are acted on, and results for any other permission are
        // ignored.
        if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
            ((MainContract.Presenter) presenter).handlePermissionGranted();
        }
    }

    @Override
    public void onPermissionUnGranted(@NonNull String permission) {
        if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
            ((MainContract.Presenter) presenter).handlePermissionDenied();
        }
    }
}
