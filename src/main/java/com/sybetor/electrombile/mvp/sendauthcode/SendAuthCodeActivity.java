/*
 * Lets the user enter a mobile number, request an authentication code for it, and then moves on to
 * the validation screen. start can pass a number under "EXTRA_KEY", and the presenter reads it to
 * prefill the field through fillMobile. On submit, the trimmed number is checked here first and,
 * if it passes, sent to the presenter. The presenter replies through showLimitMessage, a message,
 * or navigateToValidate. When the validation screen returns RESULT_OK under request code 11, its
 * data goes back to whoever launched this screen, and this screen closes.
 */
package com.sybetor.electrombile.mvp.sendauthcode;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.validate.ValidateActivity;
import com.sybetor.electrombile.util.PhoneUtils;
import com.sybetor.library.router.Router;
import com.sybetor.library.rxbinding2.AbstractRxTextWatcher;
import com.sybetor.library.rxbinding2.RxBindingWrapper;
import com.sybetor.library.utils.StringUtils;

public class SendAuthCodeActivity extends BaseActivity implements SendAuthCodeContract.SendAuthCodeView {

    /**
     * The request code is kept so the result set in onActivityResult reaches the caller; a null
     * mobile only means nothing is prefilled.
     */
    public static void start(@NonNull Activity activity, @Nullable String mobile, int requestCode) {
        Router.newInstance().from(activity).putString("EXTRA_KEY", mobile)
                .to(SendAuthCodeActivity.class).requestCode(requestCode).launch();
    }


    @BindView(R.id.tl_mobile)
    TextInputLayout mTlMobile;
    @BindView(R.id.bt_submit)
    Button mBtSubmit;

    /**
     * Taken from mTlMobile in initWidget and null until then, so the text watcher and the submit
     * handler depend on initWidget having run first.
     */
    private EditText mEditText;


    /**
     * Returns false and shows an error under the field for an empty number or one PhoneUtils
     * rejects; otherwise turns the error display off.
     */
    private boolean validateMobile(String mobile) {
        boolean isValidated = true;
        if (StringUtils.isEmpty(mobile)) {
            isValidated = false;
            mTlMobile.setError(getString(R.string.validate_mobile_error_by_mobile_phone_empty));
        } else if (!PhoneUtils.isValidPhone(mobile)) {
            isValidated = false;
            mTlMobile.setError(getString(R.string.validate_mobile_error_by_mobile_phone_error));
        } else {
            mTlMobile.setErrorEnabled(false);
        }
        return isValidated;
    }

    private void findMobileEditText() {
        mEditText = mTlMobile.getEditText();
    }


    private void addTextWatcher() {
        RxBindingWrapper.addMultiTextWatcher(new AbstractRxTextWatcher() {
            @Override
            public void afterTextChanged(boolean isBeyondBounds) {
                mBtSubmit.setBackgroundResource(isBeyondBounds ? R.drawable.btn_rectangle_02c1e1_light_redius_8dp : R.drawable.btn_rectangle_02c1e1_radius_8dp_selector);
            }

            @Override
            public void onTextChanged(TextView view, boolean isBeyondBounds) {
                // Clears a shown validation error as soon as the user edits the text, so a stale
                // message does not stay on screen.
                if (mTlMobile.isErrorEnabled()) mTlMobile.setErrorEnabled(false);
            }
        }, mEditText);
    }

    @OnClick(R.id.bt_submit)
    public void onMBtSubmitClicked() {
        // Surrounding spaces are dropped before validation, so " 13800000000 " is checked and sent
        // as "13800000000".
        final String mobile = mEditText.getText().toString().trim();
        if (validateMobile(mobile)) {
            ((SendAuthCodeContract.SendAuthCodePresenter) presenter).requestAuthCode(mobile);
        }
    }

    @Override
    public void showLimitMessage(int remainingSeconds) {
        // The remaining seconds fill the format string, e.g. 30 is inserted into the limit
        // message.
        showMessage(String.format(getString(R.string.send_auth_code_limit_format), remainingSeconds));
    }


    @Override
    public void fillMobile(@NonNull String mobile) {
        mEditText.setText(mobile);
        // Puts the caret after the last character of the prefilled number.
        mEditText.setSelection(mobile.length());
        mEditText.requestFocus();
    }

    @Override
    public void navigateToValidate(@NonNull String mobile, String type) {
        // Request code 11 must match the check in onActivityResult, or the returned result is
        // ignored.
        ValidateActivity.start(this, type, mobile, 11);
    }

    @Override
    protected BaseContract.PresenterViewBinder getContract() {
        return hasPresenter();
    }

    /*********************************
     * 抽象类实现
     ***********************************************/
    @Override
    public int getLayoutRes() {
        return R.layout.activity_validate_mobile;
    }

    /**
     * Builds a new component on each call, pairing this activity as the view with a fresh
     * presenter inside one module.
     */
    protected SendAuthCodeContract.SendAuthCodeComponent hasPresenter() {
        return SendAuthCodeComponentImpl.builder().contractModule(
                new SendAuthCodeContract.SendAuthCodeModule(this, new SendAuthCodePresenterImpl())).build();
    }


    @Override
    public void initWidget() {
        // Must come first: addTextWatcher attaches to mEditText, which is null until this call.
        findMobileEditText();
        addTextWatcher();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (11 == requestCode && Activity.RESULT_OK == resultCode) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
        // The base handling runs for every result, not only the one forwarded above.
        super.onActivityResult(requestCode, resultCode, data);
    }


}
