/*
 * Base for the vehicle-binding fragments: it builds no presenter binder of its own, and it hands
 * out the hosting activity as its view contract after casting that activity to BindView on attach.
 */
package com.sybetor.electrombile.mvp.vehiclebind;

import android.app.Activity;

import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.base.BaseFragment;

abstract class BindBaseFragment extends BaseFragment {

    protected BindContract.BindView hostView;

    @Override
    protected BaseContract.PresenterViewBinder getContract() {
        // Returns no binder, so these fragments get no component-built presenter of their own.
        return null;
    }

    @Override
    public BaseContract.ActivityView getViewContract() {
        // Stays null until onAttach has run.
        return hostView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching to an activity that does not implement BindView throws ClassCastException
        // here.
        hostView = (BindContract.BindView) activity;
    }
}
