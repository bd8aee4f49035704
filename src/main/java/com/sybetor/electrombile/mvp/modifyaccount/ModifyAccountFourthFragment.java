/*
 * Last step: shows the current account inside an HTML-formatted notice and takes a new mobile
 * number. On submit, the trimmed number must be non-empty, pass PhoneUtils.isValidPhone and differ
 * from the current account according to the host's isSameAccount; only then is it handed to
 * updateMobile. The same kind of text watcher as in the password step toggles the button's look
 * and clears errors while typing.
 */
package com.sybetor.electrombile.mvp.modifyaccount;

import android.support.design.widget.TextInputLayout;
import android.text.Html;
import android.text.Spanned;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.util.PhoneUtils;
import com.sybetor.library.rxbinding2.AbstractRxTextWatcher;
import com.sybetor.library.rxbinding2.RxBindingWrapper;
import com.sybetor.library.utils.StringUtils;

public class ModifyAccountFourthFragment extends BaseModifyAccountFragment {


    private void bindEditText() {
        mobileEditText = mTlMobile.getEditText();
    }

    /**
     * The checks run in order and stop at the first failure, so an empty input shows only the
     * empty error and never reaches isSameAccount.
     */
    private boolean checkMobile(String mobile) {
        boolean isValid = false;
        if (StringUtils.isEmpty(mobile)) {
            mTlMobile.setError(getString(R.string.modify_account_error_by_phone_empty));
        } else if (!PhoneUtils.isValidPhone(mobile)) {
            mTlMobile.setError(getString(R.string.modify_account_error_by_phone_error));
        } else if (modifyAccountView.isSameAccount(mobile)) {
            mTlMobile.setError(getString(R.string.modify_account_error_by_phone_same));
        } else {
            mTlMobile.setErrorEnabled(false);
            isValid = true;
        }
        return isValid;
    }

    private void addTextWatchers() {
        RxBindingWrapper.addMultiTextWatcher(new AbstractRxTextWatcher() {
            @Override
            public void afterTextChanged(boolean isEmpty) {
                mBtSubmit.setBackgroundResource(isEmpty ?
                        R.drawable.btn_rectangle_02c1e1_light_redius_8dp :
                        R.drawable.btn_rectangle_02c1e1_radius_8dp_selector);
            }

            @Override
            public void onTextChanged(TextView view, boolean isNotEmpty) {
                if (mTlMobile.isErrorEnabled()) {
                    mTlMobile.setErrorEnabled(false);
                }
            }

        }, mobileEditText);
    }


    /**
     * Runs once from initWidget. The account string from the host fills the format resource, and
     * the result is parsed as HTML so that markup in the resource renders.
     */
    private void tryLazyLoad() {
        Spanned content = Html.fromHtml(String.format(
                getString(R.string.modify_account_layout_safety_query),
                modifyAccountView.getAccount()));

        mTvMobileInfo.setText(content);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_modify_account_fourth;
    }

    @Override
    public void initWidget() {
        // bindEditText must come before addTextWatchers, which attaches to mobileEditText.
        bindEditText();
        addTextWatchers();
        tryLazyLoad();
    }

    @OnClick(R.id.bt_submit)
    public void onMBtSubmitClicked() {
        // The number is trimmed before validation, so surrounding spaces never reach updateMobile.
        String mobile = mobileEditText.getText().toString().trim();

        if (checkMobile(mobile)) {
            modifyAccountView.updateMobile(mobile);
        }
    }

    /**
     * Null until bindEditText runs in initWidget.
     */
    private EditText mobileEditText;

    @BindView(R.id.tv_mobile_info)
    TextView mTvMobileInfo;
    @BindView(R.id.tl_mobile)
    TextInputLayout mTlMobile;
    @BindView(R.id.bt_submit)
    Button mBtSubmit;
}
