/*
 * Base for the account-modification steps: on attach it casts the host activity to
 * ModifyAccountContract.ModifyAccountView and keeps it as the presenter that subclasses call, so
 * the host must implement that interface.
 */
package com.sybetor.electrombile.ui.fragment;

import android.app.Activity;

import com.sybetor.electrombile.mvp.contract.ModifyAccountContract;
import com.sybetor.library.base.AbstractFragment;

public abstract class ModifyAccountBaseFragment extends AbstractFragment {
    protected ModifyAccountContract.ModifyAccountView presenter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        presenter = (ModifyAccountContract.ModifyAccountView) activity;
    }


}
