package com.sybetor.electrombile.mvp.contract;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sybetor.electrombile.api.bean.InsurancePolicyInfo;
import com.sybetor.electrombile.api.bean.ProductGroupInfo;
import com.sybetor.electrombile.mvp.base.BaseContract;

import java.util.List;

/**
 * The v2 insurance service screen (ui/activity/UserServiceActivity) and its two tabs.
 */
public interface ServiceContract {

    /** The host screen, driven by Presenter. */
    interface ServiceView extends BaseContract.BaseView {

        void loadInsuranceInfo();

        void showInsuranceStatus(InsurancePolicyInfo insurancePolicyInfo);

        void selectProductCenterTab();

        void refreshInsurance();

        void showInsurancePolicies(List<InsurancePolicyInfo> insurancePolicies);

        void showProductGroups(@Nullable List<ProductGroupInfo> productGroups);
    }

    interface Presenter {

        /** Loads the policies of the vehicle and hands them to ServiceView.showInsurancePolicies. */
        void loadInsuranceInfo();

        void refreshInsurance();

        /** Loads the product groups and hands them to ServiceView.showProductGroups. */
        void loadProductGroups();

        /** Drops the loads still running; the screen calls it when it is destroyed. */
        void onDestroy();
    }

    /** What the tabs ask of their host screen (ServiceBaseFragment.presenter). */
    interface ServicePresenter {

        void requestProducts();

        void requestPolicies();

        void gotoProductCenter();

        void openPolicy(InsurancePolicyInfo insurancePolicyInfo);
    }

    interface ProductCenterView {

        void onRefresh();

        void onLoadFailed();

        void showProducts(@Nullable List<ProductGroupInfo> products);
    }

    interface ServicePersonalView {

        void onRefresh();

        void onLoadFailed();

        void showPolicies(@NonNull List<InsurancePolicyInfo> policies);
    }
}
