/*
 * Login screen. It validates the username and password, requires write-storage permission, and
 * hands the actual login, startup and exit decisions to a LoginPresenter. initPresenter must run
 * before initView, which calls presenter.init. Returns from registration (request code 10) trigger
 * a validation login with the returned mobile and auth code. Returns from the password flow
 * (request code 11) prefill the username and new password. Showing the soft keyboard swaps the
 * logo and register link for the "more" link, and the keyboard listener set in initImmersionBar
 * drives this swap.
 */
package com.sybetor.electrombile.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.sybetor.electrombile.AppConstants;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.app.App;
import com.sybetor.electrombile.bean.ValidateResult;
import com.sybetor.electrombile.data.preference.UserSettings;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.contract.LoginContract;
import com.sybetor.electrombile.mvp.presenter.LoginPresenter;
import com.sybetor.electrombile.ui.base.BaseActivity;
import com.sybetor.electrombile.wrapper.ActivityHelper;
import com.sybetor.electrombile.wrapper.PermissionHelper;
import com.sybetor.electrombile.wrapper.callback.CallPermissionAction;
import com.sybetor.electrombile.wrapper.callback.IntentLauncher;
import com.sybetor.electrombile.wrapper.callback.ResultHandler;
import com.sybetor.library.router.ActivityLauncher;
import com.sybetor.library.toast.ToastHelper;
import com.sybetor.library.utils.StringUtils;

public class LoginActivity extends BaseActivity implements LoginContract.View, IntentLauncher, ResultHandler,OnKeyboardListener,CallPermissionAction {
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.tl_user_name)
    TextInputLayout mTlUserName;
    @BindView(R.id.tl_user_password)
    TextInputLayout mTlUserPwd;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    /**
     * Taken from the TextInputLayouts in initView; null before it runs.
     */
    private EditText usernameEdit;
    private EditText passwordEdit;

    private LoginContract.Presenter presenter;

    /**
     * Starts the screen without expecting a result.
     */
    public static void start(@NonNull Activity activity) {
        ActivityLauncher.getInstance().from(activity).to(LoginActivity.class).launch();
    }

    @Override
    public void initPresenter() {
        // initView calls presenter.init, so this must run first.
        presenter = new LoginPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        usernameEdit = mTlUserName.getEditText();
        passwordEdit = mTlUserPwd.getEditText();
        presenter.init();
        // Asks for every permission in REQUIRED_PERMISSION at once; the callbacks below act only
        // on WRITE_EXTERNAL_STORAGE.
        PermissionHelper.requestPermissions(this, AppConstants.REQUIRED_PERMISSION, this);

    }

    @Nullable
    @Override
    protected BaseContract.BaseView createPresenter() {
        return this;
    }

    @Override
    public void launchIntent(@NonNull Intent intent) {
        startActivity(intent);
    }

    @Override
    public void fillUsername(String username) {
        usernameEdit.setText(username);
        // After the username is filled in, focus moves to the password field so the user types
        // there next.
        passwordEdit.requestFocus();
        passwordEdit.findFocus();
    }

    @Override
    public void exitApp() {
        App.getInstance().exit();
    }

    @Override
    public void onLogoutSuccess() {
        passwordEdit.setText("");
        SplashActivity.start(this);
    }


    @Override
    public void onStoragePermissionCheck() {
        // checkStoragePermission already requests the permission when it is missing, so the app
        // restarts only if the permission is held.
        if (checkStoragePermission()) {
            ActivityHelper.restartApp(this,false);
        }
    }

    @Override
    public void showError(String message) {
        // Falls back to the generic login error text when message has no usable value.
        showMessage(StringUtils.valueOrDefault(message, getString(R.string.login_error)).toString());
    }

    @Override
    public void showExitHint() {
        showToast(R.string.click_double_to_exit_app);
    }

    @Override
    public void onPresenterStart() {
        presenter.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results are handled; super still receives every result.
        if (RESULT_OK == resultCode) {
            // returned from registration
            if (10 == requestCode) {
                // The user is marked logged in before the validation login starts, and the login
                // runs only if data holds a ValidateResult.
                UserSettings.setLoggedIn(true);
                ValidateResult result = ValidateActivity.getResult(data);
                if (result != null) {
                    presenter.loginWithValidation(result.mobile, result.getAuthCode());
                }
            // returned from password reset
            } else if (11 == requestCode) {
                String username = ResetPwdActivity.getUserName(data);
                String newPwd = ResetPwdActivity.getNewPwd(data);
                // Without a username nothing is filled, even if a new password came back.
                if (StringUtils.isNotEmpty(username)) {
                    usernameEdit.setText(username);
                    passwordEdit.setText(newPwd);
                    passwordEdit.requestFocus();
                    passwordEdit.findFocus();
                    if (StringUtils.isNotEmpty(newPwd)) {
                        // Puts the cursor after the last character, for example at index 3 for
                        // "abc".
                        passwordEdit.setSelection(newPwd.length());
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back press never closes this screen by itself; the presenter
        // decides, for example through showExitHint or exitApp.
        presenter.onExitRequest();
    }

    @OnClick(R.id.bt_login)
    public void onMBtLoginClicked() {
        // Both values are trimmed, so input that is only spaces counts as empty in validateInput.
        String username = usernameEdit.getText().toString().trim(), upwd = passwordEdit.getText().toString().trim();
        // Permission is checked before validation; without it a request is started and this click
        // goes no further.
        if (checkStoragePermission()) {
            if (validateInput(username, upwd)) {
                presenter.login(username, upwd);
            }
        }
    }

    /**
     * Checks the username first and shows only one error at a time. While the username is empty
     * the password is not checked, and its error state stays as it was.
     */
    private boolean validateInput(String username, String upwd) {
        boolean result = false;
        if (StringUtils.isEmpty(username)) {
            mTlUserName.setError(getString(R.string.login_error_by_username_empty));
            usernameEdit.requestFocus();
        } else {
            mTlUserName.setErrorEnabled(false);
            if (StringUtils.isEmpty(upwd)) {
                mTlUserPwd.setError(getString(R.string.login_error_by_password_empty));
                passwordEdit.requestFocus();
            } else {
                mTlUserPwd.setErrorEnabled(false);
                result = true;
            }
        }
        return result;
    }

    @OnClick(R.id.tv_register)
    public void onMTvRegisterClicked() {
        // Request code 10 selects the registration branch in onActivityResult.
        RegisterActivity.startForResult(this, 10);
    }

    @OnClick(R.id.tv_more)
    public void onMTvMoreClicked() {
        // Passes the current trimmed username; request code 11 selects the password-reset branch
        // in onActivityResult.
        SendAuthCodeActivity.startForResult(this, usernameEdit.getText().toString().trim(), 11);
    }

    @Override
    protected int getTitleBarId() {
        return R.id.mContainer;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The presenter is initialised again each time this activity is reused with a new intent.
        presenter.init();
        super.onNewIntent(intent);
    }

    /**
     * Returns the current state; a request is sent only when the permission is missing, and its
     * outcome comes later through the callbacks.
     */
    private boolean checkStoragePermission() {
        final boolean hasWriteStorageP = PermissionHelper.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!hasWriteStorageP) {
            PermissionHelper.requestPermission(this, this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return hasWriteStorageP;
    }


    @Override
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(android.R.color.white)
                .navigationBarColor(R.color.third_black)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .setOnKeyboardListener(this)
                .init();
    }

    @Override
    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
        // The "more" link is visible only while the keyboard is up, and the logo and register link
        // only while it is down.
        if (isPopup){
            mTvMore.setVisibility(View.VISIBLE);
            mIvLogo.setVisibility(View.GONE);
            mTvRegister.setVisibility(View.GONE);
        }else {
            mTvMore.setVisibility(View.GONE);
            mIvLogo.setVisibility(View.VISIBLE);
            mTvRegister.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onPermissionDenied(@NonNull String permission) {
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            ToastHelper.showToast(this, getString(R.string.permission_no_write_external_storage));
        }
    }

    @Override
    public void showPermissionRationale(@NonNull String permission) {
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            PermissionHelper.showRationaleDialog(this, getString(R.string.permission_write_external_storage), this);
        }
    }

    @Override
    public void showPermissionRationaleRetry(@NonNull String permission) {
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            PermissionHelper.showRationaleDialog(this, getString(R.string.permission_write_external_storage), this);
        }
    }

    @Override
    public void onPermissionGranted(@NonNull String permission) {
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            // Only a storage grant reaches the presenter; grants of other requested permissions
            // are ignored here.
            presenter.onStoragePermissionGranted();
        }
    }
}
