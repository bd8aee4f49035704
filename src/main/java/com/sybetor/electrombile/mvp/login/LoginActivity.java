/*
 * Login screen that collects a user name and password, checks storage permission and non-empty
 * input, and then hands the credentials to the presenter, which answers through the LoginView
 * callbacks. The component returned by createComponent injects the presenter, and each call casts
 * it to LoginContract.LoginPresenter. Results from the register flow (request code 10) and the
 * reset-password flow (code 11) come back through onActivityResult. They either start a login
 * directly or refill the fields. Permission outcomes return through the permission callbacks, and
 * once a request round finishes with storage granted, an update check runs.
 */
package com.sybetor.electrombile.mvp.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.OnKeyboardListener;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.bean.LoginInfo;
import com.sybetor.electrombile.h.callback.ResultCallback;
import com.sybetor.electrombile.model.location.CacheManager;
import com.sybetor.electrombile.mvp.base.BaseActivity;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.register.RegisterActivity;
import com.sybetor.electrombile.mvp.resetpwd.ResetPwdActivity;
import com.sybetor.electrombile.mvp.sendauthcode.SendAuthCodeActivity;
import com.sybetor.electrombile.mvp.splash.SplashActivity;
import com.sybetor.electrombile.mvp.validate.ValidateActivity;
import com.sybetor.electrombile.update.AppUpdateChecker;
import com.sybetor.electrombile.widget.AppDialogs;
import com.sybetor.library.kit.AppPackageInfo;
import com.sybetor.library.kit.Keyboard;
import com.sybetor.library.router.Router;
import com.sybetor.library.rxbinding2.AbstractRxTextWatcher;
import com.sybetor.library.rxbinding2.RxBindingWrapper;
import com.sybetor.library.rxpermissions2.rxpermissions.PermissionSimpleCallback;
import com.sybetor.library.rxpermissions2.rxpermissions.RequestPermissionCallback;
import com.sybetor.library.rxpermissions2.rxpermissions.RxPermissionsWrapper;
import com.sybetor.library.utils.StringUtils;
import com.sybetor.widget.util.ToastUtils;

public class LoginActivity extends BaseActivity implements OnKeyboardListener, ResultCallback, LoginContract.LoginView, PermissionSimpleCallback, RequestPermissionCallback {

    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.tl_user_name)
    TextInputLayout mTlUserName;
    @BindView(R.id.tl_user_pwd)
    TextInputLayout mTlUserPwd;
    @BindView(R.id.bt_login)
    Button mBtLogin;
    /**
     * Assigned by initEditTexts from the inner EditTexts of the bound layouts, so both stay null
     * until initWidget has run.
     */
    private EditText mEtUserName;
    private EditText mEtUserPwd;

    /**
     * Opens this screen from any activity through the router, with no extras and no request code.
     */
    public static void start(@NonNull Activity activity) {
        Router.newInstance().from(activity).to(LoginActivity.class).launch();
    }

    /**
     * Registers this activity as the keyboard listener so that onKeyboardChange can hide the logo
     * while typing.
     */
    @Override
    protected OnKeyboardListener getKeyboardListener() {
        return this;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_login_v2;
    }

    /**
     * Returns a newly built component on each call; its binder methods inject the presenter into
     * this activity and the view into the presenter.
     */
    @Override
    protected BaseContract.PresenterViewBinder getContract() {
        return createComponent();
    }

    /**
     * Builds the component around a LoginModule holding this activity as the view; build throws
     * IllegalStateException if no module was set.
     */
    protected LoginContract.LoginComponent createComponent() {
        return LoginComponentImpl
                .builder()
                .setLoginModule(new LoginContract.LoginModule(LoginActivity.this))
                .build();
    }

    /**
     * The order matters: the EditText fields must be taken from their layouts before the text
     * watchers are attached to them.
     */
    @Override
    public void initWidget() {
        initEditTexts();
        addTextWatchers();
    }

    @OnClick(R.id.bt_login)
    public void onMBtLoginClicked() {
        // Both values are trimmed, so input made only of spaces counts as empty in validateInput.
        final String userName = mEtUserName.getText().toString().trim();
        final String pwd = mEtUserPwd.getText().toString().trim();

        // Permission is checked first. If storage is not granted, a request starts and this tap is
        // dropped, so the user must tap again. Because && short-circuits, input errors are not
        // shown in that case.
        if (checkStoragePermission() && validateInput(userName, pwd)) {
            //隐藏键盘
            Keyboard.hideSoftInput(this);
            ((LoginContract.LoginPresenter) presenter).loginWithPlainPassword(userName, pwd);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are acted on; any other result code goes straight to the
        // superclass.
        if (Activity.RESULT_OK == resultCode) {
            // 10 is the code given to RegisterActivity.start. The returned info already holds
            // the encrypted password, so it goes to requestLogin and not loginWithPlainPassword.
            if (10 == requestCode) {
                //将首次登陆标识设置为true
                CacheManager.saveFirstLogin(true);
                // When the LoginInfo is null no login is attempted, although the first-login flag
                // has already been saved above.
                final LoginInfo loginInfo = ValidateActivity.getLoginInfo(data);
                if (null != loginInfo) {
                    ((LoginContract.LoginPresenter) presenter).requestLogin(loginInfo.username, loginInfo.getEncryptPwd());
                }
            } else if (11 == requestCode) {
                // Code 11 is the one passed to SendAuthCodeActivity in onMTvResetClicked. The
                // returned account and new password prefill the form instead of logging in.
                String userName = ResetPwdActivity.getUserNameExtra(data);
                String newPwd = ResetPwdActivity.getNewPasswordExtra(data);
                if (StringUtils.isNonNull(userName)) {
                    mEtUserName.setText(userName);
                    mEtUserPwd.setText(newPwd);

                    mEtUserPwd.requestFocus();
                    mEtUserPwd.findFocus();

                    // Puts the cursor after the last character of the refilled password; for
                    // example, after position 6 for a six-character password.
                    if (StringUtils.isNonNull(newPwd)) {
                        mEtUserPwd.setSelection(newPwd.length());
                    }
                }
            }
        }
        // The superclass is called for every result, including the codes handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.tv_register)
    public void onMTvRegisterClicked() {
        // Started for a result with code 10, which onActivityResult handles.
        RegisterActivity.start(this, 10);
    }

    @OnClick(R.id.tv_reset)
    public void onMTvResetClicked() {
        // Passes the current trimmed user name on so the reset flow can prefill it; the result
        // comes back with code 11.
        SendAuthCodeActivity.start(
                this,
                mEtUserName.getText().toString().trim(),
                11);
    }

    /**
     * Starts whatever Intent is delivered, unchanged.
     */
    @Override
    public void deliverIntent(@NonNull Intent intent) {
        startActivity(intent);
    }

    /**
     * Only the storage permission name is recognised, and it becomes a toast; any other message is
     * ignored.
     */
    @Override
    public void deliverMessage(@NonNull String message) {
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(message)) {
            ToastUtils.show(this, getString(R.string.permission_no_write_external_storage));
        }
    }

    /**
     * Fills in the account passed in and moves focus to the password field, since that is all the
     * user still has to type.
     */
    @Override
    public void setUserName(@NonNull String userName) {
        //登录账号回填
        mEtUserName.setText(userName);
        //获取EditText的焦点
        mEtUserPwd.requestFocus();
        mEtUserPwd.findFocus();
    }

    /**
     * Back does not finish the activity here; the presenter either shows the hint or exits on a
     * second press within its window.
     */
    @Override
    public void onBackPressed() {
        ((LoginContract.LoginPresenter) presenter).exitApp();
    }

    /**
     * Clears the password before moving on, so it is not left in the field if the user comes back
     * to this screen.
     */
    @Override
    public void onLoginSuccess() {
        mEtUserPwd.setText("");
        SplashActivity.start(this);
    }

    /**
     * Requests the whole R.array.permissions set in one go; the outcome comes back to this
     * activity through the callbacks below.
     */
    @Override
    public void askPermissions() {
        //授权结果会回调RequestPermissionCallback的实例
        RxPermissionsWrapper.requestMultiPermissionSilence(this, R.array.permissions, this);
    }

    /**
     * Falls back to the login_error string when StringUtils.getNonNull rejects the given message,
     * for example a null one.
     */
    @Override
    public void showErrorMessage(String message) {
        message = StringUtils.getNonNull(message, getString(R.string.login_error)).toString();
        showMessage(message);
    }

    /**
     * Hides the logo while the soft keyboard is shown, which frees space for the form, and shows
     * it again when the keyboard closes.
     */
    @Override
    public void onKeyboardChange(boolean keyboardShown, int keyboardHeight) {
        if (keyboardShown) {
            //显示
            mIvLogo.setVisibility(View.GONE);
        } else {
            mIvLogo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks the name first and stops at the first empty field, so at most one error shows; if
     * both are empty, only the name is flagged. Returns true only when both fields hold text.
     */
    private boolean validateInput(String userName, String pwd) {
        boolean result = false;
        if (StringUtils.isEmpty(userName)) {
            mTlUserName.setError(getString(R.string.login_error_by_username_empty));
            //获取EditText的焦点
            mEtUserName.requestFocus();
        } else {
            mTlUserName.setErrorEnabled(false);
            if (StringUtils.isEmpty(pwd)) {
                mTlUserPwd.setError(getString(R.string.login_error_by_password_empty));
                //获取EditText的焦点
                mEtUserPwd.requestFocus();
            } else {
                mTlUserPwd.setErrorEnabled(false);
                result = true;
            }
        }
        return result;
    }

    /**
     * Watches both fields: any edit clears the errors shown, and the button background changes
     * style depending on whether both fields hold text.
     */
    private void addTextWatchers() {
        RxBindingWrapper.addMultiTextWatcher(new AbstractRxTextWatcher() {
            @Override
            public void afterTextChanged(boolean allFieldHasValue) {
                mBtLogin.setBackgroundResource(allFieldHasValue ? R.drawable.btn_rectangle_02c1e1_light_redius_8dp : R.drawable.btn_rectangle_02c1e1_radius_8dp_selector);
            }

            @Override
            public void onTextChanged(TextView textView, boolean hasValue) {
                if (mTlUserName.isErrorEnabled()) {
                    mTlUserName.setErrorEnabled(false);
                }
                if (mTlUserPwd.isErrorEnabled()) {
                    mTlUserPwd.setErrorEnabled(false);
                }
            }
        }, mEtUserName, mEtUserPwd);
    }

    @Override
    public void showExitHint() {
        showResMessage(R.string.click_double_to_exit_app);
    }

    /**
     * Relies on each bound TextInputLayout wrapping an EditText; the rest of the class uses these
     * fields without null checks.
     */
    private void initEditTexts() {
        mEtUserName = mTlUserName.getEditText();
        mEtUserPwd = mTlUserPwd.getEditText();
    }

    /**
     * Returns the current grant state without waiting. When the permission is missing, it starts a
     * request whose outcome arrives in onPermissionGranted or onPermissionUnGranted.
     */
    private boolean checkStoragePermission() {
        boolean grant = RxPermissionsWrapper.checkPermissionGeneral(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!grant) {
            RxPermissionsWrapper.requestPermissionGeneral(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, this);
        }
        return grant;
    }

    /**
     * Only a storage grant makes the presenter reinitialise the app components; other permissions
     * are ignored.
     */
    @Override
    public void onPermissionGranted(@NonNull String permission) {
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            ((LoginContract.LoginPresenter) presenter).onStoragePermissionGranted();
        }
    }

    /**
     * A denied storage permission opens a dialog explaining the need, with this activity as its
     * callback.
     */
    @Override
    public void onPermissionUnGranted(@NonNull String permission) {
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            AppDialogs.showPermissionRequestDialog(
                    this,
                    getString(R.string.permission_write_external_storage),
                    this);
        }
    }

    /**
     * Runs when a permission round completes. The update check, using the UPDATE_CHECK_URL
     * manifest metadata, runs only if storage is granted; otherwise a new storage request starts.
     */
    @Override
    public void onRequestPermissionCompleted() {
        if (checkStoragePermission()) {
            AppUpdateChecker.checkUpdate(this, AppPackageInfo.getCurrentAppMetaData(this, "UPDATE_CHECK_URL"), false);
        }
    }
}
