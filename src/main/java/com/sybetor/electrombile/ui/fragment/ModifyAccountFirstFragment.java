/*
 * First step of changing the account: reads the password typed into a TextInputLayout and checks
 * that it is non-empty and at least six characters long. It then passes the Encryptor.Digest
 * result to the presenter. Validation errors are shown on the input layout itself.
 */
package com.sybetor.electrombile.ui.fragment;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;
import com.sybetor.library.crypto.Encryptor;
import com.sybetor.library.util.StringUtils;

/**
 * 修改帐号——第一步。输入密码。
 */
public class ModifyAccountFirstFragment extends ModifyAccountBaseFragment {
    @BindView(R.id.tl_password)
    TextInputLayout mTlPwd;

    /**
     * The layout's own EditText, fetched in initViews; onClick relies on it being set.
     */
    private EditText etPassword;

    /**
     * 验证密码
     */
    private boolean validatePassword(String password) {
        if (StringUtils.isEmpty(password)) {
            mTlPwd.setError(getString(R.string.modify_account_error_by_password_empty));
            return false;
        } else if (password.length() < 6) {
            mTlPwd.setError(getString(R.string.modify_account_error_by_password_error));
            return false;
        } else {
            // Disabling error display also clears a message left by an earlier failed attempt.
            mTlPwd.setErrorEnabled(false);
            return true;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_modify_account_first;
    }

    @Override
    public void initViews() {
        etPassword = mTlPwd.getEditText();
    }

    @OnClick(R.id.bt_submit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                String password = etPassword.getText().toString().trim();
                if (validatePassword(password)) {
                    // The presenter receives only the Encryptor.Digest result, not the typed text.
                    password = Encryptor.Digest.encrypt(password);
                    presenter.onPasswordSubmit(password);
                }
                break;
            default:
                break;
        }
    }
}
