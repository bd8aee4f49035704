/*
 * Collects a person's name, ID card, contact phone, frame number and motor number, checks them,
 * and sends them to the presenter for activation after the user confirms them in a ConfirmDialog.
 * buildInfo reads and trims the five rows, validate stops at the first bad field, and
 * onViewClicked chains the two before showing the dialog. A successful activation opens
 * InsuranceSubmitActivity with request code 22 and passes along the isClaimPerfectStatus extra
 * this screen was started with. When that screen returns, this one finishes with RESULT_OK. While
 * the soft keyboard is open, the header row is hidden.
 */
package com.sybetor.electrombile.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.OnKeyboardListener;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.bean.InsuranceActivateInfo;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.contract.InsuranceActivateContract;
import com.sybetor.electrombile.mvp.presenter.InsuranceActivatePresenter;
import com.sybetor.electrombile.ui.base.BaseTitleBarActivity;
import com.sybetor.electrombile.utils.EditTextUtils;
import com.sybetor.electrombile.widget.ConfirmDialog;
import com.sybetor.library.kit.AppUtils;
import com.sybetor.library.router.ActivityLauncher;
import com.sybetor.library.utils.PhoneUtils;
import com.sybetor.library.utils.StringUtils;
import com.sybetor.widget.EnteringLayout;

public class InsuranceActivateActivity extends BaseTitleBarActivity implements OnKeyboardListener, InsuranceActivateContract.IView {

    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.el_name)
    EnteringLayout elName;
    @BindView(R.id.el_card)
    EnteringLayout elCard;
    @BindView(R.id.el_contact)
    EnteringLayout elContact;
    @BindView(R.id.el_frame_number)
    EnteringLayout elFrameNumber;
    @BindView(R.id.el_motor_number)
    EnteringLayout elMotorNumber;
    private InsuranceActivateContract.Presenter presenter;

    /**
     * 从{@link InsurancePayStatusActivity}跳转过来
     */
    public static void start(@NonNull InsurancePayStatusActivity activity, int requestCode) {
        // The pay-status entry always passes false for isClaimPerfectStatus; only the user-service
        // entry lets the caller choose it.
        ActivityLauncher.create().from(activity).putExtra("isClaimPerfectStatus", false)
            .to(InsuranceActivateActivity.class)
            .requestCode(requestCode).launch();
    }

    /**
     * 从{@link UserServiceActivity}跳转过来
     */
    public static void start(@NonNull UserServiceActivity activity, boolean isPerfect, int requestCode) {
        ActivityLauncher.create().from(activity).putExtra("isClaimPerfectStatus", isPerfect)
            .to(InsuranceActivateActivity.class)
            .requestCode(requestCode).launch();
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, which shows one toast and
     * focuses that row's input; it returns true only when every check passes. For example, an
     * empty name together with a bad phone number reports only the name.
     */
    private boolean validate(@NonNull InsuranceActivateInfo info) {
        boolean isValid = false;
        if (StringUtils.isEmpty(info.name)) {
            showToast(R.string.insurance_activate_error_by_name_empty);
            elName.getCustomView().requestFocus();
        } else if (StringUtils.isEmpty(info.idCard)) {
            showToast(R.string.insurance_activate_error_by_id_card_empty);
            elCard.getCustomView().requestFocus();
        } else if (!StringUtils.isIdCard(info.idCard)) {
            showToast(R.string.insurance_activate_error_by_id_card_invalid);
            elCard.getCustomView().requestFocus();
        } else if (StringUtils.isEmpty(info.contact)) {
            showToast(R.string.insurance_activate_error_by_contact_empty);
            elContact.getCustomView().requestFocus();
        } else if (!PhoneUtils.isMobile(info.contact)) {
            showToast(R.string.insurance_activate_error_by_contact_invalid);
            elContact.getCustomView().requestFocus();
        } else if (StringUtils.isEmpty(info.frameNumber)) {
            showToast(R.string.insurance_activate_error_by_frame_number_empty);
            elFrameNumber.getCustomView().requestFocus();
        } else if (StringUtils.isEmpty(info.motorNumber)) {
            showToast(R.string.insurance_activate_error_by_motor_number_empty);
            elMotorNumber.getCustomView().requestFocus();
        } else {
            isValid = true;
        }
        return isValid;
    }

    @NonNull
    private InsuranceActivateInfo buildInfo() {
        // Trimming here means input made only of spaces reaches validate as empty text.
        String name = elName.getRightText().trim();
        String contact = elContact.getRightText().trim();
        String idCard = elCard.getRightText().trim();
        String frameNumber = elFrameNumber.getRightText().trim();
        String motorNumber = elMotorNumber.getRightText().trim();
        // The constructor takes idCard before contact, which is not the order the rows are read in
        // above.
        return new InsuranceActivateInfo(name, idCard, contact, frameNumber, motorNumber);
    }

    @Override
    public void initPresenter() {
        presenter = new InsuranceActivatePresenter(this);
    }

    @Override
    public void showResult(boolean isSuccess, @Nullable String message) {
        if (isSuccess) {
            // Request code 22 is matched in onActivityResult, which closes this screen once the
            // submit screen returns.
            InsuranceSubmitActivity.start(this, getIntent().getBooleanExtra("isClaimPerfectStatus", false), 22);
        } else {
            // A null message from the presenter is replaced by the generic activation-failure
            // text.
            showMessage(StringUtils.getOrDefault(message, getString(R.string.insurance_activate_failure)));
        }
    }

    @Override
    public void loadData() {
        presenter.start();
    }

    @Nullable
    @Override
    protected BaseContract.BaseView createPresenter() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_insurance_activate;
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitleText(R.string.title_insurance_activate);
        EditTextUtils.setMaxLength((EditText) elName.getCustomView(), 10);
        EditTextUtils.setMaxLength((EditText) elCard.getCustomView(), 18);
        EditTextUtils.setMaxLength((EditText) elContact.getCustomView(), 11);
        EditTextUtils.setMaxLength((EditText) elFrameNumber.getCustomView(), 30);
        EditTextUtils.setMaxLength((EditText) elMotorNumber.getCustomView(), 30);
    }

    @Override
    protected OnKeyboardListener getKeyboardListener() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result for request 22 ends here with RESULT_OK, including a cancelled submit
        // screen; other request codes go only to super.
        if (22 == requestCode) {
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before finishing, and RESULT_CANCELED tells the caller nothing
        // was activated.
        AppUtils.KeyboardUtils.hideSoftInput(this);
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onKeyboardChange(boolean isPopKeyboard, int keyboardHeight) {
        // The generated unbind sets llHead to null, so a keyboard change after unbinding is
        // ignored.
        if (llHead != null) {
            // The header is gone while the keyboard is up and comes back when the keyboard closes.
            llHead.setVisibility(isPopKeyboard ? View.GONE : View.VISIBLE);
        }
    }

    @OnClick(R.id.bt_commit)
    public void onViewClicked() {
        AppUtils.KeyboardUtils.hideSoftInput(this);
        final InsuranceActivateInfo info = buildInfo();
        if (validate(info)) {
            // Activation uses the info that the dialog hands back in onResult, and only when the
            // user confirms; dismissing the dialog sends nothing.
            ConfirmDialog.show(this, info, new ConfirmDialog.Callback<InsuranceActivateInfo>() {
                @Override
                public void onResult(boolean isConfirmed, InsuranceActivateInfo dialogInfo) {
                    if (isConfirmed) {
                        presenter.activate(dialogInfo);
                    }
                }
            });
        }
    }
}
