/*
 * Declares the insurance product screen's contract: the calls the presenter makes to update the
 * view, the two actions the view reports back, the Dagger module that pairs a view with a new
 * presenter, and the component that injects both.
 */
package com.sybetor.electrombile.mvp.insuranceproduct;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sybetor.electrombile.api.entity.InsuranceActivateEntity;
import com.sybetor.electrombile.api.entity.ProductEntity;
import com.sybetor.electrombile.api.entity.ProductGroupEntity;
import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.mvp.base.BaseContract;

import dagger.Component;
import dagger.Module;

import java.util.List;

import javax.inject.Singleton;

interface InsuranceProductContract {

    interface View2 extends BaseContract.ActivityView {

        void showProductGroup(@NonNull ProductGroupEntity entity);

        void showProductList(List<ProductEntity> list);

        void showProductDetail(@Nullable ProductEntity product);

        void showProductUnavailable();

        void showActivateDialog(@NonNull InsuranceActivateEntity entity);

        /**
         * Receives the group id and the group price; the presenter calls it only when the group id
         * is non-empty.
         */
        void startPayment(@NonNull String groupId, double price);

        void showCreateIndentRefuse();
    }

    interface Presenter extends BaseContract.LifecyclePresenter {

        void onActivateSuccess(InsuranceActivateEntity entity);

        void onPurchase();
    }

    @Module(includes = ServiceModule.class)
    class InsuranceProductModule extends BaseContract.ViewPresenterModule<View2, Presenter> {

        /**
         * Each module instance creates its own presenter, so each screen that builds its own
         * module gets a presenter of its own.
         */
        public InsuranceProductModule(View2 view) {
            super(view, new InsuranceProductPresenter());
        }
    }

    @Singleton
    @Component(modules = InsuranceProductModule.class)
    interface InsuranceProductComponent extends BaseContract.PresenterViewBinder<InsuranceProductActivity, InsuranceProductPresenter> {

    }
}
