/*
 * Entry activity with no layout (id 0) and no title bar, which routes the user onward based on the
 * READ_PHONE_STATE permission. If the permission is already held or later granted, the presenter
 * is told and then calls navigateToSplash or navigateToLogin. If it is denied, the activity opens
 * the login screen directly. Every route starts the next screen and finishes this one.
 */
package com.sybetor.electrombile.ui.activity;

import android.Manifest;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.contract.MainContract;
import com.sybetor.electrombile.mvp.presenter.MainPresenter;
import com.sybetor.electrombile.ui.base.BaseActivity;
import com.sybetor.electrombile.wrapper.PermissionHelper;
import com.sybetor.electrombile.wrapper.callback.PhoneStatePermissionListener;

public class MainActivity extends BaseActivity implements MainContract.View, PhoneStatePermissionListener {

    private MainContract.Presenter presenter;

    @Override
    public void initPresenter() {
        presenter = new MainPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onGranted(@NonNull String permission) {
        if (android.Manifest.permission.READ_PHONE_STATE.equals(permission)) {
            presenter.onPhoneStatePermissionGranted();
        }
    }

    @Override
    public void onPresenterStart() {
        presenter.start();
    }

    @Override
    public void onDenied(@NonNull String permission) {
        if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
            //没有权限，读取不了手机状态
            LoginActivity.start(this);
            finish();
        }
    }

    @Nullable
    @Override
    protected BaseContract.BaseView createPresenter() {
        return this;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    public void initView() {
        // When already granted, the presenter continues at once without a permission request.
        if (PermissionHelper.hasPermission(this, Manifest.permission.READ_PHONE_STATE)) {
            presenter.onPhoneStatePermissionGranted();
        } else {
            PermissionHelper.requestPermissionWithListener(this, Manifest.permission.READ_PHONE_STATE, this);
        }
    }

    @Override
    public void navigateToSplash() {
        SplashActivity.start(this);
        // Finishing here removes this entry screen from the back stack.
        finish();

    }

    @Override
    public void navigateToLogin() {
        LoginActivity.start(this);
        finish();
    }
}
