/*
 * Final step of changing the account: shows the account text from the presenter and calls
 * presenter.onFinish when the submit button is pressed.
 */
package com.sybetor.electrombile.ui.fragment;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;

public class ModifyAccountThirdFragment extends ModifyAccountBaseFragment {
    @BindView(R.id.tv_account)
    TextView mTvAccount;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_modify_account_third;
    }

    @Override
    public void initViews() {
        mTvAccount.setText(presenter.getAccount());
    }

    @OnClick(R.id.bt_submit)
    public void onViewClicked() {
        presenter.onFinish();
    }
}
