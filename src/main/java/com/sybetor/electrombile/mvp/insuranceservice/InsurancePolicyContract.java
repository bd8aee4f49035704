package com.sybetor.electrombile.mvp.insuranceservice;

import com.sybetor.electrombile.api.entity.InsurancePolicyEntity;
import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.base.BasePresenterContract;

import java.util.List;

import dagger.Module;

/**
 * Policy list of the current vehicle (InsurancePolicyFragment).
 */
interface InsurancePolicyContract {

    interface InsurancePolicyView extends BaseContract.ContractView {

        /**
         * policies may be null after a failed load.
         */
        void showPolicies(List<InsurancePolicyEntity> policies);
    }

    interface InsurancePolicyPresenterApi extends BaseContract.LifecyclePresenter {

        void loadPolicies();
    }

    /**
     * What the host activity of InsurancePolicyFragment is told.
     */
    interface OnPolicyListener {

        void onPolicySelected(InsurancePolicyEntity policy);

        /**
         * The empty list's "choose a product" button.
         */
        void onSelectProduct();

        /**
         * The row's navigation button (activate or renew).
         */
        void onPolicyChildSelected(InsurancePolicyEntity policy);
    }

    /**
     * Component of the fragment, built from the host's ActivityComponent.
     */
    interface InsurancePolicyPresenter extends BasePresenterContract.BasePresenter2<InsurancePolicyFragment, InsurancePolicyListPresenter> {
    }

    @Module(includes = ServiceModule.class)
    class InsurancePolicyViewModule extends BaseContract.ViewPresenterModule<InsurancePolicyView, InsurancePolicyPresenterApi> {
        public InsurancePolicyViewModule(InsurancePolicyView view) {
            super(view, new InsurancePolicyListPresenter());
        }
    }
}
