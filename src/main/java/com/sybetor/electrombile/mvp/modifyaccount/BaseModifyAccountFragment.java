/*
 * Base for the step fragments: on attach it keeps the host activity as modifyAccountView, and the
 * steps reach the presenter only through that view's methods.
 */
package com.sybetor.electrombile.mvp.modifyaccount;

import android.app.Activity;

import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.base.BaseFragment;

/**
 * Base for the modify-account step fragments; talks to the hosting activity as the view.
 */
abstract class BaseModifyAccountFragment extends BaseFragment {


    @Override
    protected BaseContract.PresenterViewBinder getContract() {
        return null;
    }

    @Override
    public BaseContract.ActivityView getViewContract() {
        return modifyAccountView;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The cast throws ClassCastException unless the host activity implements
        // ModifyAccountView.
        modifyAccountView = (ModifyAccountContract.ModifyAccountView) activity;
    }


    protected ModifyAccountContract.ModifyAccountView modifyAccountView;
}
