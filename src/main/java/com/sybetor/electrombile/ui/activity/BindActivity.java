/*
 * Hosts the vehicle-binding flow as a series of fragments under one title bar, starting on the
 * serial-number input page. The camera scanner page opens once CAMERA is granted. Serial numbers
 * and scan requests go to BindPresenterImpl, and the BindView2 methods show a validate page or a
 * result page, or launch ValidateActivity for verification. A successful bind either hands over to
 * SplashActivity on a first bind, or returns RESULT_OK to the vehicle list. After a failed
 * validation, the input page is queued in pendingFragment and replayed in onResumeFragments if
 * state was saved in between.
 */
package com.sybetor.electrombile.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.bean.BindStatusInfo;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.contract.BindContract;
import com.sybetor.electrombile.mvp.presenter.BindPresenterImpl;
import com.sybetor.electrombile.ui.base.BaseFragmentActivity;
import com.sybetor.electrombile.ui.fragment.BindInputFragment;
import com.sybetor.electrombile.ui.fragment.BindResultFragment;
import com.sybetor.electrombile.ui.fragment.BindScanFragment;
import com.sybetor.electrombile.ui.fragment.BindValidateFragment;
import com.sybetor.electrombile.wrapper.PermissionHelper;
import com.sybetor.electrombile.wrapper.callback.CallPermissionAction;
import com.sybetor.electrombile.wrapper.callback.IntentLauncher;
import com.sybetor.library.app.AppUtils;
import com.sybetor.library.launcher.ActivityLauncher;
import com.sybetor.library.text.StringUtils;
import com.sybetor.widget.TitleBar;

/**
 * 设备绑定界面
 */
public class BindActivity extends BaseFragmentActivity implements BindContract.BindView2, CallPermissionAction, IntentLauncher, TitleBar.LeftViewClickListener {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    private BindValidateFragment validateFragment;
    private BindResultFragment resultFragment;
    /**
     * Input and scan pages are kept so later navigation returns to the same instances.
     */
    private BindInputFragment inputFragment;
    private BindScanFragment scanFragment;
    private BindContract.BindPresenter presenter;
    /**
     * Fragment queued by onActivityResult and consumed in onResumeFragments.
     */
    private Fragment pendingFragment;
    /**
     * Set in onSaveInstanceState and reset on every onResumeFragments.
     */
    private boolean shouldRestoreFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_bind;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.mContainer;
    }

    /**
     * 首次启动，从首页启动
     */
    public static void startFromHome(@NonNull HomePageActivity context) {
        // Marks a first bind, so a successful bind goes to SplashActivity rather than returning a
        // result.
        ActivityLauncher.create().from(context).putExtra(BindActivity.EXTRA_BOOLEAN_FIRST_BIND, true).target(BindActivity.class).start();
    }

    /**
     * 首次启动，从设置界面启动
     */
    public static void startFromSettings(@NonNull SettingsActivity context) {
        ActivityLauncher.create().from(context).putExtra(BindActivity.EXTRA_BOOLEAN_FIRST_BIND, true).target(BindActivity.class).start();
    }

    /**
     * 非首次启动，从车辆列表界面启动，绑定后返回结果
     */
    public static void startForResult(@NonNull VehicleListActivity context, int requestCode) {
        // Not a first bind: on success, RESULT_OK is set and the activity finishes, answering
        // requestCode in the vehicle list.
        ActivityLauncher.create().from(context).putExtra(BindActivity.EXTRA_BOOLEAN_FIRST_BIND, false).forResult(requestCode).target(BindActivity.class).start();
    }


    @Override
    public void initPresenter() {
        // The presenter receives this activity as its view.
        presenter = new BindPresenterImpl(this);
    }

    @Override
    @Nullable
    protected BaseContract.BaseView createPresenter() {
        // Returns the activity itself, unlike the other screens here, which return null.
        return this;
    }


    @Override
    public void initView() {
        super.initView();
        mTitleBar.setLeftIcon(R.drawable.ic_back).setTitle(R.string.title_bind_vehicle).setOnLeftViewClickListener(this);
    }

    @Override
    public void showValidateTitle() {
        // The back icon is hidden during validation and restored by showScanTitle.
        mTitleBar.setLeftViewVisible(false).setTitle(R.string.title_bind_validate);
    }

    @Override
    public void showScanTitle() {
        mTitleBar.setLeftViewVisible(true).setTitle(R.string.title_bind_vehicle);
    }

    @Override
    public int getContainerId() {
        return R.id.fl_container;
    }

    @Override
    @Nullable
    protected Fragment getRootFragment() {
        // Creates the input page and keeps it, so showInputPage and a failed validation return to
        // this instance.
        inputFragment = new BindInputFragment();
        return inputFragment;
    }


    @Override
    public void navigateToValidate(BindStatusInfo bindInfo) {
        // Request code 13 is matched in onActivityResult; the phone number and encrypted serial
        // come from the bind status passed in.
        ValidateActivity.startForResult(this, "ASSIST_BOUND", bindInfo.mobilePhone, bindInfo.encryptSerialNumber, 13);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (13 == requestCode) {
            if (RESULT_OK == resultCode) {
                onBindSuccess();
            } else {
                // Any non-OK result, including a cancel, queues the input page for the next
                // onResumeFragments.
                pendingFragment = inputFragment;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Hides any keyboard the input page opened before the window closes.
        AppUtils.KeyboardUtils.hideSoftInput(this);
        // Back cancels at every step, so a caller waiting for a result sees RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onLeftViewClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Replays the queued fragment only if state was saved since the last resume, as happens
        // when another activity covers this one; otherwise the queued fragment is dropped.
        if (shouldRestoreFragment && pendingFragment != null) {
            navigateTo(pendingFragment);
        }
        // Both are reset on each resume, so a stale fragment is not shown on a later resume.
        shouldRestoreFragment = false;
        pendingFragment = null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Fragment commits after this point throw an IllegalStateException, which is why a queued
        // switch waits for onResumeFragments.
        shouldRestoreFragment = true;
    }

    @Override
    public void bindVehicle(BindStatusInfo bindInfo) {
        presenter.bindVehicle(bindInfo);
    }

    @Override
    public void onPermissionGranted(@NonNull String permission) {
        if (StringUtils.isEquals(permission, Manifest.permission.CAMERA)) {
            // openScanner creates scanFragment before it requests CAMERA.
            navigateTo(scanFragment);
        }

    }

    @Override
    public void onPermissionRationale(@NonNull String permission) {
        // Rationale, denial and never-ask all end in the same no-camera toast, and the scanner
        // stays closed.
        if (StringUtils.isEquals(permission, Manifest.permission.CAMERA)) {
            showToast(R.string.permission_no_camera);
        }
    }

    @Override
    public void onPermissionDenied(@NonNull String permission) {
        if (StringUtils.isEquals(permission, Manifest.permission.CAMERA)) {
            showToast(R.string.permission_no_camera);
        }
    }

    @Override
    public void onPermissionNeverAsk(@NonNull String permission) {
        if (StringUtils.isEquals(permission, Manifest.permission.CAMERA)) {
            showToast(R.string.permission_no_camera);
        }
    }


    @Override
    public void launchIntent(@NonNull Intent intent) {
        startActivity(intent);
    }

    @Override
    public void onBindSuccess() {
        // A missing extra counts as a first bind, since the default is true.
        final boolean bl = getIntent().getBooleanExtra(EXTRA_BOOLEAN_FIRST_BIND, true);
        if (bl) {
            // This activity is not finished here; SplashActivity takes over the flow.
            SplashActivity.start(this);
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void openScanner() {
        // Created once, then reused on later openings.
        if (scanFragment == null) {
            scanFragment = new BindScanFragment();
        }
        if (PermissionHelper.hasPermission(this, Manifest.permission.CAMERA)) {
            navigateTo(scanFragment);
        } else {
            // Asks with the camera rationale text; the outcome comes back through the
            // CallPermissionAction methods above.
            PermissionHelper.requestWithRationale(this, getString(R.string.permission_camera), this);
        }
    }

    @Override
    public void showInputPage() {
        navigateTo(inputFragment);
    }

    @Override
    public void submitSerialNumber(String serialNumber) {
        presenter.submitSerialNumber(serialNumber);
    }


    @Override
    public void showSerialEmptyError() {
        showToast(R.string.bind_equipment_error_by_serial_number_empty);
    }

    @Override
    public void showValidatePage(BindStatusInfo bindInfo) {
        // A fresh validate page each time, carrying the bind status as a Parcelable argument.
        validateFragment = new BindValidateFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_PARCELABLE_BIND_STATUS_INFO, bindInfo);
        validateFragment.setArguments(bundle);
        navigateTo(validateFragment);
    }

    @Override
    public void showResult(boolean result, String desc) {
        // A fresh result page each time, with the outcome flag and description as arguments.
        resultFragment = new BindResultFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_BOOLEAN_RESULT, result);
        bundle.putString(EXTRA_STRING_DESC, desc);
        resultFragment.setArguments(bundle);
        navigateTo(resultFragment);
    }

    @Override
    public void startScan() {
        presenter.startScan();
    }

    /**
     * Keys for the fragment bundles built here, plus the launch extra that onBindSuccess reads.
     */
    public static final String EXTRA_PARCELABLE_BIND_STATUS_INFO = "bindStatusInfo";
    public static final String EXTRA_BOOLEAN_RESULT = "result";
    public static final String EXTRA_STRING_DESC = "desc";
    public static final String EXTRA_BOOLEAN_FIRST_BIND = "isFirstBind";
}
