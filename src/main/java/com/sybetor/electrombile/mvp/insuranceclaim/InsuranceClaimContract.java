package com.sybetor.electrombile.mvp.insuranceclaim;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sybetor.electrombile.api.entity.InsuranceClaimEntity;
import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.mvp.base.BaseContract;

import dagger.Component;
import dagger.Module;

import javax.inject.Singleton;

/**
 * 保险理赔
 */

interface InsuranceClaimContract {

    /**
     * The claim form view. Errors reach it through showFailure or showWarning, depending on the
     * mode the presenter was started in.
     */
    interface InsuranceClaimView extends BaseContract.ActivityView {

        void showFailure(@NonNull String message);

        void setSubmitEnabled(boolean enabled);

        void showClaimDetail(@NonNull InsuranceClaimEntity entity, boolean isEdit);

        void showWarning(@NonNull String message);

        void showResult(boolean success, @Nullable String message);

        void logout2();
    }

    interface InsuranceClaimPresenter extends BaseContract.LifecyclePresenter {
        void submitClaim(@NonNull InsuranceClaimEntity entity);

        void reportError(@NonNull String message);
    }

    /**
     * The singleton scope makes the component's DoubleCheck providers hold one instance per
     * component.
     */
    @Component(modules = InsuranceClaimModule.class)
    @Singleton
    interface InsuranceClaimComponent extends BaseContract.PresenterViewBinder<InsuranceClaimActivity, InsuranceClaimPresenterImpl> {
    }


    @Module(includes = {ServiceModule.class})
    class InsuranceClaimModule extends BaseContract.ViewPresenterModule<InsuranceClaimView, InsuranceClaimPresenter> {
        // Each module pairs the given view with a new presenter, so one module serves exactly one
        // screen.
        public InsuranceClaimModule(InsuranceClaimView view) {
            super(view, new InsuranceClaimPresenterImpl());
        }
    }
}
