/*
 * Takes the current account password and passes it to the page's presenter for verification.
 * initWidget takes the EditText from the password layout and asks for the soft keyboard after 200
 * ms. It adds a watcher that swaps the submit button background on empty versus non-empty text and
 * clears any error on typing. A submit click trims the input, rejects blank text with an error,
 * and otherwise calls verifyPassword on the presenter. Results come back through
 * onPasswordVerified, which forwards to the navigator, and through showRetryCount and
 * showRetryLimitError, which both write to the same layout's error line.
 */
package com.sybetor.electrombile.mvp.modifyaccount;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import android.support.design.widget.TextInputLayout;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.di.component.ActivityComponent;
import com.sybetor.electrombile.mvp.base.BasePresenterContract;
import com.sybetor.library.kit.Keyboard;
import com.sybetor.library.rxbinding2.AbstractRxTextWatcher;
import com.sybetor.library.rxbinding2.RxBindingWrapper;
import com.sybetor.library.utils.StringUtils;

/**
 * 功    能：修改账号页面---原账号密码验证页面
 */

public class ModifyAccountVerifyPwdFragment extends BaseModifyAccountMvpFragment implements ModifyAccountVerifyPwdContract.View {

    @BindView(R.id.tl_user_pwd)
    TextInputLayout mTlUserPwd;
    @BindView(R.id.bt_submit)
    Button          mBtSubmit;

    /**
     * Fetched in focusPasswordInput rather than bound from the layout, so it is null before
     * initWidget runs.
     */
    private EditText mEtPassword;

    @BindString(R.string.modify_account_error_by_password_retry_count_format)
    String format_password_retry_count;

    @Override
    protected BasePresenterContract.BasePresenter2 createComponent(ActivityComponent activityComponent) {
        return createPresenter(activityComponent);
    }

    /**
     * Built for this page. The submit handler casts presenter to VerifyPresenter, so the built
     * presenter must implement that type.
     */
    protected ModifyAccountVerifyPwdContract.Presenter createPresenter(ActivityComponent activityComponent) {
        return ModifyAccountVerifyPwdComponent.builder()
                .activityComponent(activityComponent)
                .module(new ModifyAccountVerifyPwdContract.ModifyAccountVerifyPwdModule(this))
                .build();
    }

    @Override
    public void initWidget() {
        // Order matters: addTextWatcher reads mEtPassword, which focusPasswordInput sets.
        focusPasswordInput();
        addTextWatcher();
    }

    private void focusPasswordInput() {
        mEtPassword = mTlUserPwd.getEditText();
        if (mEtPassword != null) {
            mEtPassword.postDelayed(this::showKeyboard, 200);
        }
    }

    private void showKeyboard() {
        Keyboard.showSoftInput(mEtPassword);
    }

    /**
     * 添加输入监听
     */
    private void addTextWatcher() {
        RxBindingWrapper.addSingleTextWatcher(mEtPassword, new AbstractRxTextWatcher() {
            @Override
            public void afterTextChanged(boolean isEmpty) {
                if (isEmpty) {
                    mBtSubmit.setBackgroundResource(R.drawable.btn_rectangle_02c1e1_light_redius_8dp);
                } else {
                    mBtSubmit.setBackgroundResource(R.drawable.btn_rectangle_02c1e1_radius_8dp_selector);
                    // Typing hides any error still shown, whether from an empty submit, a retry
                    // count or the retry limit, so the message goes away once the user types
                    // again.
                    if (mTlUserPwd.isErrorEnabled()) {
                        mTlUserPwd.setErrorEnabled(false);
                    }
                }
            }
        });
    }

    @OnClick(R.id.bt_submit)
    public void onMBtSubmitClicked() {
        // Surrounding spaces are trimmed before both validation and sending, so " abc " is
        // verified as "abc" and "   " fails as empty.
        final String password = mEtPassword.getText().toString().trim();
        if (validatePassword(password)) {
            ((ModifyAccountVerifyPwdContract.VerifyPresenter) presenter).verifyPassword(password);
        }
    }

    /**
     * 验证用户输入的密码
     *
     * @param password 密码
     */
    private boolean validatePassword(String password) {
        if (StringUtils.isEmpty(password)) {
            mTlUserPwd.setError(getString(R.string.modify_account_error_by_password_empty));
            return false;
        }
        mTlUserPwd.setErrorEnabled(false);
        return true;
    }

    @Override
    public void onPasswordVerified() {
        mNavigator.onPasswordVerified();
    }

    @Override
    public void showRetryCount(int count) {
        // count fills the format, so 2 yields the resource text with 2 in its slot; the parsed
        // HTML is passed as a CharSequence, so its styling shows in the error line.
        final Spanned spanned = Html.fromHtml(String.format(format_password_retry_count, count));
        mTlUserPwd.setError(spanned);
    }

    @Override
    public void showRetryLimitError() {
        mTlUserPwd.setError(getString(R.string.modify_account_error_by_password_retry_limit));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_modify_account_verify_pwd;
    }

    /**
     * @return 返回当前Fragment
     */
    public static ModifyAccountVerifyPwdFragment newInstance(Bundle bundle) {
        final ModifyAccountVerifyPwdFragment verifyPwdFragment = new ModifyAccountVerifyPwdFragment();
        verifyPwdFragment.setArguments(bundle);
        return verifyPwdFragment;
    }
}
