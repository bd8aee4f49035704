/*
 * Third step: shows the current account from the host and moves on to the fourth step when the
 * button is pressed.
 */
package com.sybetor.electrombile.mvp.modifyaccount;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;

public class ModifyAccountThirdFragment extends BaseModifyAccountFragment {


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_modify_account_third;
    }

    @Override
    public void initWidget() {
        // The account comes from the presenter through the host.
        mTvAccount.setText(modifyAccountView.getAccount());
    }

    @OnClick(R.id.bt_submit)
    public void onViewClicked() {
        modifyAccountView.goToFourthStep();
    }

    @BindView(R.id.tv_account)
    TextView mTvAccount;
}
