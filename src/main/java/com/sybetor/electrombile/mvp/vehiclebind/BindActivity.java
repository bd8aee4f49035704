/*
 * Hosts the device-binding flow and swaps its step fragments in one container: serial-number
 * input, QR scan, phone validation and result. Fragments call back through BindView methods such
 * as submitSerialNumber and submitBindStatus, which forward to the presenter, and the presenter
 * answers through showValidateStep, showBindResult or jumpToValidate. A boolean extra set at
 * launch decides whether success restarts at the splash screen or returns RESULT_OK to the caller.
 * isInputStep, set together with the title, decides whether back leaves the screen.
 */
package com.sybetor.electrombile.mvp.vehiclebind;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.entity.BindStatusEntity;
import com.sybetor.electrombile.h.callback.ResultCallback;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.base.BaseFragmentActivity;
import com.sybetor.electrombile.mvp.homepage.HomePageV2Activity;
import com.sybetor.electrombile.mvp.settings.SettingsActivity;
import com.sybetor.electrombile.mvp.splash.SplashActivity;
import com.sybetor.electrombile.mvp.validate.ValidateActivity;
import com.sybetor.electrombile.mvp.vehiclelist.VehicleListActivity;
import com.sybetor.electrombile.widget.AppDialogs;
import com.sybetor.electrombile.widget.TitleBarBinder;
import com.sybetor.library.kit.Keyboard;
import com.sybetor.library.router.Router;
import com.sybetor.library.rxpermissions2.rxpermissions.PermissionCallback;
import com.sybetor.library.rxpermissions2.rxpermissions.RxPermissionsWrapper;
import com.sybetor.library.utils.StringUtils;
import com.sybetor.widget.titlebar.TitleBar;

/**
 * 设备绑定相关操作、流程状态实际承载的Fragment全在此控制跳转
 *
 */
public class BindActivity
        extends BaseFragmentActivity
        implements ResultCallback, BindContract.BindView, PermissionCallback, TitleBar.OnTitleBarClickListener {

    @BindView(R.id.mTitleBar)
    TitleBar mTitleBar;

    /**
     * Launches from the home page and from settings both set EXTRA_KEY to true, so a successful
     * bind opens SplashActivity instead of returning a result.
     */
    public static void launchFromHomePage(@NonNull HomePageV2Activity activity) {
        Router.newInstance().from(activity).putBoolean("EXTRA_KEY", true).to(BindActivity.class).launch();
    }

    public static void launchFromSettings(@NonNull SettingsActivity activity) {
        Router.newInstance().from(activity).putBoolean("EXTRA_KEY", true).to(BindActivity.class).launch();
    }

    /**
     * EXTRA_KEY false makes onBindSuccess set RESULT_OK and finish, which delivers requestCode
     * back to the vehicle list.
     */
    public static void launchForResult(@NonNull VehicleListActivity activity, int requestCode) {
        Router.newInstance().from(activity).putBoolean("EXTRA_KEY", false).requestCode(requestCode).to(BindActivity.class).launch();
    }

    private BindInputFragment inputFragment;
    private BindScanFragment scanFragment;

    /**
     * Set in onSaveInstanceState and cleared in onResumeFragments; with pendingFragment it replays
     * a fragment switch that was requested after state was saved.
     */
    private boolean stateSaved;
    // fragment to show again once the state is restored
    private Fragment pendingFragment;

    /**
     * 输入单号、扫描二维码的阶段，界面是一样的
     */
    private boolean isInputStep = true;

    /**
     * 输入单号、扫描二维码的阶段
     */
    private void showBindTitle() {
        isInputStep = true;
        mTitleBar.showLeftView(true).setTitleText(R.string.title_bind_vehicle);
    }

    /**
     * 输入验证码的阶段
     */
    private void showValidateTitle() {
        isInputStep = false;
        mTitleBar.showLeftView(false).setTitleText(R.string.title_bind_validate);
    }

    @Override
    public void showAuthCodeLimit(int limit) {
        showMessage(String.format(getString(R.string.send_auth_code_limit_format), limit));
    }

    @Override
    public void deliverIntent(@NonNull Intent intent) {
        startActivity(intent);
    }

    @Override
    public void showValidateStep(BindStatusEntity bindStatus) {
        showBindTitle();
        BindValidateFragment jumpKeyFragment = new BindValidateFragment();
        Bundle bundle = new Bundle();
        // BindValidateFragment reads this status back from EXTRA_KEY when its widgets are set up.
        bundle.putParcelable("EXTRA_KEY", bindStatus);
        jumpKeyFragment.setArguments(bundle);
        showFragment(jumpKeyFragment);
    }

    @Override
    public void showBindResult(boolean isSuccess, String desc) {
        // This sets isInputStep to false, so back does nothing while the result is shown and the
        // result button is the way on.
        showValidateTitle();
        BindResultFragment bindResultFragment = new BindResultFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("EXTRA_KEY_RESULT", isSuccess);
        bundle.putString("EXTRA_KEY_DESC", desc);
        bindResultFragment.setArguments(bundle);
        showFragment(bindResultFragment);
    }

    @Override
    public void deliverMessage(@NonNull String message) {
        // Only the camera-permission message is shown; any other message is ignored.
        if (StringUtils.equals(message, "android.permission.CAMERA")) {
            showResMessage(R.string.permission_no_camera);
        }
    }

    @Override
    public void submitBindStatus(BindStatusEntity bindStatus) {
        ((BindContract.Presenter) presenter).checkBindStatus(bindStatus);
    }

    @Override
    public void submitSerialNumber(String serialNumber) {
        ((BindContract.Presenter) presenter).submitSerialNumber(serialNumber);
    }

    @Override
    protected BaseContract.PresenterViewBinder getContract() {
        return createComponent();
    }

    @Override
    public void jumpToValidate(BindStatusEntity bindStatus) {
        // Validation starts with purpose ASSIST_BOUND and request code 13, the code
        // onActivityResult checks.
        ValidateActivity.start(this, "ASSIST_BOUND", bindStatus.mobilePhone, bindStatus.encryptSerialNumber,
                13
        );
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_new_bind;
    }

    @Override
    @Nullable
    protected Fragment getRootFragment() {
        // The root fragment is kept in inputFragment so showInputStep and onActivityResult reuse
        // that instance.
        inputFragment = new BindInputFragment();
        return inputFragment;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        TitleBarBinder.bind(this, mTitleBar);
    }

    @Override
    public int getContainerId() {
        return R.id.fl_container;
    }

    protected BindContract.BindComponent createComponent() {
        return DaggerBindComponent.builder()
                .bindModule(new BindContract.BindModule(this, new BindPresenter()))
                .build();
    }

    @Override
    public void showSerialNumberEmpty() {
        showResMessage(R.string.bind_equipment_error_by_serial_number_empty);
    }

    @Override
    public void showInputStep() {
        showBindTitle();
        showFragment(inputFragment);
    }

    @Override
    public void showScanStep() {
        showBindTitle();
        // The scan fragment is created before the permission check so onPermissionGranted has an
        // instance to show once the user allows the camera.
        if (scanFragment == null) {
            scanFragment = new BindScanFragment();
        }
        if (RxPermissionsWrapper.checkPermissionGeneral(this, "android.permission.CAMERA")) {
            showFragment(scanFragment);
        } else {
            AppDialogs.showPermissionRequestDialog(this,
                    getString(R.string.permission_camera), this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request 13, RESULT_OK completes the bind; any other result queues inputFragment,
        // which onResumeFragments shows only if state was saved in the meantime and otherwise
        // drops.
        if (13 == requestCode) {
            if (RESULT_OK == resultCode) {
                onBindSuccess();
            } else {
                pendingFragment = inputFragment;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // When isInputStep is true the keyboard is hidden first and the screen finishes with
        // RESULT_CANCELED; when false, back is ignored.
        if (isInputStep) {
            Keyboard.hideSoftInput(this);//先隐藏键盘
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onLeftViewClick(View v) {
        onBackPressed();
    }

    @Override
    public void onPermissionGranted(@NonNull String permission) {
        if (StringUtils.equals(permission, "android.permission.CAMERA")) {
            showFragment(scanFragment);
        }
    }

    @Override
    public void onPermissionRefuse(@NonNull String permission) {
        if (StringUtils.equals(permission, "android.permission.CAMERA")) {
            showResMessage(R.string.permission_no_camera);
        }
    }

    @Override
    public void onPermissionUnGranted(@NonNull String permission) {
        if (StringUtils.equals(permission, "android.permission.CAMERA")) {
            showResMessage(R.string.permission_no_camera);
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Both flags are reset on every resume, so a pending fragment is shown at most once and a
        // stale request is not replayed later.
        if (stateSaved && pendingFragment != null) {
            showFragment(pendingFragment);
        }
        pendingFragment = null;
        stateSaved = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        stateSaved = true;
    }

    /**
     * 绑定设备成功之后的操作
     */
    @Override
    public void onBindSuccess() {
        // The extra defaults to true, so an intent that lacks it also routes to SplashActivity.
        if (getIntent().getBooleanExtra("EXTRA_KEY", true)) {
            SplashActivity.start(BindActivity.this);
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }
}
