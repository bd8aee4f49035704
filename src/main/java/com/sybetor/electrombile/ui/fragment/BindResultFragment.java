/*
 * Final bind step. It reads the outcome from the fragment arguments and shows either the success
 * layout or the failure layout with an error text. Its single button either closes the page or
 * returns to manual input for a retry.
 */
package com.sybetor.electrombile.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;
import com.sybetor.library.util.StringUtils;

/**
 * Description: 绑定车辆的最终结果的{@link Fragment}
 */
public class BindResultFragment extends BindBaseFragment {

    @BindView(R.id.tv_result)
    TextView mTvResult;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.bt_submit)
    Button mBtSubmit;

    /**
     * 绑定的结果是否为{@code true}，默认false
     */
    private boolean success;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bind_result;
    }

    @Override
    public void initView() {
        // The host is told first, then the layout is filled; arguments with the keys result and
        // desc must be supplied.
        bindPresenter.onResultFragmentReady();
        //设置界面
        Bundle bundle = getArguments();
        // A missing result key reads as false, so the screen shows failure by default.
        success = bundle.getBoolean("result", false);
        String desc = bundle.getString("desc");
        if (success) {
            mTvResult.setText(getString(R.string.bind_equipment_result_layout_success));
            mTvResult.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.check_ok, 0, 0);
            mBtSubmit.setText(getString(R.string.bind_equipment_result_layout_button_commit_to_back));
            mTvDesc.setVisibility(View.GONE);
        } else {
            mTvResult.setText(getString(R.string.bind_equipment_result_layout_error));
            mTvResult.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.check_error, 0, 0);
            mBtSubmit.setText(getString(R.string.bind_equipment_result_layout_button_commit_to_retry));
            mTvDesc.setVisibility(View.VISIBLE);
            // Example: a failure whose desc is null or empty shows the generic error string under
            // the result and as a message.
            String errorMsg = StringUtils.defaultIfEmpty(desc, getString(R.string.bind_equipment_error_by_other_error)).toString();
            mTvDesc.setText(errorMsg);
            showMessage(errorMsg);
        }
    }

    @OnClick(R.id.bt_submit)
    public void onViewClicked() {
        // success was stored in initView, so the button knows whether to finish the page or go
        // back to input.
        if (success) {
            bindPresenter.finishPage();
        } else {
            bindPresenter.showInputPage();
        }
    }
}
