package com.sybetor.electrombile.mvp.insuranceservice;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.sybetor.electrombile.api.entity.InsurancePolicyEntity;
import com.sybetor.electrombile.model.contract.InsuranceContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.mvp.base.BasePresenter;

import java.util.List;

import javax.inject.Inject;

/**
 * Loads the current vehicle's policies when the fragment's view is created and on every reload.
 */
class InsurancePolicyListPresenter extends BasePresenter<InsurancePolicyContract.InsurancePolicyView>
        implements InsurancePolicyContract.InsurancePolicyPresenterApi, InsuranceContract.InsurancePolicyCallback {

    @Inject
    InsuranceContract insuranceModel;
    @Inject
    UserVehicleContract userModel;

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        loadPolicies();
    }

    @Override
    public void loadPolicies() {
        if (view != null) {
            insuranceModel.queryPolicies(userModel.getSerialNumber(), this);
        }
    }

    /**
     * The list is passed on for both outcomes, so the refresh spinner stops; it is null after a
     * failure, whose message is shown first.
     */
    @Override
    public void onPoliciesLoaded(boolean success, List<InsurancePolicyEntity> policies, @NonNull String message) {
        if (view != null) {
            if (!success) {
                view.showMessage(message);
            }
            view.showPolicies(policies);
        }
    }
}
