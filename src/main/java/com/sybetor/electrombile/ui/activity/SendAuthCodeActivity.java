/*
 * Asks for a mobile number, optionally pre-filled from the launching Intent, validates it, and
 * asks SendAuthCodePresenter to send a code of type MODIFYPWD. The presenter answers through
 * navigateToValidate, which opens ValidateActivity with request code 11. A RESULT_OK from there is
 * passed unchanged to this screen's caller, and the screen closes.
 */
package com.sybetor.electrombile.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.contract.SendAuthCodeContract;
import com.sybetor.electrombile.mvp.presenter.SendAuthCodePresenter;
import com.sybetor.electrombile.ui.base.BaseTitleBarActivity;
import com.sybetor.library.launcher.ActivityLauncher;
import com.sybetor.library.utils.PhoneUtils;
import com.sybetor.library.utils.StringUtils;

/**
 * Des : 输入手机号获取验证码
 */
public class SendAuthCodeActivity extends BaseTitleBarActivity implements SendAuthCodeContract.View2 {
    @BindView(R.id.tl_mobile)
    TextInputLayout mTlMobile;

    private EditText mobileEdit;

    private SendAuthCodeContract.Presenter presenter;

    /**
     * A null mobile is allowed; initView then leaves the field empty.
     */
    public static void startForResult(@NonNull Activity activity, @Nullable String mobile, int requestCode) {
        ActivityLauncher.getInstance()
                .from(activity)
                .putExtra("mobile", mobile)
                .to(SendAuthCodeActivity.class)
                .requestCode(requestCode)
                .launch();
    }

    /**
     * Sets an error on the layout but does not move focus. Empty input fails first and a number
     * PhoneUtils rejects fails second; otherwise any earlier error is cleared and true is
     * returned.
     */
    private boolean validateMobile(String mobile) {
        boolean result = false;
        if (StringUtils.isEmpty(mobile)) {
            mTlMobile.setError(getString(R.string.validate_mobile_error_by_mobile_phone_empty));
        } else if (!PhoneUtils.isMobileNumber(mobile)) {
            mTlMobile.setError(getString(R.string.validate_mobile_error_by_mobile_phone_error));
        } else {
            mTlMobile.setErrorEnabled(false);
            result = true;
        }
        return result;
    }

    @Override
    public void initPresenter() {
        this.presenter = new SendAuthCodePresenter(this);
    }

    @Override
    public void navigateToValidate(@NonNull String mobile, String type) {
        // Request code 11 must match the check in onActivityResult for a success to close this
        // screen.
        ValidateActivity.startForResult(this, type, mobile, 11);
    }

    @Override
    public void destroyPresenter() {
        presenter.onDestroy();
    }

    @Nullable
    @Override
    protected BaseContract.BaseView createPresenter() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_validate_mobile;
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitle(R.string.title_validate_mobile);

        this.mobileEdit = mTlMobile.getEditText();
        String editMobile = getIntent().getStringExtra("mobile");
        // Places the cursor after the pre-filled number and focuses the field, so the user can
        // edit it straight away.
        if (StringUtils.isNotEmpty(editMobile)) {
            mobileEdit.setText(editMobile);
            mobileEdit.setSelection(editMobile.length());
            mobileEdit.requestFocus();
            mobileEdit.findFocus();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards data only on success; after a cancel the user stays here and can try another
        // number.
        if (11 == requestCode && RESULT_OK == resultCode) {
            setResult(RESULT_OK, data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.bt_submit)
    public void onViewClicked() {
        final String mobile = mobileEdit.getText().toString().trim();
        if (validateMobile(mobile)) {

            // The code type is fixed to MODIFYPWD here; the type that reaches ValidateActivity is
            // the one the presenter passes to navigateToValidate.
            presenter.sendAuthCode(mobile, "MODIFYPWD");
        }
    }
}
