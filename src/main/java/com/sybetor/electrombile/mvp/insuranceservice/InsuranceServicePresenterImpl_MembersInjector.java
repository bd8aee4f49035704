/*
 * Sets every injected field of InsuranceServicePresenterImpl from the providers given to create.
 * injectMembers first fills the BasePresenter members, three of them as Lazy wrappers resolved on
 * first get. It then sets the five repository fields through the static inject methods.
 * DaggerInsuranceServiceComponent also calls those static methods directly, without making an
 * instance of this class.
 */
package com.sybetor.electrombile.mvp.insuranceservice;

import io.reactivex.disposables.Disposable;

import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.GenericContract;
import com.sybetor.electrombile.model.contract.InsuranceContract;
import com.sybetor.electrombile.model.contract.ProductContract;
import com.sybetor.electrombile.model.contract.ScheduledTaskContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.contract.VehicleRecordContract;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import java.util.HashMap;

import javax.inject.Provider;

/**
 * 保险服务
 */

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InsuranceServicePresenterImpl_MembersInjector implements MembersInjector<InsuranceServicePresenterImpl> {
  // Fields are assigned only by create; an instance made with the default constructor throws
  // NullPointerException in injectMembers.
  private Provider<InsuranceServiceContract.InsuranceServiceView> viewProvider;

  private Provider<DisposableRegistry<Disposable>> baseModelProvider;

  private Provider<UserVehicleContract> insuranceServiceModelProvider;

  private Provider<ProductContract> policyModelProvider;

  private Provider<InsuranceContract> productGroupModelProvider;

  private Provider<VehicleRecordContract> insuranceModelProvider;

  private Provider<ScheduledTaskContract<Disposable>> dataRepositoryProvider;

  private Provider<GenericContract<HashMap<String, String>>> dubonModelProvider;

  // No provider is checked for null here; a null one fails only when injectMembers calls get on
  // it.
  public static MembersInjector<InsuranceServicePresenterImpl> create(
      Provider<InsuranceServiceContract.InsuranceServiceView> viewProvider,
      Provider<DisposableRegistry<Disposable>> baseModelProvider,
      Provider<UserVehicleContract> insuranceServiceModelProvider,
      Provider<ProductContract> policyModelProvider,
      Provider<InsuranceContract> productGroupModelProvider,
      Provider<VehicleRecordContract> insuranceModelProvider,
      Provider<ScheduledTaskContract<Disposable>> dataRepositoryProvider,
      Provider<GenericContract<HashMap<String, String>>> dubonModelProvider) {
    InsuranceServicePresenterImpl_MembersInjector injector = new InsuranceServicePresenterImpl_MembersInjector();
    injector.viewProvider = viewProvider;
    injector.baseModelProvider = baseModelProvider;
    injector.insuranceServiceModelProvider = insuranceServiceModelProvider;
    injector.policyModelProvider = policyModelProvider;
    injector.productGroupModelProvider = productGroupModelProvider;
    injector.insuranceModelProvider = insuranceModelProvider;
    injector.dataRepositoryProvider = dataRepositoryProvider;
    injector.dubonModelProvider = dubonModelProvider;
    return injector;
  }

  @Override
  public void injectMembers(InsuranceServicePresenterImpl instance) {  
    BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
    BasePresenter_MembersInjector.injectDisposable(instance, dagger.internal.DoubleCheck.lazy(baseModelProvider));
    // insuranceServiceModelProvider also feeds injectInsuranceServiceModel below; the two fields
    // share an instance only if that provider is scoped.
    BasePresenter_MembersInjector.injectDataManager(instance, dagger.internal.DoubleCheck.lazy(insuranceServiceModelProvider));
    // The delay task comes from a ScheduledTaskContract provider and is wrapped in a Lazy like the
    // other base members.
    BasePresenter_MembersInjector.injectDelayTask(instance, dagger.internal.DoubleCheck.lazy(dataRepositoryProvider));
    // Each get here resolves its repository at injection time, unlike the lazy base members.
    injectPolicyModel(instance, policyModelProvider.get());
    injectProductGroupModel(instance, productGroupModelProvider.get());
    injectInsuranceModel(instance, insuranceModelProvider.get());
    injectDubonModel(instance, dubonModelProvider.get());
    injectInsuranceServiceModel(instance, insuranceServiceModelProvider.get());
  }

  // Takes Object and casts, so a non-presenter argument throws ClassCastException; the direct
  // field writes compile because the injected fields are package-private and this class shares
  // their package.
  public static void injectProductGroupModel(Object instance, InsuranceContract productGroupModel) {
    ((InsuranceServicePresenterImpl) instance).productGroupModel = productGroupModel;
  }

  public static void injectInsuranceServiceModel(Object instance, UserVehicleContract insuranceServiceModel) {
    ((InsuranceServicePresenterImpl) instance).insuranceServiceModel = insuranceServiceModel;
  }

  public static void injectPolicyModel(Object instance, ProductContract policyModel) {
    ((InsuranceServicePresenterImpl) instance).policyModel = policyModel;
  }

  public static void injectDubonModel(Object instance, GenericContract<HashMap<String, String>> dubonModel) {
    ((InsuranceServicePresenterImpl) instance).dubonModel = dubonModel;
  }

  public static void injectInsuranceModel(Object instance, VehicleRecordContract insuranceModel) {
    ((InsuranceServicePresenterImpl) instance).insuranceModel = insuranceModel;
  }
}
