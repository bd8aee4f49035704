/*
 * Hosts the modify-account steps in fl_container, starting with ModifyAccountFirstFragment, and
 * acts as the shared view for all of them. Step fragments call its view methods. Password checks,
 * account lookups and mobile updates are forwarded to the presenter that the component from
 * buildComponent injects, while the navigation methods swap fragments and change the title text.
 * The result page learns the outcome through the "EXTRA_KEY" argument that showResultPage sets.
 */
package com.sybetor.electrombile.mvp.modifyaccount;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.base.BaseFragmentActivity;
import com.sybetor.electrombile.mvp.settings.SettingsActivity;
import com.sybetor.electrombile.mvp.validate.ValidateActivity;
import com.sybetor.library.router.Router;
import com.sybetor.widget.titlebar.TitleBar;

public class ModifyAccountActivity
        extends BaseFragmentActivity
        implements ModifyAccountContract.ModifyAccountView, TitleBar.OnLeftViewClickListener {
    /**
     * Needs a SettingsActivity as the launching screen, and navigation goes through the Router
     * builder.
     */
    public static void start(@NonNull SettingsActivity _activity) {
        Router
                .newInstance()
                .from(_activity)
                .to(ModifyAccountActivity.class)
                .launch();
    }


    @Override
    public void showAuthCodeLimit(int code) {
        showMessage(String.format(getString(R.string.send_auth_code_limit_format), code));
    }

    @Override
    public void validatePassword(@NonNull String password) {
        ((ModifyAccountContract.ModifyAccountPresenter) presenter).validatePassword(password);
    }

    @Override
    public void goToValidate(String oldAccount, String newAccount) {
        // Hands both accounts to ValidateActivity, together with a fixed tag and number.
        ValidateActivity.start(this, "ACCOUNTREPLACE",
                oldAccount, newAccount, 12);
    }

    @Override
    public void showResultPage(boolean isPasswordValidate) {
        final ModifyAccountSecondFragment fragment = new ModifyAccountSecondFragment();
        final Bundle bundle = new Bundle();
        // The key and type must match the getBoolean read in
        // ModifyAccountSecondFragment.initWidget, where false selects the failure page.
        bundle.putBoolean("EXTRA_KEY", isPasswordValidate);
        fragment.setArguments(bundle);
        showFragment(fragment);
    }

    @Override
    public boolean isSameAccount(String account) {
        return ((ModifyAccountContract.ModifyAccountPresenter) presenter).isSameAccount(account);
    }


    @Override
    protected BaseContract.PresenterViewBinder getContract() {
        // A new component is built on every call.
        return buildComponent();
    }

    @Override
    public void updateMobile(String mobile) {
        ((ModifyAccountContract.ModifyAccountPresenter) presenter).updateMobile(mobile);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_modify_account;
    }

    @Nullable
    @Override
    protected Fragment getRootFragment() {
        return new ModifyAccountFirstFragment();
    }

    @Override
    public int getContainerId() {
        return R.id.fl_container;
    }

    protected ModifyAccountContract.ModifyAccountComponent buildComponent() {
        // Pairs this activity, as the view, with a new ModifyAccountPresenter;
        // ModifyAccountComponentImpl then injects each into the other.
        return ModifyAccountComponentImpl
                .builder()
                .module(new ModifyAccountContract.ModifyAccountModule(this, new ModifyAccountPresenter()))
                .build();
    }

    @Override
    public String getAccount() {
        return ((ModifyAccountContract.ModifyAccountPresenter) presenter).getAccount();
    }

    @Override
    public void retryPassword() {
        // The result page uses this after a failed password and removes the top fragment through
        // the base class.
        popFragment();
    }

    @Override
    public void goToThirdStep() {
        mTitleBar.setTitleText(R.string.title_modify_account_third);
        showFragment(new ModifyAccountThirdFragment());
    }

    @Override
    public void goToFourthStep() {
        mTitleBar.setTitleText(R.string.title_modify_account_fourth);
        showFragment(new ModifyAccountFourthFragment());
    }

    @Override
    public void onLeftViewClick(View view) {
        onBackPressed();
    }

    @BindView(R.id.mTitleBar)
    TitleBar mTitleBar;

}
