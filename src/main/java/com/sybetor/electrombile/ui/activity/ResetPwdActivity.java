/*
 * Lets the user type a new password twice, checks the pair locally, and sends it to
 * ResetPwdPresenter together with the mobile and code this screen was started with. The presenter
 * reports back through showSuccessToast and returnResult. returnResult finishes with RESULT_OK and
 * an Intent holding userName and newPwd, and getUserName and getNewPwd read those extras on the
 * caller's side. The title bar's back action finishes with RESULT_CANCELED.
 */
package com.sybetor.electrombile.ui.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.contract.ResetPwdContract;
import com.sybetor.electrombile.mvp.presenter.ResetPwdPresenter;
import com.sybetor.electrombile.ui.base.BaseTitleBarActivity;
import com.sybetor.library.launcher.ActivityLauncher;
import com.sybetor.library.toast.ToastUtils;
import com.sybetor.library.utils.StringUtils;

/**
 * Des : 重置账户密码并返回账户密码
 */
public class ResetPwdActivity extends BaseTitleBarActivity implements ResetPwdContract.View2 {
    @BindView(R.id.tl_new_password)
    TextInputLayout mTlNewPwd;
    @BindView(R.id.tl_new_password_again)
    TextInputLayout mTlNewPwdAgain;

    private EditText newPwdEdit;
    private EditText newPwdAgainEdit;

    private ResetPwdContract.Presenter presenter;


    /**
     * Reads the key written by returnResult; returns null if that extra is absent.
     */
    @Nullable
    public static String getUserName(Intent data) {
        return data.getStringExtra("userName");
    }

    /**
     * Stores mobile and code as extras; onViewClicked reads them back under the same keys for the
     * reset request.
     */
    public static void startForResult(ValidateActivity activity, String mobile, String code, int requestCode) {
        ActivityLauncher.getInstance()
                .from(activity)
                .to(ResetPwdActivity.class)
                .putExtra("mobile", mobile)
                .putExtra("code", code)
                .requestCode(requestCode)
                .launch();
    }

    @Nullable
    public static String getNewPwd(Intent data) {
        return data.getStringExtra("newPwd");
    }

    /**
     * Checks the first field fully before the second, and compares the two only once both are
     * non-empty and at least six characters long. Example: "abcdef" and "abcdeg" pass the length
     * checks but fail equality, which sets the mismatch error without moving focus; "abcdef" twice
     * clears both errors and returns true.
     */
    private boolean validateInput(String newPwd, String newPwdAgain) {
        boolean result = false;
        if (StringUtils.isEmpty(newPwd)) {
            mTlNewPwd.setError(getString(R.string.reset_password_error_by_new_password_empty));
            newPwdEdit.requestFocus();
        } else if (newPwd.length() < 6) {
            mTlNewPwd.setError(getString(R.string.reset_password_error_by_new_password_length_not_enough));
            newPwdEdit.requestFocus();
        } else {
            mTlNewPwd.setErrorEnabled(false);
            if (StringUtils.isEmpty(newPwdAgain)) {
                mTlNewPwdAgain.setError(getString(R.string.reset_password_error_by_new_password_again_empty));
                newPwdAgainEdit.requestFocus();
            } else if (newPwdAgain.length() < 6) {
                mTlNewPwdAgain.setError(getString(R.string.reset_password_error_by_new_password_again_length_not_enough));
                newPwdAgainEdit.requestFocus();
            } else if (!StringUtils.isEquals(newPwd, newPwdAgain)) {
                mTlNewPwdAgain.setError(getString(R.string.reset_password_error_by_password_differ));
            } else {
                mTlNewPwdAgain.setErrorEnabled(false);
                result = true;
            }
        }
        return result;
    }

    @Override
    public void initPresenter() {
        this.presenter = new ResetPwdPresenter(this);
    }

    /**
     * These key strings must stay in step with getUserName and getNewPwd.
     */
    @Override
    public void returnResult(String mobile, String newPwd) {
        Intent intent = new Intent();
        intent.putExtra("userName", mobile);
        intent.putExtra("newPwd", newPwd);
        setResult(RESULT_OK, intent);
        finish();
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
    public void showSuccessToast() {
        ToastUtils.show(this, getString(R.string.reset_password_success));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitle(R.string.title_reset_password);
        // The EditTexts are captured here, and onViewClicked relies on them being non-null.
        this.newPwdEdit = mTlNewPwd.getEditText();
        this.newPwdAgainEdit = mTlNewPwdAgain.getEditText();
    }

    @Override
    public void onNavigationBack() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @OnClick(R.id.bt_submit)
    public void onViewClicked() {
        // Both entries are trimmed before checking, so leading and trailing spaces never become
        // part of the new password.
        final String newPwd = newPwdEdit.getText().toString().trim();
        final String newPwdAgain = newPwdAgainEdit.getText().toString().trim();
        if (validateInput(newPwd, newPwdAgain)) {
            //提交修改的密码,请求修改密码接口
            String mobile = getIntent().getStringExtra("mobile");
            String code = getIntent().getStringExtra("code");
            presenter.resetPassword(newPwd, mobile, code);
        }
    }
}
