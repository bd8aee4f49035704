/*
 * Builds the dependency graph for the payment screen and injects both the activity and its
 * presenter. The builder requires a PaymentModule and creates every other module with its
 * no-argument constructor, and initialize turns those modules into providers once per component.
 * bindView gives the activity its presenter, and bindPresenter fills the presenter's base fields
 * and its two models. Providers wrapped in DoubleCheck.provider create at most one instance per
 * component, so every injection through the same component shares those objects.
 */
package com.sybetor.electrombile.mvp.payment;

import io.reactivex.disposables.Disposable;

import com.sybetor.electrombile.api.service.PayApi;
import com.sybetor.electrombile.di.ApiDeviceFactory;
import com.sybetor.electrombile.di.AppModule2;
import com.sybetor.electrombile.di.CommonModule;
import com.sybetor.electrombile.di.DisposableFactory;
import com.sybetor.electrombile.di.ModelAccountFactory;
import com.sybetor.electrombile.di.RepositoryModule;
import com.sybetor.electrombile.di.RetrofitApiModule;
import com.sybetor.electrombile.di.RxDelayTaskFactory;
import com.sybetor.electrombile.di.SingletonVehicleInfoFactory;
import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.mvp.base.BaseActivityMembersInjector;
import com.sybetor.electrombile.mvp.base.BasePresenterFactory;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;
import com.sybetor.electrombile.mvp.base.BaseViewFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPaymentComponent implements PaymentContract.PaymentComponent {
  /**
   * Cached per component by DoubleCheck, so repeated injections share one registry.
   */
  private Provider<DisposableRegistry<Disposable>> crudProvider;

  private Provider<UserVehicleContract> userVehicleProvider;

  /**
   * This factory is not wrapped in DoubleCheck.provider, so this component adds no caching on top
   * of it.
   */
  private RxDelayTaskFactory rxDelayTaskFactory;

  private Provider<PayApi> payApiProvider;

  /**
   * Fully qualified because the enclosing package has its own, unrelated PaymentContract
   * interface.
   */
  private Provider<com.sybetor.electrombile.model.contract.PaymentContract> paymentProvider;

  private PaymentContract.PaymentModule paymentModule;

  private DaggerPaymentComponent(PaymentComponentBuilder builder) {
    this.initialize(builder);
  }

  public static PaymentComponentBuilder builder() {
    return new PaymentComponentBuilder();
  }

  /**
   * Assignment order matters: payApiProvider must be set before the payment provider is built from
   * it, or a null provider would be captured.
   */
  private void initialize(final PaymentComponentBuilder builder) {
    this.paymentModule = builder.paymentModule;
    this.crudProvider = DoubleCheck.provider(DisposableFactory.create(builder.commonModule));
    this.userVehicleProvider = DoubleCheck.provider(SingletonVehicleInfoFactory.create(builder.appModule2));
    this.rxDelayTaskFactory = RxDelayTaskFactory.create(builder.commonModule);
    this.payApiProvider = DoubleCheck.provider(ApiDeviceFactory.create(builder.retrofitApiModule));
    // The payment model depends on the cached PayApi provider, so every payment model in this
    // component uses the same API instance.
    this.paymentProvider = DoubleCheck.provider(ModelAccountFactory.create(builder.repositoryModule, payApiProvider));
  }

  private PaymentActivity injectActivity(PaymentActivity instance) {
    // The activity receives whatever presenter BasePresenterFactory gets from the payment module
    // that was passed to the builder.
    BaseActivityMembersInjector.injectPresenter(instance, BasePresenterFactory.providePresenter(this.paymentModule));
    return instance;
  }

  private PaymentPresenterImpl injectPresenter(PaymentPresenterImpl instance) {
    BasePresenter_MembersInjector.injectView(instance, BaseViewFactory.provideView(this.paymentModule));
    // Base-class dependencies are injected as Lazy wrappers, so they are not created until the
    // presenter first calls get on them.
    BasePresenter_MembersInjector.injectDisposable(instance, DoubleCheck.lazy(this.crudProvider));
    BasePresenter_MembersInjector.injectDataManager(instance, DoubleCheck.lazy(this.userVehicleProvider));
    // The delay task goes in as a Lazy directly over the factory, without the per-component cache
    // used for the other lazies.
    BasePresenter_MembersInjector.injectDelayTask(instance, DoubleCheck.lazy(this.rxDelayTaskFactory));
    // Unlike the lazies above, the payment model is resolved now, so it already exists when the
    // presenter's onCreate runs.
    PaymentPresenter_MembersInjector.injectIndentModel(instance, this.paymentProvider.get());
    // userVehicleProvider is cached, so paramsModel is the same object that the lazy data manager
    // on the line above will return.
    PaymentPresenter_MembersInjector.injectParamsModel(instance, this.userVehicleProvider.get());
    return instance;
  }

  @Override
  public void bindView(PaymentActivity activity) {
    injectActivity(activity);
  }

  @Override
  public void bindPresenter(PaymentPresenterImpl presenter) {
    injectPresenter(presenter);
  }

  public static final class PaymentComponentBuilder {
    private PaymentContract.PaymentModule paymentModule;

    private CommonModule commonModule;

    private AppModule2 appModule2;

    private RetrofitApiModule retrofitApiModule;

    private RepositoryModule repositoryModule;

    private PaymentComponentBuilder() {
    }

    /**
     * This is the builder's only setter; passing null fails right away in
     * Preconditions.checkNotNull rather than later in build.
     */
    public PaymentComponentBuilder setModule(PaymentContract.PaymentModule module) {
      this.paymentModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * The other modules have no setters, so build always creates them fresh with their default
     * constructors.
     */
    public PaymentContract.PaymentComponent build() {
      // A missing payment module is a setup error, so build refuses with IllegalStateException and
      // names the module class.
      if (paymentModule == null) {
        throw new IllegalStateException(PaymentContract.PaymentModule.class.getCanonicalName() + " must be set");
      }
      if (commonModule == null) {
        this.commonModule = new CommonModule();
      }
      if (appModule2 == null) {
        this.appModule2 = new AppModule2();
      }
      if (retrofitApiModule == null) {
        this.retrofitApiModule = new RetrofitApiModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      return new DaggerPaymentComponent(this);
    }
  }
}
