/*
 * Entry screen with no title bar or layout id of its own. It hands an optional serial number from
 * the launching intent to a SplashImpl presenter, which chooses between navigateToLogin and
 * navigateToHome. The serial number is read in initView on first creation and again in onNewIntent
 * when an intent is delivered to the running activity. The presenter is created in
 * createPresenter, and both initView and loadData depend on it.
 */
package com.sybetor.electrombile.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.contract.SplashContract;
import com.sybetor.electrombile.mvp.presenter.SplashImpl;
import com.sybetor.electrombile.ui.base.BaseActivity;
import com.sybetor.library.launcher.ActivityLauncher;
import com.sybetor.library.text.StringUtils;

public class SplashActivity extends BaseActivity implements SplashContract.SplashView {


    private SplashContract.SplashPresenter presenter;


    public static void start(Activity activity) {
        ActivityLauncher.create()
                .from(activity)
                .to(SplashActivity.class)
                .launch();
    }

    /**
     * The "serialNumber" key must match the reads in initView and onNewIntent. Plain start sends
     * no extra, and the reads then get null.
     */
    public static void startWithSerialNumber(Activity activity, @NonNull final String serialNumber) {
        ActivityLauncher.create()
                .from(activity)
                .putExtra("serialNumber", serialNumber)
                .to(SplashActivity.class)
                .launch();
    }


    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Nullable
    @Override
    protected BaseContract.BaseView getPresenterView() {
        return this;
    }

    @Override
    public void createPresenter() {
        // The presenter is built with this activity as its view. initView, loadData and
        // onNewIntent all assume it exists.
        presenter = new SplashImpl(this);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {
        // getStringExtra returns null when start was used without a serial number, and that null
        // is passed straight to the presenter.
        final String serialNumber = getIntent().getStringExtra("serialNumber");
        presenter.handleSerialNumber(serialNumber);
    }

    @Override
    public void navigateToLogin() {
        LoginActivity.start(this);
    }

    @Override
    public void navigateToHome() {
        HomePageActivity.start(this);
    }

    @Override
    public void loadData() {
        // Data loading is delegated entirely to the presenter's start.
        presenter.start();
    }

    @Override
    public void onResultEmpty() {
    }

    @Override
    public void showError(String errorMsg) {
        // The error text comes from StringUtils.defaultIfEmpty, with the login_error string as the
        // default.
        showMessage(StringUtils.defaultIfEmpty(errorMsg, getString(R.string.login_error)).toString());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent is handled before super.onNewIntent and is not stored with setIntent, so
        // getIntent still returns the original launch intent.
        final String serialNumber = intent.getStringExtra("serialNumber");
        presenter.handleSerialNumber(serialNumber);
        super.onNewIntent(intent);
    }
}
