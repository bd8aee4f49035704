/*
 * Phone check step of the bind flow. initView reads a BindStatusInfo from the arguments. Without a
 * mobile number it reports a bind error; otherwise it shows that number masked and keeps the input
 * field. On submit the typed number must be non-empty, a valid mobile number and equal to the
 * stored one before bindByMobile is called with the stored info.
 */
package com.sybetor.electrombile.ui.fragment;

import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.bean.BindStatusInfo;
import com.sybetor.library.util.PhoneUtils;
import com.sybetor.library.util.StringUtils;

/**
 * Description: 绑定车辆验证手机号的{@link Fragment}
 */
public class BindValidateFragment extends BindBaseFragment {

    /**
     * 控件
     */
    @BindView(R.id.tv_mobile_info)
    TextView mTvMobileInfo;
    @BindView(R.id.tl_mobile)
    TextInputLayout mTlMobile;

    /**
     * Stays null when initView reported an error, which makes onViewClicked return at once.
     */
    private EditText editMobile;

    private BindStatusInfo bindStatusInfo;

    /**
     * 验证手机号
     */
    private boolean validateMobile(String mobile) {
        // Checks stop at the first failure, and each failure sets its own error on the layout.
        // Example: a well-formed number that differs from bindStatusInfo.mobilePhone passes the
        // first two checks and gets the differ error.
        if (StringUtils.isEmpty(mobile)) {
            mTlMobile.setError(getString(R.string.bind_equipment_validate_error_by_phone_empty));
        } else if (!PhoneUtils.isMobile(mobile)) {
            mTlMobile.setError(getString(R.string.bind_equipment_validate_error_by_mobile_phone_error));
        } else if (!StringUtils.isEquals(mobile, bindStatusInfo.mobilePhone)) {
            mTlMobile.setError(getString(R.string.bind_equipment_validate_error_by_mobile_phone_differ));
        } else {
            //清除错误提示
            mTlMobile.setErrorEnabled(false);
            return true;
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bind_validate;
    }

    @Override
    public void initView() {
        bindPresenter.onFragmentReady();
        //初始化
        bindStatusInfo = getArguments().getParcelable("bindStatusInfo");
        // Without stored info or its mobile number there is nothing to compare against, so the
        // host is told to show a bind error.
        if (bindStatusInfo == null || !StringUtils.isNotEmpty(bindStatusInfo.mobilePhone)) {
            bindPresenter.showBindError(false, getString(R.string.bind_equipment_error_by_main_account_empty));
        } else {
            String maskedMobile = PhoneUtils.mask(bindStatusInfo.mobilePhone, 3, 6);
            mTvMobileInfo.setText(String.format(getString(R.string.bind_equipment_validate_layout_validate_content_format), maskedMobile));
            editMobile = mTlMobile.getEditText();
        }
    }

    @OnClick(R.id.bt_submit)
    public void onViewClicked() {
        if (editMobile == null) {
            return;
        }
        String mobile = editMobile.getText().toString().trim();
        if (validateMobile(mobile)) {
            // The typed number serves only as a check; the request carries the stored
            // bindStatusInfo.
            bindPresenter.bindByMobile(bindStatusInfo);
        }
    }
}
