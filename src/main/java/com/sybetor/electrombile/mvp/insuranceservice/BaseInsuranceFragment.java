/*
 * Fragments derived from this share the host activity as their InsuranceServiceView, stored in
 * onAttach and returned as the view contract; they supply no presenter binder.
 */
package com.sybetor.electrombile.mvp.insuranceservice;

import android.app.Activity;

import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.base.BaseFragment;

abstract class BaseInsuranceFragment extends BaseFragment {
    protected InsuranceServiceContract.InsuranceServiceView view;

    @Override
    public BaseContract.ActivityView getViewContract() {
        return view;
    }

    @Override
    protected BaseContract.PresenterViewBinder getContract() {
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This cast throws ClassCastException if the host activity does not implement
        // InsuranceServiceView.
        view = (InsuranceServiceContract.InsuranceServiceView) activity;
    }
}
