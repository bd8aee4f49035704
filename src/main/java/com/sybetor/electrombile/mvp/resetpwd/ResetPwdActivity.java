/*
 * Reset-password screen, started with a mobile number and verification code and used to collect a
 * new password twice. The two entries are checked locally, and the trimmed password is then sent
 * to the presenter together with the mobile and code from the launch intent. The presenter answers
 * through the View2 methods: success returns RESULT_OK with the user name and new password, which
 * callers read with the static getters, and failure returns RESULT_CANCELED. bindViews takes the
 * EditTexts from the bound TextInputLayouts, so those fields must already be set.
 */
package com.sybetor.electrombile.mvp.resetpwd;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.validate.ValidateActivity;
import com.sybetor.library.router.Router;
import com.sybetor.library.rxbinding2.AbstractRxTextWatcher;
import com.sybetor.library.rxbinding2.RxBindingWrapper;
import com.sybetor.library.utils.StringUtils;
import com.sybetor.widget.util.ToastUtils;

/**
 * 重置密码页面
 */
public class ResetPwdActivity extends BaseActivity implements ResetPwdContract.View2 {

    /**
     * The user name and new password keys are used in the result intent, while the mobile and code
     * keys are used in the launch intent.
     */
    private static final String EXTRA_KEY_USER_NAME = "EXTRA_KEY_USER_NAME";
    private static final String EXTRA_KEY_NEW_PWD = "EXTRA_KEY_NEW_PWD";
    private static final String EXTRA_KEY_MOBILE = "EXTRA_KEY_MOBILE";
    private static final String EXTRA_KEY_CODE = "EXTRA_KEY_CODE";


    @BindView(R.id.tl_new_pwd)
    TextInputLayout mTlNewPwd;
    @BindView(R.id.tl_new_pwd_again)
    TextInputLayout mTlNewPwdAgain;

    @BindView(R.id.bt_submit)
    Button mBtSubmit;


    private EditText newPasswordInput;
    private EditText newPasswordAgainInput;

    /**
     * Reads the data intent built by finishWithResult and returns null when the extra is absent.
     */
    @Nullable
    public static String getUserNameExtra(Intent intent) {
        return intent.getStringExtra(EXTRA_KEY_USER_NAME);
    }


    @Nullable
    public static String getNewPasswordExtra(Intent intent) {
        return intent.getStringExtra(EXTRA_KEY_NEW_PWD);
    }


    /**
     * Launches with a request code so the caller gets the result set by finishWithResult or
     * finishCancelled.
     */
    public static void start(ValidateActivity activity, String mobile,
                             String code, int requestCode) {
        Router
                .newInstance()
                .from(activity)
                .to(ResetPwdActivity.class)
                .putString(EXTRA_KEY_MOBILE, mobile)
                .putString(EXTRA_KEY_CODE, code)
                .requestCode(requestCode)
                .launch();
    }


    @OnClick(R.id.bt_submit)
    public void onMBtSubmitClicked() {
        //先验证输入内容
        final String newPassword = newPasswordInput.getText().toString().trim();
        // Both values are trimmed, so "  abc123 " counts as "abc123" and input made only of spaces
        // counts as empty.
        final String againPassword = newPasswordAgainInput.getText().toString().trim();
        boolean isContentValidated = validateInputs(newPassword, againPassword);
        if (isContentValidated) {
            // The mobile is sent as the presenter's userName argument, so it is also what comes
            // back as the user-name extra.
            String mobile = getIntent().getStringExtra(EXTRA_KEY_MOBILE);
            String code = getIntent().getStringExtra(EXTRA_KEY_CODE);
            ((ResetPwdContract.Presenter) presenter).resetPassword(newPassword, mobile, code);
        }
    }

    /**
     * 验证输入内容
     */
    private boolean validateInputs(String newPassword, String againPassword) {
        // The first field is fully checked before the second, so only one error shows at a time,
        // and the mismatch test runs only when both are at least 6 characters. For example, "abc"
        // fails the length check on the first field, while "abcdef" and "abcdeg" reach the
        // mismatch error.
        boolean isContentValidated;

        if (StringUtils.isEmpty(newPassword)) {
            mTlNewPwd.setError(getString(R.string.reset_password_error_by_new_password_empty));
            newPasswordInput.requestFocus();
            isContentValidated = false;
        } else if (newPassword.length() < 6) {
            mTlNewPwd.setError(getString(R.string.reset_password_error_by_new_password_length_not_enough));
            newPasswordInput.requestFocus();
            isContentValidated = false;
        } else {
            // Clears any stale error on the first field once it passes.
            mTlNewPwd.setErrorEnabled(false);

            if (StringUtils.isEmpty(againPassword)) {
                mTlNewPwdAgain.setError(getString(R.string.reset_password_error_by_new_password_again_empty));
                newPasswordAgainInput.requestFocus();
                isContentValidated = false;
            } else if (againPassword.length() < 6) {
                mTlNewPwdAgain.setError(getString(R.string.reset_password_error_by_new_password_again_length_not_enough));
                newPasswordAgainInput.requestFocus();
                isContentValidated = false;
            } else {
                if (!StringUtils.equals(newPassword, againPassword)) {
                    mTlNewPwdAgain.setError(getString(R.string.reset_password_error_by_password_differ));
                    // Focus is not moved here, so the cursor stays wherever it was.
                    isContentValidated = false;
                } else {
                    mTlNewPwdAgain.setErrorEnabled(false);
                    isContentValidated = true;
                }
            }

        }
        return isContentValidated;
    }


    private void bindViews() {
        newPasswordInput = mTlNewPwd.getEditText();
        newPasswordAgainInput = mTlNewPwdAgain.getEditText();
    }

    private void addTextWatchers() {
        // A single watcher covers both inputs, and isEmpty comes from the wrapper. When true the
        // button gets the light background, otherwise the selector.
        RxBindingWrapper.addMultiTextWatcher(new AbstractRxTextWatcher() {
            @Override
            public void afterTextChanged(boolean isEmpty) {
                mBtSubmit.setBackgroundResource(isEmpty ? R.drawable.btn_rectangle_02c1e1_light_redius_8dp : R.drawable.btn_rectangle_02c1e1_radius_8dp_selector);
            }

            @Override
            public void onTextChanged(TextView tv, boolean isEmpty) {
                // Any edit in either field clears both error states, so errors set by
                // validateInputs vanish as soon as the user types.
                if (mTlNewPwd.isErrorEnabled()) {
                    mTlNewPwd.setErrorEnabled(false);
                }
                if (mTlNewPwdAgain.isErrorEnabled()) {
                    mTlNewPwdAgain.setErrorEnabled(false);
                }
            }
        }, newPasswordInput, newPasswordAgainInput);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_reset_password;
    }

    @Override
    public void initWidget() {
        bindViews();
        addTextWatchers();
    }

    @Override
    protected BaseContract.PresenterViewBinder getContract() {
        return hasPresenter();
    }

    /**
     * Each call builds a new component with a new presenter and a module that holds this activity
     * as the view.
     */
    protected ResetPwdContract.ResetPwdComponent hasPresenter() {
        return DaggerResetPwdComponent.builder().module(new ResetPwdContract.ResetPwdModule(this, new ResetPwdPresenter())).build();
    }


    @Override
    public void showToast(@NonNull String message) {
        ToastUtils.show(this, message);
    }

    @Override
    public void showResetSuccess() {
        ToastUtils.show(this, getString(R.string.reset_password_success));
    }

    @Override
    public void finishCancelled() {
        // No data intent is set here, so the caller gets no extras to read.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void finishWithResult(String userName, String newPassword) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_KEY_USER_NAME, userName);
        intent.putExtra(EXTRA_KEY_NEW_PWD, newPassword);
        // These extras are the ones read back by getUserNameExtra and getNewPasswordExtra.
        setResult(RESULT_OK, intent);
        finish();
    }


}
