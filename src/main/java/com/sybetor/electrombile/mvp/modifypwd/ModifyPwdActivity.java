/*
 * Password-change screen with fields for the old password, the new password and the repeated new
 * password. The submit button's background follows the watcher's emptiness flag. On submit, the
 * three values are trimmed, the keyboard is hidden, and the inputs are checked locally in a fixed
 * order. Only if every check passes is presenter.changePassword called. On success, the presenter
 * calls back showModifySuccess and then closeOnSuccess. hasPresenter builds a new component around
 * this activity and a new ModifyPwdPresenter.
 */
package com.sybetor.electrombile.mvp.modifypwd;

import android.support.annotation.NonNull;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.settings.SettingsActivity;
import com.sybetor.library.kit.Keyboard;
import com.sybetor.library.router.Router;
import com.sybetor.library.rxbinding2.AbstractRxTextWatcher;
import com.sybetor.library.rxbinding2.RxBindingWrapper;
import com.sybetor.library.utils.StringUtils;
import com.sybetor.widget.util.ToastUtils;

@SuppressWarnings("all")
public class ModifyPwdActivity extends BaseActivity implements ModifyPwdContract.View2 {
    /**
     * Filled in by ModifyPwdActivity_ViewBinding, which also links the submit button to
     * onViewClicked.
     */
    @BindView(R.id.et_old_pwd)
    EditText mEtOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText mEtNewPwd;
    @BindView(R.id.et_new_pwd_again)
    EditText mEtNewPwdAgain;
    @BindView(R.id.bt_submit)
    Button mBtSubmit;


    public static void start(@NonNull SettingsActivity activity) {
        Router.newInstance().from(activity)
                .to(ModifyPwdActivity.class)
                .launch();
    }

    /**
     * Each call builds a new component and a new presenter; getContract uses it.
     */
    protected ModifyPwdContract.ModifyPwdComponent hasPresenter() {
        return DaggerModifyPwdComponent.builder()
                .setModule(new ModifyPwdContract.ModifyPwdModule(this, new ModifyPwdPresenter()))
                .build();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected BaseContract.PresenterViewBinder getContract() {
        return hasPresenter();
    }

    @Override
    public void initWidget() {

        // Only the background changes here. The button stays clickable, so validateInputs still
        // guards each submit.
        RxBindingWrapper.addMultiTextWatcher(new AbstractRxTextWatcher() {
            @Override
            public void afterTextChanged(boolean isEmpty) {

                mBtSubmit.setBackgroundResource(isEmpty ? R.drawable.btn_shape_smooth_light : R.drawable.btn_shape_smooth_selector);
            }

        }, mEtOldPwd, mEtNewPwd, mEtNewPwdAgain);


    }

    @OnClick(R.id.bt_submit)
    public void onViewClicked() {
        // Trimming comes before validation, so "  ab12cd " counts as six characters and passes the
        // length checks.
        String oldPassword = mEtOldPwd.getText().toString().trim();
        String newPassword = mEtNewPwd.getText().toString().trim();
        String newPasswordAgain = mEtNewPwdAgain.getText().toString().trim();

        // Runs before validation, so the keyboard is hidden on failure as well as on success.
        Keyboard.hideSoftInput(this);

        // The presenter field is cast to the contract type to reach changePassword.
        if (validateInputs(oldPassword, newPassword, newPasswordAgain)) {
            ((ModifyPwdContract.Presenter) presenter).changePassword(oldPassword, newPassword);
        }

    }

    @Override
    public void showModifySuccess() {
        ToastUtils.showLong(this, this.getString(R.string.modify_password_success));
    }

    @Override
    public void closeOnSuccess() {
        finish();
    }

    @Override
    public void onBackPressed() {

        Keyboard.hideSoftInput(this);
        // Back leaves with RESULT_CANCELED; closeOnSuccess finishes without setting a result.
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Checks run in order, and the first failure shows its message, moves focus to that field and
     * returns false. For example, old "12345" stops at the second check (5 < 6). Old "abcdef", new
     * "ghijkl" and repeat "ghijkm" stop at the differ check. If old and new are both "abcdef",
     * only the last check rejects them.
     */
    private boolean validateInputs(String oldPassword, String newPassword, String newPasswordAgain) {
        if (StringUtils.isEmpty(oldPassword)) {
            this.showResMessage(R.string.modify_password_error_by_old_password_empty);
            mEtOldPwd.requestFocus();
            return false;
        }

        // The minimum is six characters after trimming, and there is no upper limit here.
        if (oldPassword.length() < 6) {
            this.showResMessage(R.string.modify_password_error_by_old_password_length_not_enough);
            mEtOldPwd.requestFocus();
            return false;
        }
        if (StringUtils.isEmpty(newPassword)) {
            this.showResMessage(R.string.modify_password_error_by_new_password_empty);
            mEtNewPwd.requestFocus();
            return false;
        }
        if (newPassword.length() < 6) {
            this.showResMessage(R.string.modify_password_error_by_new_password_length_not_enough);
            mEtNewPwd.requestFocus();
            return false;
        }
        if (StringUtils.isEmpty(newPasswordAgain)) {
            this.showResMessage(R.string.modify_password_error_by_new_password_again_empty);
            mEtNewPwdAgain.requestFocus();
            return false;
        }
        if (newPasswordAgain.length() < 6) {
            this.showResMessage(R.string.modify_password_error_by_new_password_again_length_not_enough);
            mEtNewPwdAgain.requestFocus();
            return false;
        }
        // The repeat must match before old and new are compared, so a mismatch is reported first.
        if (!StringUtils.equals(newPassword, newPasswordAgain)) {
            this.showResMessage(R.string.modify_password_error_by_twice_password_differ);
            mEtNewPwdAgain.requestFocus();
            return false;
        }

        // Both fields are already known to be valid here; focus goes to the new-password field,
        // not the repeat.
        if (StringUtils.equals(oldPassword, newPassword)) {
            this.showResMessage(R.string.modify_password_error_by_new_password_again_same);
            mEtNewPwd.requestFocus();
            return false;
        }
        return true;
    }


}
