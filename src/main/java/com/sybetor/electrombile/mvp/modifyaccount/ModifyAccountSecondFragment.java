/*
 * Shows the password-check result that the host passes in. The boolean argument selects the
 * message, icon and button text, and the button either continues to the third step or goes back
 * for another password attempt.
 */
package com.sybetor.electrombile.mvp.modifyaccount;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;

public class ModifyAccountSecondFragment extends BaseModifyAccountFragment {


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_modify_account_second;
    }

    @Override
    public void initWidget() {
        Bundle args = getArguments();
        // With no arguments or no "EXTRA_KEY" entry, passwordValid stays false and the failure
        // page is shown.
        if (args != null) {
            passwordValid = args.getBoolean("EXTRA_KEY", false);
        }
        if (passwordValid) {
            mTvResult.setText(getString(R.string.modify_account_layout_password_validated));
            mTvResult.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.check_ok, 0, 0);

            mBtSubmit.setText(getString(R.string.modify_account_layout_button_commit_to_validated));
        } else {
            mTvResult.setText(getString(R.string.modify_account_layout_password_invalid));
            mTvResult.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.check_error, 0, 0);

            mBtSubmit.setText(getString(R.string.modify_account_layout_button_commit_to_invalid));
        }
    }

    @OnClick(R.id.bt_submit)
    public void onViewClicked() {
        // Relies on passwordValid having been set in initWidget before any click arrives.
        if (passwordValid) {
            modifyAccountView.goToThirdStep();
        } else {
            modifyAccountView.retryPassword();
        }
    }

    /**
     * Written only in initWidget and read by the click handler.
     */
    private boolean passwordValid;

    @BindView(R.id.tv_result)
    TextView mTvResult;
    @BindView(R.id.bt_submit)
    Button mBtSubmit;
}
