/*
 * Shows the confirmation page after an account change, with the new account number and a button
 * back to the home page. newInstance stores the number under EXTRA_KEY_NEW_ACCOUNT. initWidget
 * reads it back and falls back to a default resource string when the arguments or the key are
 * missing. It fills the tips format with that number and renders the result as HTML. No presenter
 * is built for this page, as createComponent returns null.
 */
package com.sybetor.electrombile.mvp.modifyaccount;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.di.component.ActivityComponent;
import com.sybetor.electrombile.mvp.base.BasePresenterContract;

/**
 * 功    能：修改账号页面---修改成功页面
 */

public class ModifyAccountSuccessFragment extends BaseModifyAccountMvpFragment {

    @BindView(R.id.tv_new_account)
    TextView mTvNewAccount;

    @BindString(R.string.modify_account_layout_modify_success_tips_format)
    String format_modify_success_tips;
    @BindString(R.string.modify_account_layout_modify_success_default_account)
    String desc_default_account;

    @Override
    protected BasePresenterContract.BasePresenter2 createComponent(ActivityComponent activityComponent) {
        return null;
    }

    @Override
    public void initWidget() {
        String mobile;
        final Bundle args = getArguments();
        if (args != null) {
            // The default also covers newInstance(null): Bundle.getString with a default returns
            // the default when the stored value is null, so the page never formats a null number.
            mobile = args.getString("EXTRA_KEY_NEW_ACCOUNT", desc_default_account);
        } else {
            mobile = desc_default_account;
        }
        final Spanned spanned = Html.fromHtml(String.format(format_modify_success_tips, mobile));
        mTvNewAccount.setText(spanned);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_modify_account_success;
    }

    @OnClick(R.id.bt_submit)
    public void onViewClicked() {
        goBackToMain();
    }

    /**
     * 返回应用首页
     */
    public void goBackToMain() {
        mNavigator.backToMain();
    }

    /**
     * @param mobile 新账号，用于修改成功界面提示
     * @return 实例对象
     */
    public static ModifyAccountSuccessFragment newInstance(String mobile) {
        final ModifyAccountSuccessFragment accountSuccessFragment = new ModifyAccountSuccessFragment();
        final Bundle args = new Bundle();
        args.putString("EXTRA_KEY_NEW_ACCOUNT", mobile);
        accountSuccessFragment.setArguments(args);
        return accountSuccessFragment;
    }

}
