/*
 * Runs a four-step account phone change as fragments swapped inside R.id.fl_container, starting
 * with ModifyAccountFirstFragment. The view methods that submit or check phone numbers forward to
 * the presenter. The presenter moves the flow on through showSecondStep, showThirdStep,
 * showFourthStep and openValidatePage, and uses goBack to pop a step. The title bar's left icon
 * behaves like the system back action.
 */
package com.sybetor.electrombile.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.contract.ModifyAccountContract;
import com.sybetor.electrombile.mvp.presenter.ModifyAccountPresenter;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.ui.base.BaseFragmentActivity;
import com.sybetor.electrombile.ui.fragment.ModifyAccountFirstFragment;
import com.sybetor.electrombile.ui.fragment.ModifyAccountFourthFragment;
import com.sybetor.electrombile.ui.fragment.ModifyAccountSecondFragment;
import com.sybetor.electrombile.ui.fragment.ModifyAccountThirdFragment;
import com.sybetor.library.launcher.ActivityLauncher;
import com.sybetor.widget.TitleBar;

/**
 * Desc：修改账号
 */
public class ModifyAccountActivity extends BaseFragmentActivity implements ModifyAccountContract.ModifyAccountView,TitleBar.OnLeftViewClickListener {

    /**
     * Can only be launched from SettingsActivity.
     */
    public static void open(@NonNull SettingsActivity activity) {
        ActivityLauncher.create().from(activity).to(ModifyAccountActivity.class).launch();
    }

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    private ModifyAccountContract.Presenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_account;
    }

    @Nullable
    @Override
    protected BaseContract.BaseView createPresenter() {
        return this;
    }

    @Override
    public void initView() {
        super.initView();
        // Starts with the first step's title; showSecondStep leaves it unchanged, while steps
        // three and four set their own.
        mTitleBar.setLeftIcon(R.drawable.ic_back).setTitle(R.string.title_modify_account_first).setOnLeftViewClickListener(this);
    }

    @Override
    public int getContainerId() {
        // Container into which each step fragment is placed.
        return R.id.fl_container;
    }

    @Override
    protected int getRootViewId() {
        // Root view id reported to the fragment-hosting base class.
        return R.id.mContainer;
    }

    @Nullable
    @Override
    protected Fragment getRootFragment() {
        // A new first-step fragment is created each time the base class asks for the root.
        return new ModifyAccountFirstFragment();
    }

    @Override
    public void initPresenter() {
        presenter = new ModifyAccountPresenter(this);
    }

    @Override
    public void releasePresenter() {
        presenter.destroy();
    }
    @Override
    public void showSecondStep(boolean result) {
        // The presenter's boolean result reaches the second step as the "result" argument.
        ModifyAccountSecondFragment secondFragment = new ModifyAccountSecondFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("result", result);
        secondFragment.setArguments(bundle);
        navigateTo(secondFragment);
    }
    @Override
    public void submitOldPhone(@NonNull String phoneNum) {
        presenter.submitOldPhone(phoneNum);
    }

    @Override
    public void submitNewPhone(String newPhoneNum) {
        presenter.submitNewPhone(newPhoneNum);
    }

    @Override
    public boolean isNewPhoneValid(String newPhoneNum) {
        return presenter.isNewPhoneValid(newPhoneNum);
    }

    @Override
    public void openValidatePage(String newPhoneNum, String validateCode) {
        // Hands the new number and validation code to ValidateActivity together with the fixed
        // arguments shown.
        ValidateActivity.open(ModifyAccountActivity.this, "ACCOUNTREPLACE", newPhoneNum,validateCode, 12);
    }

    @Override
    public void showThirdStep() {
        mTitleBar.setTitle(R.string.title_modify_account_third);
        navigateTo(new ModifyAccountThirdFragment());
    }

    @Override
    public void goBack() {
        // Removes the current step fragment to return to the previous one.
        popFragment();
    }

    @Override
    public void showFourthStep() {
        mTitleBar.setTitle(R.string.title_modify_account_fourth);
        navigateTo(new ModifyAccountFourthFragment());
    }

    @Override
    public String getPhoneNum() {
        // The phone number is held by the presenter, not by this activity.
        return presenter.getPhoneNum();
    }

    @Override
    public void onLeftViewClick(View view) {
        // Routes the title bar arrow through onBackPressed so it acts like the system back button.
        onBackPressed();
    }

}
