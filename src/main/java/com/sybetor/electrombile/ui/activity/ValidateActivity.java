/*
 * Screen for entering a verification code sent to a mobile number. The launch extras for type,
 * mobile and an optional password go to a ValidateImpl presenter in initView. The presenter then
 * drives the sent-code hint, the countdown, the resend button and the success callbacks. A code is
 * submitted either from the GirdEditView confirm callback or from the submit button, and both
 * paths pass through submitCode, which accepts exactly four characters. The caller receives login
 * info in an extra, a plain OK, a result forwarded from the reset password screen, or
 * RESULT_CANCELED on back.
 */
package com.sybetor.electrombile.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.app.App;
import com.sybetor.electrombile.bean.ValidateResult;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.contract.ValidateContract;
import com.sybetor.electrombile.mvp.presenter.ValidateImpl;
import com.sybetor.electrombile.ui.base.BaseTitleBarActivity;
import com.sybetor.library.launcher.ActivityLauncher;
import com.sybetor.library.text.StringUtils;
import com.sybetor.library.toast.ToastUtils;
import com.sybetor.library.utils.AppUtils;
import com.sybetor.widget.GirdEditView;

/**
 * 验证验证码页面
 */

public class ValidateActivity extends BaseTitleBarActivity implements ValidateContract.ValidateView, GirdEditView.InputListener {

    private ValidateContract.ValidatePresenter presenter;
    @BindView(R.id.tv_send_code_info)
    TextView tvSendCodeInfo;
    @BindView(R.id.mGirdEditView)
    GirdEditView mGirdEditView;
    @BindView(R.id.tv_send_code_count_down)
    TextView tvSendCodeCountDown;
    @BindView(R.id.tv_resend)
    TextView tvResend;


    @Nullable
    public static ValidateResult getLoginInfo(Intent intent) {
        // Returns null when the extra is absent. The key must match the one written in
        // onLoginSuccess.
        return (ValidateResult) intent.getSerializableExtra("EXTRA_KEY_LOGIN_INFO");
    }

    public static void start(@NonNull Activity activity, String type, @NonNull String mobile,
                             int requestCode) {
        // Starts without a password, so EXTRA_KEY_OTHER holds null.
        startValidate(activity, type, mobile, null, requestCode);
    }

    public static void startValidate(@NonNull Activity activity, String type, @NonNull String mobile,
                                     @Nullable String password, int requestCode) {
        ActivityLauncher.create()
                .from(activity)
                .putExtra("EXTRA_KEY_TYPE", type)
                .putExtra("EXTRA_KEY_MOBILE", mobile)
                .putExtra("EXTRA_KEY_OTHER", password)
                .setRequestCode(requestCode)
                .to(ValidateActivity.class)
                .launch();
    }

    @Nullable
    @Override
    protected BaseContract.BaseView getPresenterView() {
        return this;
    }

    @Override
    public void createPresenter() {
        presenter = new ValidateImpl(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_validate;
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitle(R.string.title_validate_input);
        mGirdEditView.setInputListener(this);
        // Any of these may be null if the launcher omitted them, and they are passed to
        // presenter.init as they are.
        final String type = getIntent().getStringExtra("EXTRA_KEY_TYPE");
        final String mobile = getIntent().getStringExtra("EXTRA_KEY_MOBILE");
        final String other = getIntent().getStringExtra("EXTRA_KEY_OTHER");
        presenter.init(type, mobile, other);
    }

    /**
     * Typing and filling the grid trigger nothing, so only onConfirm or the submit button sends a
     * code.
     */
    @Override
    public void onTextChanged(CharSequence text) {

    }

    @Override
    public void onTextFull(CharSequence text) {

    }

    @Override
    public void onConfirm(CharSequence text, boolean isComplete) {
        // isComplete is ignored, and the four-character check in submitCode decides instead.
        submitCode(text);
    }

    @Override
    public void onSessionExpired() {
        // A session expiry logs out the whole app, not just this screen.
        App.getInstance().logout();
    }

    @Override
    public void showRegisterSuccess() {
        showMessage(R.string.register_success);
    }

    @Override
    public void showModifySuccess() {
        showMessage(R.string.modify_account_success);
    }

    @Override
    public void showBindSuccess() {
        ToastUtils.show(this, getString(R.string.bind_equipment_commit_success));

    }

    @Override
    public void onLoginSuccess(final ValidateResult result) {
        final Intent intent = new Intent();
        // The caller reads this result back through getLoginInfo under the same key.
        intent.putExtra("EXTRA_KEY_LOGIN_INFO", result);
        this.setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

    @Override
    public void navigateToResetPassword(final String type, final String mobile) {
        // Request code 11 is matched in onActivityResult to pass the reset result on.
        ResetPwdActivity.startForResult(this, type, mobile, 11);
    }

    @Override
    public void finishWithSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void loadData() {
        presenter.start();
    }

    @Override
    public void showResendHint(final String targetNumber) {
        // While the countdown shows, the resend link is hidden. showResendButton swaps the two
        // back.
        tvSendCodeCountDown.setVisibility(View.VISIBLE);
        tvResend.setVisibility(View.GONE);

        // The target number is formatted into the resource text, and the text is rendered as HTML
        // so any markup in the resource appears styled.
        final String info = String.format(getString(R.string.validate_code_layout_send_code_info), targetNumber);
        tvSendCodeInfo.setText(Html.fromHtml(info));
    }

    @Override
    public void showCountDown(final String info) {
        final String countDownInfo = String.format(getString(R.string.validate_code_layout_send_code_count_down), info);
        tvSendCodeCountDown.setText(Html.fromHtml(countDownInfo));
    }

    @Override
    public void showResendButton() {
        tvSendCodeCountDown.setVisibility(View.GONE);
        tvResend.setVisibility(View.VISIBLE);
    }

    private void submitCode(@NonNull final CharSequence code) {
        // The keyboard is hidden before validation, so it closes even when the code is rejected.
        AppUtils.KeyboardUtils.hideSoftInput(this);
        final String validateCode = code.toString();
        if (!isValidCode(validateCode)) {
            return;
        }
        presenter.verifyCode(validateCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When password reset succeeds, its result code and data go to this screen's caller and
        // this screen closes. Other results only reach super.
        if (11 == requestCode && RESULT_OK == resultCode) {
            setResult(resultCode, data);
            ValidateActivity.this.finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back reports cancellation explicitly before closing.
        setResult(RESULT_CANCELED);
        this.finish();
    }

    private boolean isValidCode(final String code) {
        // For example, "123" has length 3, so the error message shows and false is returned, and
        // "1234" passes. An empty code is also rejected.
        if (StringUtils.isEmpty(code) || code.length() != 4) {
            showMessage(R.string.validate_code_identifying_code_error);
            return false;
        }
        return true;
    }

    @OnClick(R.id.bt_submit)
    public void onBtSubmitClicked() {
        // The submit button sends the grid's current text through the same check as the confirm
        // callback.
        submitCode(mGirdEditView.getText());
    }

    @OnClick(R.id.tv_resend)
    public void onTvResendClicked() {
        // Resending is left to the presenter, which then drives showResendHint and the countdown.
        presenter.resendCode();
    }
}
