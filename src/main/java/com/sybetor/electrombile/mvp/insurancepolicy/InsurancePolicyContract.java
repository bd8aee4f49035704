/*
 * Gathers the contract of the insurance policy screen: the view it can drive (vehicle record,
 * policy, claim dialog), the presenter's timer entry point, the Dagger module, and the component.
 * The module pairs a given view with a new InsurancePolicyPresenter, and the component binds the
 * activity and presenter through it.
 */
package com.sybetor.electrombile.mvp.insurancepolicy;

import android.support.annotation.NonNull;

import com.sybetor.electrombile.api.entity.InsurancePolicyEntity;
import com.sybetor.electrombile.api.entity.VehicleRecordEntity;
import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.mvp.base.BaseContract;

import dagger.Component;

import javax.inject.Singleton;

//控制用户保险数据显示
interface InsurancePolicyContract {

    interface View2 extends BaseContract.ActivityView {

        void showVehicleRecord(@NonNull VehicleRecordEntity record);

        void showPolicy(@NonNull InsurancePolicyEntity policy);

        void showClaimDialog();
    }


    interface Presenter extends BaseContract.LifecyclePresenter {

        void scheduleTimer();
    }


    @dagger.Module(includes = ServiceModule.class)
    class InsurancePolicyModule extends BaseContract.ViewPresenterModule<View2, Presenter> {

        /**
         * Every module instance creates its own presenter, so building a new module also yields a
         * new presenter.
         */
        public InsurancePolicyModule(View2 view) {
            super(view, new InsurancePolicyPresenter());
        }
    }


    @Singleton
    @Component(
            modules = InsurancePolicyModule.class
    )
    interface InsurancePolicyComponent extends
            BaseContract.PresenterViewBinder<InsurancePolicyActivity, InsurancePolicyPresenter> {
    }
}
