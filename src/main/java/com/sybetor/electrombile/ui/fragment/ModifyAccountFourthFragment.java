/*
 * Fourth step of changing the account: shows a message built from the current account and collects
 * a new mobile number. On submit, the trimmed number must pass three checks in order before
 * presenter.submitMobile receives it: non-empty, PhoneUtils.isMobile, and different from the
 * current mobile according to the presenter. The first failing check sets its own error on the
 * input layout.
 */
package com.sybetor.electrombile.ui.fragment;

import android.support.design.widget.TextInputLayout;
import android.text.Html;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;
import com.sybetor.library.util.PhoneUtils;
import com.sybetor.library.util.StringUtils;

public class ModifyAccountFourthFragment extends ModifyAccountBaseFragment {
    @BindView(R.id.tv_mobile_info)
    TextView mTvMobileInfo;
    @BindView(R.id.tl_mobile)
    TextInputLayout mTlMobile;

    private EditText etMobile;

    /**
     * 验证手机号码
     */
    private boolean validateMobile(String mobile) {
        if (StringUtils.isEmpty(mobile)) {
            mTlMobile.setError(getString(R.string.modify_account_error_by_phone_empty));
            return false;
        } else if (!PhoneUtils.isMobile(mobile)) {
            mTlMobile.setError(getString(R.string.modify_account_error_by_phone_error));
            return false;
        } else if (presenter.isSameMobile(mobile)) {
            mTlMobile.setError(getString(R.string.modify_account_error_by_phone_same));
            return false;
        } else {
            mTlMobile.setErrorEnabled(false);
            return true;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_modify_account_fourth;
    }

    @Override
    public void initViews() {
        // The account is substituted into the format string first and the result is parsed as
        // HTML, so markup in the string resource is rendered as styled text.
        Spanned spanned = Html.fromHtml(String.format(getString(R.string.modify_account_layout_safety_query), presenter.getAccount()));
        mTvMobileInfo.setText(spanned);
        etMobile = mTlMobile.getEditText();
    }

    @OnClick(R.id.bt_submit)
    public void onViewClicked() {
        String mobile = etMobile.getText().toString().trim();
        if (validateMobile(mobile)) {
            presenter.submitMobile(mobile);
        }
    }
}
