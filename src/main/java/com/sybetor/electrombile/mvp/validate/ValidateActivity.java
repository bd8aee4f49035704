/*
 * Screen where the user types a verification code sent to a mobile number. Callers launch it with
 * a type, the mobile number, an optional extra and a request code. Both the submit button and the
 * grid editor's enter key go through submitCode, which forwards only 4-character codes to the
 * presenter. The presenter then drives the countdown and resend display and picks the outcome
 * through the view methods. The caller gets RESULT_OK with or without a LoginInfo, the
 * reset-password screen's result passed through, or RESULT_CANCELED on back.
 */
package com.sybetor.electrombile.mvp.validate;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.bean.LoginInfo;
import com.sybetor.electrombile.app.AppKitImpl;
import com.sybetor.electrombile.mvp.base.BaseActivity;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.resetpwd.ResetPwdActivity;
import com.sybetor.library.kit.Keyboard;
import com.sybetor.library.router.Router;
import com.sybetor.library.utils.StringUtils;
import com.sybetor.widget.util.ToastUtils;
import com.sybetor.widget.gridedittext.GridEditView;

public class ValidateActivity extends BaseActivity implements ValidateContract.ValidateView,
        GridEditView.InputListener {

    /**
     * Lets onActivityResult recognise the reply from ResetPwdActivity.
     */
    private static final int REQUEST_CODE_RESET_PWD = 11;

    @BindView(R.id.tv_send_code_info)
    TextView tvSendCodeInfo;
    @BindView(R.id.mGridEditView)
    GridEditView mGridEditView;
    @BindView(R.id.tv_send_code_count_down)
    TextView tvSendCodeCountDown;
    @BindView(R.id.tv_resend)
    TextView tvResend;


    public static void start(@NonNull Activity activity, String type, @NonNull String mobile, int requestCode) {
        start(activity, type, mobile, null, requestCode);
    }

    /**
     * The request code lets the caller receive the result set by finishWithLoginInfo,
     * finishWithResult, the forwarded reset result or onBackPressed.
     */
    public static void start(@NonNull Activity activity, String type, @NonNull String mobile, @Nullable String extra, int requestCode) {
        Router.newInstance().from(activity)
                .putString("EXTRA_KEY_TYPE", type)
                .putString("EXTRA_KEY_MOBILE", mobile)
                .putString("EXTRA_KEY_OTHER", extra)
                .requestCode(requestCode)
                .to(ValidateActivity.class).launch();
    }

    /**
     * Reads the extra that finishWithLoginInfo stores under the same key, and returns null when
     * the intent has no such extra.
     */
    @Nullable
    public static LoginInfo getLoginInfo(Intent intent) {
        return ((LoginInfo) intent.getSerializableExtra("EXTRA_KEY_LOGIN_INFO"));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_validate;
    }

    @Override
    protected BaseContract.PresenterViewBinder getContract() {
        return hasPresenter();
    }

    protected ValidateContract.ValidateComponent hasPresenter() {
        return ValidateComponentImpl.builder()
                .module(new ValidateContract.ValidateModule(this, new VerifyCodePresenter()))
                .build();
    }

    @Override
    public void initWidget() {
        // Registering the activity as listener routes the editor's enter key to onEnter and so to
        // submitCode.
        mGridEditView.setInputListener(this);
    }

    @Override
    public void finishWithLoginInfo(LoginInfo loginInfo) {
        Intent intent = new Intent();
        intent.putExtra("EXTRA_KEY_LOGIN_INFO", loginInfo);
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public void logout() {
        AppKitImpl.getInstance().logout();
    }


    @Override
    public void showCountDown(String text) {
        // The text is put into the resource's format string, and the result is parsed as HTML, so
        // markup in the resource is rendered. Example: text "60" is inserted at the placeholder.
        Spanned html = Html.fromHtml(String.format(getString(R.string.validate_code_layout_send_code_count_down), text));
        tvSendCodeCountDown.setText(html);
    }

    @Override
    public void navigateToResetPwd(String mobile, String authCode) {
        ResetPwdActivity.start(this, mobile, authCode, REQUEST_CODE_RESET_PWD);
    }


    @Override
    public void showResendInfo(String resendPhone) {
        // Shows the countdown and hides the resend link, the reverse of showResendButton. It also
        // fills the info line with the phone number.
        tvSendCodeCountDown.setVisibility(View.VISIBLE);
        tvResend.setVisibility(View.GONE);
        Spanned html = Html.fromHtml(String.format(getString(R.string.validate_code_layout_send_code_info), resendPhone));
        tvSendCodeInfo.setText(html);
    }

    @OnClick(R.id.bt_submit)
    public void onBtSubmitClicked() {
        // Uses the same path as the enter key, so both entry methods get the same length check.
        submitCode(mGridEditView.getText());
    }

    @OnClick(R.id.tv_resend)
    public void onTvResendClicked() {
        ((ValidateContract.ValidatePresenter) presenter).resendCode();
    }

    /**
     * Shows the registration success message.
     */
    @Override
    public void showRegisterSuccess() {
        showResMessage(R.string.register_success);
    }

    @Override
    public void showBindSuccess() {
        ToastUtils.show(this, getString(R.string.bind_equipment_commit_success));
    }

    @Override
    public void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showResendButton() {
        tvSendCodeCountDown.setVisibility(View.GONE);
        tvResend.setVisibility(View.VISIBLE);
    }

    @Override
    public void showModifySuccess() {
        showResMessage(R.string.modify_account_success);
    }


    /**
     * 验证码有效长度
     */
    private static final int VALID_CODE_LENGTH = 4;

    /**
     * Example: "1234" passes. "123", an empty string or a 5-digit code fail and show the
     * identifying-code error message instead.
     */
    private boolean isValidCode(String code) {
        boolean flag = false;
        if (!StringUtils.isEmpty(code) && code.length() == VALID_CODE_LENGTH) {
            flag = true;
        } else {
            showResMessage(R.string.validate_code_identifying_code_error);
        }
        return flag;
    }

    private void submitCode(@NonNull CharSequence text) {
        // The keyboard is hidden before validation, so it closes even when the code is rejected.
        Keyboard.hideSoftInput(this);
        String code = text.toString();
        if (isValidCode(code)) {
            ((ValidateContract.ValidatePresenter) presenter).submitCode(code);
        }
    }


    @Override
    public void onEnter(CharSequence charSequence, boolean isComplete) {
        // isComplete is ignored here, so an unfinished code reaches the length check and is
        // rejected with a message.
        submitCode(charSequence);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, boolean isComplete) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful password reset also closes this screen and hands the reset screen's data to
        // this screen's caller. Other results do nothing here and still reach super.
        if (REQUEST_CODE_RESET_PWD == requestCode && RESULT_OK == resultCode) {
            setResult(resultCode, data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the result is set explicitly to RESULT_CANCELED before
        // finishing.
        setResult(RESULT_CANCELED);
        finish();
    }
}
