/*
 * Collects a serial number typed by the user, or switches to the scan step, and hands the trimmed
 * value to the host activity.
 */
package com.sybetor.electrombile.mvp.vehiclebind;

import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;
import com.sybetor.library.kit.Keyboard;
import com.sybetor.library.utils.StringUtils;

public class BindInputFragment extends BindBaseFragment {

    @BindView(R.id.et_serial_number)
    EditText mEtSerialNumber;

    @OnClick(R.id.ll_scan)
    public void onLlScanClicked() {
        hostView.showScanStep();
    }

    /**
     * 提交单号，下一步
     */
    @OnClick(R.id.tv_commit)
    public void onTvCommitClicked() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Keyboard.hideSoftInput(activity);//先隐藏键盘
        }

        // Trimming means input made only of spaces counts as empty and is rejected before it
        // reaches the host.
        String serialNumber = mEtSerialNumber.getText().toString().trim();
        if (validateSerialNumber(serialNumber)) {
            hostView.submitSerialNumber(serialNumber);
        }
    }

    /**
     * 校验序列号是否有效
     */
    private boolean validateSerialNumber(String serialNumber) {
        boolean valid = true;
        // On empty input the message is shown and focus returns to the field; any non-empty value
        // passes this check.
        if (StringUtils.isEmpty(serialNumber)) {
            valid = false;
            showResMessage(R.string.bind_equipment_input_error_by_serial_number_empty);
            mEtSerialNumber.requestFocus();
            mEtSerialNumber.findFocus();
        }
        return valid;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_bind_input;
    }

    @Override
    public void initWidget() {
    }
}
