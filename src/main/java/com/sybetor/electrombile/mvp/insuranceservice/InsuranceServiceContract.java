/*
 * Groups the contracts of the insurance service screen. The host activity must implement
 * InsuranceServiceView, since BaseInsuranceFragment casts it to that type, while
 * InsuranceServicePresenterImpl implements InsuranceServicePresenter. InsuranceServiceModule
 * carries both ready-made instances, and InsuranceServiceComponent injects them into the activity
 * and the presenter. InsuranceProductView and UserInsuranceServiceView are narrower contracts for
 * fragments; UserInsuranceServiceFragment implements the latter.
 */
package com.sybetor.electrombile.mvp.insuranceservice;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sybetor.electrombile.api.entity.InsurancePolicyEntity;
import com.sybetor.electrombile.api.entity.ProductGroupEntity;
import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.base.PresenterContract;
import com.sybetor.electrombile.mvp.base.ViewContract;

import dagger.Component;
import dagger.Module;

import java.util.List;

import javax.inject.Singleton;

interface InsuranceServiceContract {

    /**
     * showProductGroupSelection receives the presenter's three-state hasDueInsurance, where null
     * is a distinct result rather than a missing value.
     */
    interface InsuranceServiceView extends ViewContract {

        // 显示保险保单详情
        void showPolicyDetail(InsurancePolicyEntity item);

        // 显示产品详情
        void showProductGroupDetail(ProductGroupEntity item);

        // 显示产品选择
        void showProductGroupSelection(@NonNull ProductGroupEntity group, @Nullable Boolean isRenewals);

        void showPolicyDetailForSerial(@NonNull String serialNumber, @NonNull InsurancePolicyEntity item);

        /**
         * Nullable because the presenter passes along the loaded list on failure too, and that
         * list may be null.
         */
        void showInsurancePolicies(@Nullable List<InsurancePolicyEntity> policies);

        void showProductGroups(@Nullable List<ProductGroupEntity> groups);

        /**
         * Fragments call this to have the host start a load; UserInsuranceServiceFragment uses it
         * both at start-up and on a swipe.
         */
        void requestPolicies();

        void requestProductGroups();

        /**
         * Called when the button in UserInsuranceServiceFragment's empty-list view is pressed.
         */
        void openProductSelection();
    }

    interface InsuranceServicePresenter extends PresenterContract {

        void selectPolicy(InsurancePolicyEntity item);

        void selectProductGroup(ProductGroupEntity item);

        void showPolicy(InsurancePolicyEntity item);

        void loadProductGroups();

        void loadPolicies();
    }

    /**
     * ServiceModule is included so its bindings join this module's in the component graph.
     */
    @Module(includes = {ServiceModule.class})
    class InsuranceServiceModule extends BaseContract.ViewPresenterModule<InsuranceServiceView, InsuranceServicePresenter> {

        public InsuranceServiceModule(InsuranceServiceView view, InsuranceServicePresenter presenter) {
            super(view, presenter);
        }
    }

    /**
     * Scoped as Singleton so that Singleton-scoped bindings are allowed here and live once per
     * component instance.
     */
    @Singleton
    @Component(modules = InsuranceServiceModule.class)
    interface InsuranceServiceComponent extends BaseContract.PresenterViewBinder<InsuranceServiceActivity, InsuranceServicePresenterImpl> {
    }


    interface InsuranceProductView {

        void showProductGroups(@Nullable List<ProductGroupEntity> groups);

        void hideRefresh();

    }

    /**
     * Implemented by UserInsuranceServiceFragment, whose requestInsurancePolicies only asks the
     * host to requestPolicies.
     */
    interface UserInsuranceServiceView {
        void requestInsurancePolicies();

        void showInsurancePolicies(@NonNull List<InsurancePolicyEntity> policies);

    }
}
