/*
 * Lets home-page fragments use their host activity as the view contract. onAttach casts the
 * activity to HomePageView and getViewContract returns it; getContract returns null.
 */
package com.sybetor.electrombile.mvp.homepage;

import android.app.Activity;

import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.base.BaseFragment;

/**
 * Fragment基类
 */
abstract class HomePageBaseFragment extends BaseFragment {
    protected HomePageContract.HomePageView view;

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
        // Throws ClassCastException when the host activity does not implement HomePageView, so
        // these fragments only work inside such an activity.
        view = (HomePageContract.HomePageView) activity;
    }
}
