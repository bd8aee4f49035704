/*
 * Password change form with three TextInputLayouts for the old password, the new password and its
 * confirmation. A submit click trims all three inputs, and validateInputs checks them in a fixed
 * order, marking only the first failing field. presenter.modifyPassword is called only when every
 * check passes. The presenter reports back through showModifySuccess and closePage.
 */
package com.sybetor.electrombile.ui.activity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.contract.ModifyPwdContract;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.presenter.ModifyPwdPresenter;
import com.sybetor.electrombile.ui.base.BaseTitleBarActivity;
import com.sybetor.library.launcher.ActivityLauncher;
import com.sybetor.library.util.StringUtils;
import com.sybetor.library.toast.ToastUtils;

/**
 * Desc：修改密码
 */
public class ModifyPwdActivity extends BaseTitleBarActivity implements ModifyPwdContract.ModifyPwdView {

    public static void open(@NonNull SettingsActivity activity) {
        ActivityLauncher.create().from(activity).to(ModifyPwdActivity.class).launch();
    }

    @BindView(R.id.tl_old_password)
    TextInputLayout mTlOldPassword;
    @BindView(R.id.tl_new_password)
    TextInputLayout mTlNewPassword;
    @BindView(R.id.tl_new_password_again)
    TextInputLayout mTlNewPasswordAgain;
    /**
     * Cached from the input layouts in initView, so they are null before it runs.
     */
    private EditText oldPasswordEdit;
    private EditText newPasswordEdit;
    private EditText newPasswordAgainEdit;
    private ModifyPwdContract.Presenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Nullable
    @Override
    protected BaseContract.BaseView createPresenter() {
        return this;
    }


    @Override
    public void initView() {
        super.initView();
        titleBar.setTitle(R.string.title_modify_password);
        oldPasswordEdit = mTlOldPassword.getEditText();
        newPasswordEdit = mTlNewPassword.getEditText();
        newPasswordAgainEdit = mTlNewPasswordAgain.getEditText();
    }

    @OnClick(R.id.bt_submit)
    public void onViewClicked() {
        // Values are trimmed, so surrounding spaces do not count toward the length rule; "  12345
        // " becomes "12345" and fails the six-character minimum.
        String oldPassword = oldPasswordEdit.getText().toString().trim();
        String newPassword = newPasswordEdit.getText().toString().trim();
        String newPasswordAgain = newPasswordAgainEdit.getText().toString().trim();
        // Nothing is sent to the presenter when validation fails; the error is already shown on a
        // field.
        if (validateInputs(oldPassword, newPassword, newPasswordAgain)) {
            presenter.modifyPassword(oldPassword, newPassword);
        }
    }

    @Override
    public void initPresenter() {
        presenter = new ModifyPwdPresenter(this);
    }

    @Override
    public void releasePresenter() {
        presenter.destroy();
    }

    /**
     * The checks are nested, so at most one error is shown per submit and later fields are checked
     * only once earlier ones pass. Example: old "123456", new "abcdef", confirm "abcdeg" clears
     * the old and new errors, then flags the confirm field for a mismatch and returns false.
     */
    private boolean validateInputs(String oldPwd, String newPwd, String againPwd) {
        boolean result = false;
        if (StringUtils.isEmpty(oldPwd)) {
            mTlOldPassword.setError(getString(R.string.modify_password_error_by_old_password_empty));
            oldPasswordEdit.requestFocus();
        } else if (oldPwd.length() < 6) {
            mTlOldPassword.setError(getString(R.string.modify_password_error_by_old_password_length_not_enough));
            oldPasswordEdit.requestFocus();
        } else {
            // An earlier error on this field is cleared only once it passes.
            mTlOldPassword.setErrorEnabled(false);

            if (StringUtils.isEmpty(newPwd)) {
                mTlNewPassword.setError(getString(R.string.modify_password_error_by_new_password_empty));
                newPasswordEdit.requestFocus();
            } else if (newPwd.length() < 6) {
                mTlNewPassword.setError(getString(R.string.modify_password_error_by_new_password_length_not_enough));
                newPasswordEdit.requestFocus();
            } else {
                mTlNewPassword.setErrorEnabled(false);

                if (StringUtils.isEmpty(againPwd)) {
                    mTlNewPasswordAgain.setError(getString(R.string.modify_password_error_by_new_password_again_empty));
                    newPasswordAgainEdit.requestFocus();
                } else if (againPwd.length() < 6) {
                    mTlNewPasswordAgain.setError(getString(R.string.modify_password_error_by_new_password_again_length_not_enough));
                    newPasswordAgainEdit.requestFocus();
                } else if (!StringUtils.isEqual(newPwd, againPwd)) {
                    mTlNewPasswordAgain.setError(getString(R.string.modify_password_error_by_twice_password_differ));
                    mTlNewPasswordAgain.requestFocus();
                } else if (StringUtils.isEqual(oldPwd, newPwd)) {
                    mTlNewPassword.setError(getString(R.string.modify_password_error_by_new_password_again_same));
                    mTlNewPassword.requestFocus();
                }else {
                    // The only path that returns true: all fields are non-empty, at least 6
                    // characters, the new and confirm values match, and the new one differs from
                    // the old.
                    result = true;
                }
            }
        }

        return result;
    }

    @Override
    public void showModifySuccess() {
        // Shows a success toast.
        ToastUtils.showSuccess(this, getString(R.string.modify_password_success));
    }

    @Override
    public void closePage() {
        // Ends the screen.
        this.finish();
    }
}
