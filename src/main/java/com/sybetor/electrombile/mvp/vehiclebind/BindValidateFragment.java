/*
 * Asks the user to retype the device's main phone number before binding goes on. The bind status
 * comes in the arguments under EXTRA_KEY; initWidget reads it and shows the number partly masked.
 * Submit forwards that same status to the host only when the typed phone is non-empty, well-formed
 * and equal to its mobilePhone.
 */
package com.sybetor.electrombile.mvp.vehiclebind;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.entity.BindStatusEntity;
import com.sybetor.electrombile.util.PhoneUtils;
import com.sybetor.library.rxbinding2.AbstractRxTextWatcher;
import com.sybetor.library.rxbinding2.RxBindingWrapper;
import com.sybetor.library.utils.StringUtils;

public class BindValidateFragment extends BindBaseFragment {

    @BindView(R.id.tv_mobile_info)
    TextView mTvMobileInfo;
    @BindView(R.id.tl_mobile)
    TextInputLayout mTlMobile;
    @BindView(R.id.bt_submit)
    Button mBtSubmit;

    /**
     * Taken from the TextInputLayout in initEditText, so it is set only once initWidget has run.
     */
    private EditText editText;
    private BindStatusEntity bindStatus;

    @OnClick(R.id.bt_submit)
    public void onMBtSubmitClicked() {
        String phone = editText.getText().toString().trim();
        if (validatePhone(phone)) {
            //校验输入框里面的手机号与绑定返回的主手机号是否一致
            hostView.submitBindStatus(bindStatus);
        }
    }

    private void initEditText() {
        editText = mTlMobile.getEditText();
    }

    /**
     * 校验手机号是否有效。
     */
    private boolean validatePhone(String phone) {
        boolean isValid = true;
        // Checks run in order and stop at the first failure, each with its own error; for example
        // a well-formed number that differs from mobilePhone gets the differ message. Passing all
        // checks clears any error shown.
        if (StringUtils.isEmpty(phone)) {
            isValid = false;
            mTlMobile.setError(getString(R.string.bind_equipment_validate_error_by_phone_empty));
        } else if (!PhoneUtils.isValidPhone(phone)) {
            isValid = false;
            mTlMobile.setError(getString(R.string.bind_equipment_validate_error_by_mobile_phone_error));
        } else if (bindStatus == null || !StringUtils.equals(phone, bindStatus.mobilePhone)) {//比较输入手机号
            isValid = false;
            mTlMobile.setError(getString(R.string.bind_equipment_validate_error_by_mobile_phone_differ));
        } else {
            mTlMobile.setErrorEnabled(false);
        }
        return isValid;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_bind_validate;
    }

    @Override
    public void initWidget() {
        initEditText();
        addTextWatcher();
        tryLazyLoad();
    }

    private void addTextWatcher() {
        RxBindingWrapper.addSingleTextWatcher(editText, new AbstractRxTextWatcher() {
            @Override
            public void onTextChanged(TextView v, boolean isNonNull) {
                super.onTextChanged(v, isNonNull);
                // Editing removes a shown error so it does not linger after the user changes the
                // text.
                if (mTlMobile.isErrorEnabled()) {
                    mTlMobile.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(boolean isNonNull) {
                // isNonNull chooses the button background: one drawable when the field has text,
                // the selector otherwise.
                mBtSubmit.setBackgroundResource(isNonNull ?
                        R.drawable.btn_rectangle_02c1e1_light_redius_8dp : R.drawable.btn_rectangle_02c1e1_radius_8dp_selector
                );
            }
        });
    }

    private void tryLazyLoad() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            bindStatus = bundle.getParcelable("EXTRA_KEY");
            if (bindStatus != null && StringUtils.isNonNull(bindStatus.mobilePhone)) {
                // Only a masked form of the number is shown, built by maskRange with bounds 3 and
                // 6.
                String temp = PhoneUtils.maskRange(bindStatus.mobilePhone, 3, 6);
                mTvMobileInfo.setText(String.format(getString(R.string.bind_equipment_validate_layout_validate_content_format), temp));
            } else {
                // A missing status or empty phone skips validation and goes straight to a failed
                // result with the no-main-account message.
                hostView.showBindResult(false, getString(R.string.bind_equipment_error_by_main_account_empty));
            }
        }
    }

}
