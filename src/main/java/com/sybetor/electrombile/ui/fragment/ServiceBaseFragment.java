/*
 * Base for the service-screen fragments: on attach it casts the host activity to
 * ServiceContract.ServicePresenter and stores it in the protected presenter field, so the host
 * must implement that interface.
 */
package com.sybetor.electrombile.ui.fragment;

import android.app.Activity;

import com.sybetor.electrombile.mvp.contract.ServiceContract;
import com.sybetor.library.base.AbstractFragment;

public abstract class ServiceBaseFragment extends AbstractFragment {

    protected ServiceContract.ServicePresenter presenter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        presenter = (ServiceContract.ServicePresenter) activity;
    }


}
