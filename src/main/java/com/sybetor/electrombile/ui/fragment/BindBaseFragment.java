/*
 * Base for the bind-vehicle steps that keeps the host activity as bindPresenter, through which
 * each step reports back.
 */
package com.sybetor.electrombile.ui.fragment;

import android.app.Activity;

import com.sybetor.electrombile.mvp.bind.BindContract;
import com.sybetor.electrombile.ui.base.BaseFragment;

/**
 * Description: 绑定车辆子{@link Fragment}基类
 */

public abstract class BindBaseFragment extends BaseFragment {
    /**
     * 便捷访问
     */
    protected BindContract.BindView2 bindPresenter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must implement BindContract.BindView2, or this cast throws ClassCastException
        // at attach time.
        bindPresenter = (BindContract.BindView2) activity;
    }
}
