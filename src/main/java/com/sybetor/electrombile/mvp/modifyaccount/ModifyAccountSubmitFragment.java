/*
 * Collects the new mobile number for an account change and hands it to the page's presenter.
 * initWidget takes the EditText from the input layout, asks for the soft keyboard 200 ms later and
 * adds a watcher that swaps the submit button background between empty and non-empty text. A
 * submit click trims the input and rejects blank text with an error on the layout. Otherwise it
 * passes the number to submitNewAccount on the presenter. The presenter side reaches the page
 * through showSafetyQuery, the two mobile error methods and navigateToSuccess, which forwards to
 * the navigator.
 */
package com.sybetor.electrombile.mvp.modifyaccount;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
 * 功    能：修改账号页面---新账号输入页面
 */

public class ModifyAccountSubmitFragment extends BaseModifyAccountMvpFragment implements ModifyAccountSubmitContract.View {

    @BindView(R.id.tl_mobile)
    TextInputLayout mTlMobile;
    @BindView(R.id.tv_mobile_info)
    TextView        mTvMobileInfo;
    @BindView(R.id.bt_submit)
    Button          mBtSubmit;
    /**
     * Taken from mTlMobile in focusMobileInput rather than bound from the layout, so it is null
     * until initWidget runs.
     */
    private EditText mEtMobile;

    /**
     * Returns the presenter built for this page. The submit handler later casts presenter to
     * SubmitPresenter, so the built presenter must implement that type.
     */
    @Override
    protected BasePresenterContract.BasePresenter2 createComponent(ActivityComponent activityComponent) {
        return createPresenter(activityComponent);
    }

    protected ModifyAccountSubmitContract.Presenter createPresenter(ActivityComponent activityComponent) {
        return ModifyAccountSubmitComponent.builder()
                .activityComponent(activityComponent)
                .module(new ModifyAccountSubmitContract.ModifyAccountSubmitModule(this))
                .build();
    }

    @Override
    public void initWidget() {
        // Order matters: addTextWatcher uses mEtMobile, which only focusMobileInput sets.
        focusMobileInput();
        addTextWatcher();
    }

    /**
     * 手机输入框获取焦点
     */
    private void focusMobileInput() {
        mEtMobile = mTlMobile.getEditText();
        if (mEtMobile != null) {
            // The keyboard request is queued on the view with a 200 ms delay instead of running
            // while the page is still being set up.
            mEtMobile.postDelayed(this::showKeyboard, 200);
        }
    }

    /**
     * 弹出输入法
     */
    private void showKeyboard() {
        Keyboard.showSoftInput(mEtMobile);
    }

    /**
     * 添加输入监听
     */
    private void addTextWatcher() {
        RxBindingWrapper.addSingleTextWatcher(mEtMobile, new AbstractRxTextWatcher() {
            @Override
            public void afterTextChanged(boolean isEmpty) {
                // Empty text gets the light background; any typed character switches to the
                // selector background and hides an error left from an earlier submit.
                if (isEmpty) {
                    mBtSubmit.setBackgroundResource(R.drawable.btn_rectangle_02c1e1_light_redius_8dp);
                } else {
                    mBtSubmit.setBackgroundResource(R.drawable.btn_rectangle_02c1e1_radius_8dp_selector);
                    if (mTlMobile.isErrorEnabled()) {
                        mTlMobile.setErrorEnabled(false);
                    }
                }
            }
        });
    }

    @Override
    public void showSafetyQuery(String message) {
        // The resource is used as a format string filled with message, and the result is parsed as
        // HTML so tags in either render as styling.
        final Spanned spanned = Html.fromHtml(String.format(getString(R.string.modify_account_layout_safety_query), message));
        mTvMobileInfo.setText(spanned);
    }

    @OnClick(R.id.bt_submit)
    public void onMBtSubmitClicked() {
        // Surrounding spaces are trimmed first, so input of only spaces reaches validateMobile as
        // an empty string and " 138 " is sent as "138".
        final String mobile = mEtMobile.getText().toString().trim();
        if (validateMobile(mobile)) {
            ((ModifyAccountSubmitContract.SubmitPresenter) presenter).submitNewAccount(mobile);
        }
    }

    /**
     * 验证输入的手机号码
     *
     * @param mobile 手机号码
     */
    private boolean validateMobile(String mobile) {
        if (StringUtils.isEmpty(mobile)) {
            mTlMobile.setError(getString(R.string.modify_account_error_by_phone_empty));
            return false;
        }
        // Only emptiness is checked here; a value that passes clears the error shown on the
        // layout.
        mTlMobile.setErrorEnabled(false);
        return true;
    }

    @Override
    public void showMobileError() {
        mTlMobile.setError(getString(R.string.modify_account_error_by_phone_error));
    }

    @Override
    public void showMobileSameError() {
        mTlMobile.setError(getString(R.string.modify_account_error_by_phone_same));
    }

    @Override
    public void navigateToSuccess(String message) {
        mNavigator.navigateToSuccess(message);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_modify_account_submit;
    }

    /**
     * @param bundle 传递给Fragment的参数
     * @return 返回当前Fragment
     */
    public static ModifyAccountSubmitFragment newInstance(Bundle bundle) {
        final ModifyAccountSubmitFragment modifyAccountSubmitFragment = new ModifyAccountSubmitFragment();
        modifyAccountSubmitFragment.setArguments(bundle);
        return modifyAccountSubmitFragment;
    }
}
