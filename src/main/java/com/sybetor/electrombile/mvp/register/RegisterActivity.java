/*
 * Registration screen that collects a phone number and password, checks them locally, and passes
 * them to the presenter, which then either requests an auth code or goes straight to the
 * validation screen. initWidget sets the agreement text, pulls the two EditTexts out of their
 * TextInputLayouts, adds emoji filters and adds a watcher that restyles the register button and
 * clears errors while the user types. hasPresenter builds the component that getContract hands to
 * the base class, and the presenter reports back through navigateToValidate. When ValidateActivity
 * returns RESULT_OK, this screen passes the same result data on to its own caller and closes.
 */
package com.sybetor.electrombile.mvp.register;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.OnKeyboardListener;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.media.TextViewFilters;
import com.sybetor.electrombile.util.PhoneUtils;
import com.sybetor.electrombile.mvp.base.BaseActivity;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.common.CommonWebViewActivity;
import com.sybetor.electrombile.mvp.validate.ValidateActivity;
import com.sybetor.library.router.Router;
import com.sybetor.library.rxbinding2.AbstractRxTextWatcher;
import com.sybetor.library.rxbinding2.RxBindingWrapper;
import com.sybetor.library.utils.StringUtils;

public class RegisterActivity extends BaseActivity implements OnKeyboardListener, RegisterContract.RegisterView {

    /**
     * Launches for a result, so the caller receives RESULT_CANCELED on back or the validation
     * result on success.
     */
    public static void start(@NonNull Activity activity, int requestCode) {
        Router.newInstance()
                .from(activity)
                .to(RegisterActivity.class)
                .requestCode(requestCode)
                .launch();
    }

    /**
     * Only RC_TO_VALIDATE_ACTIVITY is checked in onActivityResult, so a result from the web view
     * only reaches super.
     */
    private static final int RC_TO_COMMON_WEB_VIEW_ACTIVITY = 1;
    private static final int RC_TO_VALIDATE_ACTIVITY = 10;

    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.tl_user_name)
    TextInputLayout mTlUserName;
    @BindView(R.id.tl_user_pwd)
    TextInputLayout mTlUserPwd;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.bt_register)
    Button mBtRegister;

    /**
     * Taken from the TextInputLayouts in initEditTexts and null until initWidget runs.
     */
    private EditText mEtUserName;
    private EditText mEtUserPwd;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_register;
    }

    @Override
    protected OnKeyboardListener getKeyboardListener() {
        return this;
    }

    @Override
    public void initWidget() {
        // initEditTexts must run before bindInputHelpers and addTextWatchers, because both read
        // the EditText fields it sets.
        showAgreementText();
        initEditTexts();
        bindInputHelpers();
        addTextWatchers();
    }

    @Override
    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
        // While the keyboard is up, the logo and login link are hidden and the agreement link is
        // shown, and the reverse happens when it closes. As a result, tv_more is visible only
        // while typing.
        if (isPopup) {
            mIvLogo.setVisibility(View.GONE);
            mTvLogin.setVisibility(View.GONE);
            mTvMore.setVisibility(View.VISIBLE);
        } else {
            mIvLogo.setVisibility(View.VISIBLE);
            mTvLogin.setVisibility(View.VISIBLE);
            mTvMore.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful validation is forwarded. A cancelled validation leaves the user on
        // this screen to try again.
        if (RC_TO_VALIDATE_ACTIVITY == requestCode && RESULT_OK == resultCode) {
            //从ValidateActivity返回到当前页面，继续向上一页面返回结果
            setResult(RESULT_OK, data);
            finish();
        }
        // super still runs after finish, so other request codes are handled by the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_CANCELED, which lets the caller tell it apart from a
        // completed registration.
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Each call builds a new component whose module holds this activity as the view and creates a
     * new RegisterPresenterImpl.
     */
    protected RegisterContract.RegisterComponent hasPresenter() {
        return RegisterComponentImpl.builder()
                .registerPresenterModule(new RegisterContract.RegisterPresenterModule(this))
                .build();
    }

    @Override
    protected BaseContract.PresenterViewBinder getContract() {
        return hasPresenter();
    }

    @Override
    public void navigateToValidate(@NonNull String account, @NonNull String encodedPassword) {
        // "REGISTER" is the same type string the presenter sends with requestAuthCode.
        ValidateActivity.start(this, "REGISTER", account, encodedPassword, RC_TO_VALIDATE_ACTIVITY);
    }

    @OnClick(R.id.bt_register)
    public void onMBtRegisterClicked() {
        // Input is trimmed, so spaces around the number or password are dropped before validation
        // and registration.
        final String trimAccount = mEtUserName.getText().toString().trim();
        final String trimPassword = mEtUserPwd.getText().toString().trim();
        if (validateInput(trimAccount, trimPassword)) {
            ((RegisterContract.RegisterPresenter) presenter).register(trimAccount, trimPassword);
        }
    }

    @OnClick(R.id.tv_login)
    public void onMTvLoginClicked() {
        // The login link behaves exactly like back and returns RESULT_CANCELED.
        onBackPressed();
    }

    @OnClick(R.id.tv_more)
    public void onMTvMoreClicked() {
        CommonWebViewActivity.start(this, RC_TO_COMMON_WEB_VIEW_ACTIVITY);
    }


    /**
     * Checks the account first and then the password, stopping at the first failure: it sets that
     * layout's error, focuses its field and returns false. For example, a valid phone with
     * password "abc12" passes the account checks and then fails because 5 < 6. An empty account
     * shows only the account error, and the password is not examined.
     */
    private boolean validateInput(String trimAccount, String trimPassword) {
        if (StringUtils.isEmpty(trimAccount)) {
            mTlUserName.setError(getString(R.string.register_error_by_username_empty));
            mEtUserName.requestFocus();
            return false;
        } else if (!PhoneUtils.isValidPhone(trimAccount)) {
            mTlUserName.setError(getString(R.string.register_error_by_mobile_phone_error));
            mEtUserName.requestFocus();
            return false;
        } else {
            // Clears a previous account error before checking the password, so the account error
            // does not stay up alongside a password error.
            mTlUserName.setErrorEnabled(false);

            if (StringUtils.isEmpty(trimPassword)) {
                mTlUserPwd.setError(getString(R.string.register_error_by_password_empty));
                mEtUserPwd.requestFocus();
                return false;
            } else if (trimPassword.length() < 6) {
                mTlUserPwd.setError(getString(R.string.register_error_by_password_length_not_enough));
                mEtUserPwd.requestFocus();
                return false;
            } else {
                mTlUserPwd.setErrorEnabled(false);
                return true;
            }
        }
    }

    private void showAgreementText() {
        // The string resource is parsed as HTML so markup in it renders as styled text.
        final Spanned text = Html.fromHtml(getString(R.string.register_layout_agreement_agree));
        mTvMore.setText(text);
    }

    private void initEditTexts() {
        mEtUserName = mTlUserName.getEditText();
        mEtUserPwd = mTlUserPwd.getEditText();
    }

    private void bindInputHelpers() {
        TextViewFilters.addEmojiFilter(mEtUserName);
        TextViewFilters.addEmojiFilter(mEtUserPwd);
    }

    private void addTextWatchers() {
        // A single watcher covers both fields. isInputValid comes from AbstractRxTextWatcher.
        RxBindingWrapper.addMultiTextWatcher(new AbstractRxTextWatcher() {
            @Override
            public void afterTextChanged(boolean isInputValid) {
                // Switches between the light drawable and the selector drawable depending on
                // whether the input counts as valid.
                mBtRegister.setBackgroundResource(isInputValid ?
                        R.drawable.btn_rectangle_02c1e1_light_redius_8dp :
                        R.drawable.btn_rectangle_02c1e1_radius_8dp_selector);
            }

            @Override
            public void onTextChanged(TextView view, boolean isInputValid) {
                super.onTextChanged(view, isInputValid);
                // Any edit to either field clears both errors, so a message disappears as soon as
                // the user starts correcting it.
                if (mTlUserName.isErrorEnabled()) {
                    mTlUserName.setErrorEnabled(false);
                }
                if (mTlUserPwd.isErrorEnabled()) {
                    mTlUserPwd.setErrorEnabled(false);
                }
            }
        }, mEtUserName, mEtUserPwd);
    }

}
