/*
 * Collects a mobile number and a password, checks them locally, and passes them to
 * RegisterPresenter. The presenter answers through navigateToValidate, which opens
 * ValidateActivity with the tag REGISTER and request code 10. When that screen returns RESULT_OK,
 * its data goes straight back to whoever started this screen with startForResult, and this screen
 * closes; Back and the login link return RESULT_CANCELED instead. ImmersionBar reports
 * soft-keyboard changes to onKeyboardChange, which swaps the logo and the login link for the
 * agreement link while the keyboard is up.
 */
package com.sybetor.electrombile.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.contract.RegisterContract;
import com.sybetor.electrombile.mvp.presenter.RegisterPresenter;
import com.sybetor.electrombile.ui.base.BaseActivity;
import com.sybetor.library.launcher.ActivityLauncher;
import com.sybetor.library.utils.PhoneUtils;
import com.sybetor.library.utils.StringUtils;

/**
 * Des : 注册Activity
 */
public class RegisterActivity extends BaseActivity implements OnKeyboardListener, RegisterContract.View2 {
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.tl_user_name)
    TextInputLayout mTlUserName;
    @BindView(R.id.tl_user_pwd)
    TextInputLayout mTlUserPwd;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.tv_more)
    TextView mTvMore;

    /**
     * Inner EditTexts of the two TextInputLayouts, fetched in initView. They stay null until then,
     * so the click handlers depend on initView having run.
     */
    private EditText usernameEdit;
    private EditText passwordEdit;

    private RegisterContract.Presenter presenter;

    public static void startForResult(@NonNull Activity activity, int requestCode) {
        ActivityLauncher.getInstance().from(activity).to(RegisterActivity.class).requestCode(requestCode).launch();
    }

    /**
     * Checks the password only after the username passes, so at most one layout shows an error and
     * focus jumps to the first bad field. Example after trimming: a username that PhoneUtils
     * accepts, with the password "12345", fails on length 5 < 6; with "123456" both errors are
     * cleared and true is returned.
     */
    private boolean validateInput(final String username, final String password) {
        boolean result = false;
        if (StringUtils.isEmpty(username)) {
            mTlUserName.setError(getString(R.string.register_error_by_username_empty));
            usernameEdit.requestFocus();
        } else if (!PhoneUtils.isMobileNumber(username)) {
            mTlUserName.setError(getString(R.string.register_error_by_mobile_phone_error));
            usernameEdit.requestFocus();
        } else {
            // Clears a username error left from an earlier attempt before the password is checked.
            mTlUserName.setErrorEnabled(false);
            if (StringUtils.isEmpty(password)) {
                mTlUserPwd.setError(getString(R.string.register_error_by_password_empty));
                passwordEdit.requestFocus();
            } else if (password.length() < 6) {
                mTlUserPwd.setError(getString(R.string.register_error_by_password_length_not_enough));
                passwordEdit.requestFocus();
            } else {
                mTlUserPwd.setErrorEnabled(false);
                result = true;
            }
        }
        return result;
    }

    @Override
    public void initPresenter() {
        this.presenter = new RegisterPresenter(this);
    }

    @Override
    public void navigateToValidate(@NonNull String mobile, @NonNull String pwd) {
        // Request code 10 must match the check in onActivityResult, or a successful validation
        // would not close this screen.
        ValidateActivity.startWithPassword(this, "REGISTER", mobile, pwd, 10);
    }

    @Override
    public void destroyPresenter() {
        presenter.onDestroy();
    }

    @Nullable
    @Override
    protected BaseContract.BaseView createPresenter() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        // Parses the agreement string resource with Html.fromHtml, so any markup in it shows as
        // styled text.
        Spanned spannedText = Html.fromHtml(getString(R.string.register_layout_agreement_agree));
        mTvMore.setText(spannedText);

        this.usernameEdit = mTlUserName.getEditText();
        this.passwordEdit = mTlUserPwd.getEditText();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return for request 10 is forwarded; a cancel or any other code leaves
        // this screen open.
        if (10 == requestCode && RESULT_OK == resultCode) {
            setResult(RESULT_OK, data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Does not call super; it sets an explicit cancel result, so a caller waiting in
        // onActivityResult sees RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
        if (isPopup) {
            mIvLogo.setVisibility(View.GONE);
            mTvLogin.setVisibility(View.GONE);
            mTvMore.setVisibility(View.VISIBLE);
        } else {
            mIvLogo.setVisibility(View.VISIBLE);
            mTvLogin.setVisibility(View.VISIBLE);
            mTvMore.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.bt_register)
    public void onMBtRegisterClicked() {
        // Trimming happens before validation, so surrounding spaces never count toward the
        // six-character minimum.
        final String username = usernameEdit.getText().toString().trim();
        final String password = passwordEdit.getText().toString().trim();
        if (validateInput(username, password)) {
            presenter.register(username, password);
        }
    }

    /**
     * 转到登录界面
     */
    @OnClick(R.id.tv_login)
    public void onMTvLoginClicked() {
        // The login link leaves this screen the same way Back does, with RESULT_CANCELED.
        onBackPressed();
    }

    /**
     * 更多协议,展开注册协议
     */
    @OnClick(R.id.tv_more)
    public void onMTvMoreClicked() {
        CommonWebViewActivity.startWithType(this, 1);
    }

    @Override
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        // The resize keyboard mode and the keyboard listener let ImmersionBar report the keyboard
        // showing and hiding to onKeyboardChange.
        immersionBar.statusBarColor(android.R.color.white)
                .navigationBarColor(R.color.third_black)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .setOnKeyboardListener(this)
                .init();
    }

    @Override
    protected int getTitleBarId() {
        return R.id.mLinearLayout;
    }
}
