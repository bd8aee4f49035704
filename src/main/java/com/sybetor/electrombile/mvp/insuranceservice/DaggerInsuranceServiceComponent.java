/*
 * Builds and applies the dependency graph for the insurance service screen. build() requires the
 * InsuranceServiceModule and creates default instances of the four other modules, and the
 * constructor then wires every provider in initialize. bindView puts a presenter derived from the
 * module into InsuranceServiceActivity. bindPresenter fills an InsuranceServicePresenterImpl with
 * its view, three lazily resolved base members and five repository fields. Providers wrapped in
 * DoubleCheck.provider hold one instance per component, so every presenter bound through the same
 * component shares those instances.
 */
package com.sybetor.electrombile.mvp.insuranceservice;

import com.sybetor.electrombile.api.service.InsuranceApi;
import com.sybetor.electrombile.api.service.ProductApi;
import com.sybetor.electrombile.api.service.VehicleManageApi;
import com.sybetor.electrombile.di.ApiMessageFactory;
import com.sybetor.electrombile.di.ApiOrderFactory;
import com.sybetor.electrombile.di.ApiRideFactory;
import com.sybetor.electrombile.di.AppModule2;
import com.sybetor.electrombile.di.BikeRepositoryFactory;
import com.sybetor.electrombile.di.CommonModule;
import com.sybetor.electrombile.di.DisposableFactory;
import com.sybetor.electrombile.di.ModelBatteryFactory;
import com.sybetor.electrombile.di.ModelDeviceFactory;
import com.sybetor.electrombile.di.ModelHomeFactory;
import com.sybetor.electrombile.di.RepositoryModule;
import com.sybetor.electrombile.di.RetrofitApiModule;
import com.sybetor.electrombile.di.RxDelayTaskFactory;
import com.sybetor.electrombile.di.SingletonVehicleInfoFactory;
import com.sybetor.electrombile.model.contract.GenericContract;
import com.sybetor.electrombile.model.contract.InsuranceContract;
import com.sybetor.electrombile.model.contract.ProductContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.contract.VehicleRecordContract;
import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.mvp.base.BaseActivityMembersInjector;
import com.sybetor.electrombile.mvp.base.BasePresenterFactory;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;
import com.sybetor.electrombile.mvp.base.BaseViewFactory;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import javax.inject.Provider;

/**
 * 保险服务
 */

public final class DaggerInsuranceServiceComponent implements InsuranceServiceContract.InsuranceServiceComponent {
  /**
   * The module holding the already-built view and presenter; injectActivity and injectPresenter
   * read from it rather than building either themselves.
   */
  private InsuranceServiceContract.InsuranceServiceModule view;

  /**
   * Left unwrapped, unlike the other providers; it is only handed to DoubleCheck.lazy in
   * injectPresenter, so each bound presenter's Lazy caches the first value it gets.
   */
  private RxDelayTaskFactory serviceModule;

  private Provider<ProductApi> policyApiProvider;

  private Provider<ProductContract> policyModelProvider;

  private Provider<InsuranceApi> insuranceApiProvider;

  private Provider<InsuranceContract> productGroupModelProvider;

  private Provider<VehicleManageApi> productApiProvider;

  private Provider<VehicleRecordContract> insuranceModelProvider;

  private Provider<DisposableRegistry<Disposable>> modelProvider;

  private Provider<UserVehicleContract> insuranceServiceModelProvider;

  private Provider<GenericContract<HashMap<String, String>>> dubonModelProvider;

  private DaggerInsuranceServiceComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    this.view = builder.view;
    // Order matters only where one provider feeds another: each API provider is created before the
    // repository provider that takes it.
    this.modelProvider = dagger.internal.DoubleCheck.provider(DisposableFactory.create(builder.appModule));
    this.insuranceServiceModelProvider = dagger.internal.DoubleCheck.provider(SingletonVehicleInfoFactory.create(builder.configModule));
    this.serviceModule = RxDelayTaskFactory.create(builder.appModule);
    this.policyApiProvider = dagger.internal.DoubleCheck.provider(ApiRideFactory.create(builder.utilityModule));
    this.policyModelProvider = dagger.internal.DoubleCheck.provider(ModelDeviceFactory.create(builder.cacheModule, policyApiProvider));
    this.insuranceApiProvider = dagger.internal.DoubleCheck.provider(ApiMessageFactory.create(builder.utilityModule));
    // This and dubonModelProvider both take insuranceApiProvider, so the two repositories share
    // one API instance per component.
    this.productGroupModelProvider = dagger.internal.DoubleCheck.provider(BikeRepositoryFactory.create(builder.cacheModule, insuranceApiProvider));
    this.productApiProvider = dagger.internal.DoubleCheck.provider(ApiOrderFactory.create(builder.utilityModule));
    this.insuranceModelProvider = dagger.internal.DoubleCheck.provider(ModelBatteryFactory.create(builder.cacheModule, productApiProvider));
    this.dubonModelProvider = dagger.internal.DoubleCheck.provider(ModelHomeFactory.create(builder.cacheModule, insuranceApiProvider));
  }

  private InsuranceServiceActivity injectActivity(InsuranceServiceActivity activity) {
    // The presenter comes from BasePresenterFactory applied to the module; nothing in this method
    // constructs it.
    BaseActivityMembersInjector.injectPresenter(activity, BasePresenterFactory.providePresenter(view));
    return activity;
  }

  private InsuranceServicePresenterImpl injectPresenter(InsuranceServicePresenterImpl presenter) {
    BasePresenter_MembersInjector.injectView(presenter, BaseViewFactory.provideView(view));
    // The disposable registry, data manager and delay task are injected as Lazy, so they are
    // resolved on first get instead of during binding.
    BasePresenter_MembersInjector.injectDisposable(presenter, dagger.internal.DoubleCheck.lazy(modelProvider));
    BasePresenter_MembersInjector.injectDataManager(presenter, dagger.internal.DoubleCheck.lazy(insuranceServiceModelProvider));
    BasePresenter_MembersInjector.injectDelayTask(presenter, dagger.internal.DoubleCheck.lazy(serviceModule));
    // The repositories are resolved now; because their providers are scoped, each get returns the
    // same instance every time.
    InsuranceServicePresenterImpl_MembersInjector.injectPolicyModel(presenter, policyModelProvider.get());
    InsuranceServicePresenterImpl_MembersInjector.injectProductGroupModel(presenter, productGroupModelProvider.get());
    InsuranceServicePresenterImpl_MembersInjector.injectInsuranceModel(presenter, insuranceModelProvider.get());
    InsuranceServicePresenterImpl_MembersInjector.injectDubonModel(presenter, dubonModelProvider.get());
    // This is the same provider as the lazy data manager above, so both fields end up holding the
    // one scoped instance.
    InsuranceServicePresenterImpl_MembersInjector.injectInsuranceServiceModel(presenter, insuranceServiceModelProvider.get());
    return presenter;
  }

  @Override
  public void bindView(InsuranceServiceActivity activity) {
    injectActivity(activity);
  }

  @Override
  public void bindPresenter(InsuranceServicePresenterImpl presenter) {
    injectPresenter(presenter);
  }

  public static final class Builder {
    /**
     * Required, and the only module this Builder lets a caller set.
     */
    private InsuranceServiceContract.InsuranceServiceModule view;

    private CommonModule appModule;

    private AppModule2 configModule;

    private RetrofitApiModule utilityModule;

    private RepositoryModule cacheModule;

    private Builder() {  
    }

    /**
     * The argument passes through dagger.internal.Preconditions.checkNotNull before it is stored.
     */
    public Builder view(InsuranceServiceContract.InsuranceServiceModule view) {  
      this.view = dagger.internal.Preconditions.checkNotNull(view);
      return this;
    }

    public InsuranceServiceContract.InsuranceServiceComponent build() {  
      // Without view there is nothing to inject, so build fails here with IllegalStateException
      // naming the module class.
      if (view == null) {
        throw new IllegalStateException(InsuranceServiceContract.InsuranceServiceModule.class.getCanonicalName() + " must be set");
      }
      // This Builder has no setters for the other modules, so these defaults are always the ones
      // used.
      if (appModule == null) {
        this.appModule = new CommonModule();
      }
      if (configModule == null) {
        this.configModule = new AppModule2();
      }
      if (utilityModule == null) {
        this.utilityModule = new RetrofitApiModule();
      }
      if (cacheModule == null) {
        this.cacheModule = new RepositoryModule();
      }
      return new DaggerInsuranceServiceComponent(this);
    }
  }
}
