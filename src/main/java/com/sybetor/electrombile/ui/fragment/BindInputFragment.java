/*
 * Manual entry step of the bind flow. It tells the host it is ready and opens the scan page on
 * request. On commit it trims the typed serial number and passes it to bindBySerialNumber only
 * when it is not empty.
 */
package com.sybetor.electrombile.ui.fragment;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;
import com.sybetor.library.common.AppUtils;
import com.sybetor.library.util.StringUtils;

/**
 * Description: 绑定车辆手动输入的{@link Fragment}
 */
public class BindInputFragment extends BindBaseFragment {

    @BindView(R.id.et_serial_number)
    EditText mEtSerialNumber;

    /**
     * 验证{@link #mEtSerialNumber}
     */
    private boolean validateSerialNumber(String serialNumber) {
        // A blank entry shows an error and moves focus back to the field. Example: three spaces
        // trim to an empty string and are rejected here.
        if (StringUtils.isEmpty(serialNumber)) {
            showMessageRes(R.string.bind_equipment_input_error_by_serial_number_empty);
            mEtSerialNumber.requestFocus();
            mEtSerialNumber.findFocus();
            return false;
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bind_input;
    }

    @Override
    public void initView() {
        bindPresenter.onFragmentReady();
    }

    /**
     * “手机扫码”跳转
     */
    @OnClick(R.id.ll_scan)
    public void onLlScanClicked() {
        bindPresenter.openScanPage();
    }

    /**
     * “输入编码”之后的“提交”按钮
     */
    @OnClick(R.id.tv_commit)
    public void onTvCommitClicked() {
        // The keyboard is hidden before validating so it does not cover the message or the next
        // page.
        AppUtils.KeyboardHelper.hideKeyboard(getActivity());
        String serialNumber = mEtSerialNumber.getText().toString().trim();
        if (validateSerialNumber(serialNumber)) {
            bindPresenter.bindBySerialNumber(serialNumber);
        }
    }
}
