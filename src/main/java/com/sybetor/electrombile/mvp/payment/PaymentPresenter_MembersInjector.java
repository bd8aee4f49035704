/*
 * Fills the two @Inject fields of PaymentPresenterImpl along with the fields its base class
 * declares. The static inject methods are what DaggerPaymentComponent calls. An instance built
 * from the five providers can also inject every field at once through injectMembers.
 */
package com.sybetor.electrombile.mvp.payment;

import io.reactivex.disposables.Disposable;

import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.ScheduledTaskContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class PaymentPresenter_MembersInjector implements MembersInjector<PaymentPresenterImpl> {
  private Provider<PaymentContract.PaymentView> viewProvider;

  private Provider<DisposableRegistry<Disposable>> crudProvider;

  private Provider<UserVehicleContract> userVehicleProvider;

  private Provider<ScheduledTaskContract<Disposable>> scheduledTaskProvider;

  private Provider<com.sybetor.electrombile.model.contract.PaymentContract> paymentProvider;

  /**
   * Keeps the providers as given; nothing is resolved until injectFields runs.
   */
  public PaymentPresenter_MembersInjector(
      Provider<PaymentContract.PaymentView> viewProvider,
      Provider<DisposableRegistry<Disposable>> crudProvider,
      Provider<UserVehicleContract> userVehicleProvider,
      Provider<ScheduledTaskContract<Disposable>> scheduledTaskProvider,
      Provider<com.sybetor.electrombile.model.contract.PaymentContract> paymentProvider) {
    this.viewProvider = viewProvider;
    this.crudProvider = crudProvider;
    this.userVehicleProvider = userVehicleProvider;
    this.scheduledTaskProvider = scheduledTaskProvider;
    this.paymentProvider = paymentProvider;
  }

  @Override
  public void injectMembers(PaymentPresenterImpl instance) {
    injectFields(instance);
  }

  public void injectFields(PaymentPresenterImpl instance) {
    // The view is resolved now, while the base-class dependencies after it are wrapped as Lazy.
    BasePresenter_MembersInjector.injectView(instance, this.viewProvider.get());
    BasePresenter_MembersInjector.injectDisposable(instance, DoubleCheck.lazy(this.crudProvider));
    BasePresenter_MembersInjector.injectDataManager(instance, DoubleCheck.lazy(this.userVehicleProvider));
    BasePresenter_MembersInjector.injectDelayTask(instance, DoubleCheck.lazy(this.scheduledTaskProvider));
    injectIndentModel(instance, this.paymentProvider.get());
    // Both the lazy data manager and paramsModel come from userVehicleProvider, so they share an
    // instance only if that provider caches.
    injectParamsModel(instance, this.userVehicleProvider.get());
  }

  /**
   * Takes an Object and casts it, so passing anything other than a PaymentPresenterImpl throws
   * ClassCastException.
   */
  public static void injectParamsModel(Object instance, UserVehicleContract paramsModel) {
    ((PaymentPresenterImpl) instance).paramsModel = paramsModel;
  }

  /**
   * Sets the field directly, which is why indentModel is package-visible in PaymentPresenterImpl.
   */
  public static void injectIndentModel(Object instance, com.sybetor.electrombile.model.contract.PaymentContract indentModel) {
    ((PaymentPresenterImpl) instance).indentModel = indentModel;
  }
}
