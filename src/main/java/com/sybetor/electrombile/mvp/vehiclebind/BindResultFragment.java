/*
 * Shows the bind outcome passed in its arguments and routes its single button: on success it calls
 * the host's onBindSuccess, on failure it returns to the input step.
 */
package com.sybetor.electrombile.mvp.vehiclebind;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;
import com.sybetor.library.utils.StringUtils;

/**
 * 绑定设备结果页
 *
 */
public class BindResultFragment extends BindBaseFragment {

    @BindView(R.id.tv_result)
    TextView mTvResult;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.bt_submit)
    Button mBtSubmit;

    /**
     * Read from the arguments in initWidget and checked on click, so the button follows the
     * outcome passed in.
     */
    private boolean isSuccess;

    @OnClick(R.id.bt_submit)
    public void onViewClicked() {
        if (isSuccess) {
            hostView.onBindSuccess();
        } else {
            hostView.showInputStep();
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_bind_result;
    }

    @Override
    public void initWidget() {
        Bundle bundle = getArguments();
        // The fragment must be created with an argument bundle, as BindActivity.showBindResult
        // does; a missing result flag counts as failure.
        isSuccess = bundle.getBoolean("EXTRA_KEY_RESULT", false);
        String desc = bundle.getString("EXTRA_KEY_DESC");

        if (isSuccess) {
            mTvResult.setText(getString(R.string.bind_equipment_result_layout_success));
            mTvResult.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.check_ok, 0, 0);
            mBtSubmit.setText(getString(R.string.bind_equipment_result_layout_button_commit_to_back));
            mTvDesc.setVisibility(View.GONE);
        } else {
            mTvResult.setText(getString(R.string.bind_equipment_result_layout_error));
            mTvResult.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.check_error, 0, 0);
            mBtSubmit.setText(getString(R.string.bind_equipment_result_layout_button_commit_to_retry));
            mTvDesc.setVisibility(View.VISIBLE);
            // A null desc is replaced by the generic error string; on success desc is ignored and
            // the description view hidden.
            desc = StringUtils.getNonNull(
                    desc, getString(R.string.bind_equipment_error_by_other_error)
            ).toString();
            mTvDesc.setText(desc);
        }
    }
}
