/*
 * Second step of changing the account: shows whether the password was accepted and sends the
 * single button to the next or the previous step. The outcome arrives as the boolean argument
 * "result". It is read once in initViews and kept in a field, so the click handler branches the
 * same way the screen was drawn.
 */
package com.sybetor.electrombile.ui.fragment;

import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;

public class ModifyAccountSecondFragment extends ModifyAccountBaseFragment {
    @BindView(R.id.tv_result)
    TextView mTvResult;
    @BindView(R.id.bt_submit)
    Button mBtSubmit;

    private boolean result;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_modify_account_second;
    }

    @Override
    public void initViews() {
        // Requires an arguments Bundle; a missing "result" key counts as a failed check.
        result = getArguments().getBoolean("result", false);
        if (result) {
            mTvResult.setText(getString(R.string.modify_account_layout_password_validated));
            // The drawable id goes in the top slot, so the icon sits above the text.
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
        if (result) {
            //继续修改用户名
            presenter.goNext();
        } else {
            //回到输入密码
            presenter.goBack();
        }
    }


}
