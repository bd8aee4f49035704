/*
 * Loads one vehicle's insurance policies and product groups and hands them to the insurance
 * service view. Each load reads the serial number from the hosting activity's intent and names
 * this presenter as the model's callback. The callbacks turn the returned entities into the view's
 * bean lists. Disposables given to addDisposable are held until onDestroy.
 */
package com.sybetor.electrombile.mvp.presenter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.sybetor.electrombile.api.bean.InsurancePolicyInfo;
import com.sybetor.electrombile.api.bean.ProductGroupInfo;
import com.sybetor.electrombile.api.entity.InsurancePolicyEntity;
import com.sybetor.electrombile.api.entity.ProductGroupEntity;
import com.sybetor.electrombile.api.service.InsuranceApi;
import com.sybetor.electrombile.api.service.ProductApi;
import com.sybetor.electrombile.model.bird.InsuranceModel;
import com.sybetor.electrombile.model.bird.InsuranceRepository;
import com.sybetor.electrombile.model.contract.InsuranceContract;
import com.sybetor.electrombile.model.contract.ProductContract;
import com.sybetor.electrombile.mvp.contract.ServiceContract;
import com.sybetor.library.retrofit.RetrofitManager;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter of the v2 insurance service screen. It loads through the v3 repositories (the vehicle
 * is the one named by the screen's EXTRA_KEY_SERIAL_NUMBER, as for InsuranceServiceActivity) and
 * hands the v2 beans, read from the same JSON, to the screen.
 */
public class ServiceImpl implements ServiceContract.Presenter, InsuranceContract.InsurancePolicyCallback,
        ProductContract.ProductGroupCallback {

    private final ServiceContract.ServiceView view;
    /**
     * Both models are built with the presenter, each on its own Retrofit service, and being final
     * they are never replaced.
     */
    private final InsuranceContract insuranceModel = new InsuranceModel(RetrofitManager.getInstance().create(InsuranceApi.class));
    private final ProductContract productModel = new InsuranceRepository(RetrofitManager.getInstance().create(ProductApi.class));
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ServiceImpl(ServiceContract.ServiceView view) {
        this.view = view;
    }

    /**
     * The extra is read again on every call, so each request uses whatever the intent holds at
     * that moment; view must be an Activity or the cast throws ClassCastException.
     */
    private String serialNumber() {
        return ((Activity) view).getIntent().getStringExtra("EXTRA_KEY_SERIAL_NUMBER");
    }

    @Override
    public void loadInsuranceInfo() {
        insuranceModel.queryPolicies(serialNumber(), this);
    }

    @Override
    public void refreshInsurance() {
        // A refresh is just a new policy query, and its result reaches the view through
        // onPoliciesLoaded like the first load.
        loadInsuranceInfo();
    }

    @Override
    public void loadProductGroups() {
        productModel.loadProductGroups("1", serialNumber(), this);
    }

    @Override
    public void onPoliciesLoaded(boolean success, List<InsurancePolicyEntity> policies, @NonNull String message) {
        // On failure the message is shown and the list is still passed on, so the view is told to
        // redraw the policies in both cases.
        if (!success) {
            view.showMessage(message);
        }
        view.showInsurancePolicies(JSON.parseArray(JSON.toJSONString(policies), InsurancePolicyInfo.class));
    }

    @Override
    public void onProductGroupsLoaded(boolean success, @Nullable List<ProductGroupEntity> groups, @NonNull String message) {
        // Unlike policies, groups reach the view only on success; a failure shows the message
        // alone.
        if (success) {
            view.showProductGroups(JSON.parseArray(JSON.toJSONString(groups), ProductGroupInfo.class));
        } else {
            view.showMessage(message);
        }
    }

    @Override
    public void onUnauthorized() {
        view.showLogoutDialog();
    }

    @Override
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        // clear() disposes every held disposable and leaves the container usable for later
        // additions.
        disposables.clear();
    }
}
