/*
 * First step: the user enters the current password, which must be non-empty and at least six
 * characters after trimming. A valid password is MD5-hashed and passed to the host's
 * validatePassword. A text watcher swaps the submit button's background between empty and
 * non-empty input and clears any shown error while the user types.
 */
package com.sybetor.electrombile.mvp.modifyaccount;

import android.support.design.widget.TextInputLayout;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.util.HashUtils;
import com.sybetor.library.rxbinding2.AbstractRxTextWatcher;
import com.sybetor.library.rxbinding2.RxBindingWrapper;
import com.sybetor.library.utils.StringUtils;

public class ModifyAccountFirstFragment extends BaseModifyAccountFragment {


    private void bindEditText() {

        passwordEditText = mTlUserPwd.getEditText();
    }

    /**
     * Errors go on the TextInputLayout. For example, "abc12" (five characters) gets the length
     * error, while "abc123" passes and turns the error off.
     */
    private boolean checkPassword(String password) {
        boolean isValid = false;
        if (StringUtils.isEmpty(password)) {
            mTlUserPwd.setError(getString(R.string.modify_account_error_by_password_empty));
        } else if (password.length() < 6) {
            mTlUserPwd.setError(getString(R.string.modify_account_error_by_password_error));
        } else {
            mTlUserPwd.setErrorEnabled(false);
            isValid = true;
        }
        return isValid;
    }

    private void addTextWatchers() {
        // The callbacks change only the button's look and the error state; the button stays
        // clickable, so submitting still runs checkPassword.
        RxBindingWrapper.addMultiTextWatcher(new AbstractRxTextWatcher() {
            @Override
            public void afterTextChanged(boolean isEmpty) {
                mBtSubmit.setBackgroundResource(isEmpty ?
                        R.drawable.btn_rectangle_02c1e1_light_redius_8dp :
                        R.drawable.btn_rectangle_02c1e1_radius_8dp_selector);
            }

            @Override
            public void onTextChanged(TextView view, boolean isNotEmpty) {
                if (mTlUserPwd.isErrorEnabled()) {
                    mTlUserPwd.setErrorEnabled(false);
                }
            }

        }, passwordEditText);
    }


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_modify_account_first;
    }

    @Override
    public void initWidget() {
        // bindEditText must run first, since the watcher is attached to passwordEditText.
        bindEditText();
        addTextWatchers();
    }

    @OnClick(R.id.bt_submit)
    public void onMBtSubmitClicked() {
        // The input is trimmed before checking, so "  abc12  " counts as five characters and
        // fails.
        String password = passwordEditText.getText().toString().trim();

        if (checkPassword(password)) {
            // the password is hashed before it is handed to the presenter
            modifyAccountView.validatePassword(HashUtils.Md5.md5(password));
        }
    }

    /**
     * Taken from the TextInputLayout in initWidget, and null before that.
     */
    private EditText passwordEditText;

    @BindView(R.id.tl_user_pwd)
    TextInputLayout mTlUserPwd;
    @BindView(R.id.bt_submit)
    Button mBtSubmit;
}
