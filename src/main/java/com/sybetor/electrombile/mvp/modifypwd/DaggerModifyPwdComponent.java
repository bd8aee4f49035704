/*
 * Dagger component for the password-change screen. The Builder requires a ModifyPwdModule and
 * creates the other four modules itself. The constructor then calls initialize, which builds the
 * providers from those modules. bindView gives the activity the presenter held in the module.
 * bindPresenter gives the presenter the module's view, three Lazy base dependencies and the
 * account model. Providers wrapped in DoubleCheck.provider build their object once and return that
 * same instance for the life of this component.
 */
package com.sybetor.electrombile.mvp.modifypwd;

import com.sybetor.electrombile.api.service.AccountApi;
import com.sybetor.electrombile.di.ApiVehicleFactory;
import com.sybetor.electrombile.di.AppModule2;
import com.sybetor.electrombile.di.CommonModule;
import com.sybetor.electrombile.di.DisposableFactory;
import com.sybetor.electrombile.di.ModelOrderFactory;
import com.sybetor.electrombile.di.RepositoryModule;
import com.sybetor.electrombile.di.RetrofitApiModule;
import com.sybetor.electrombile.di.RxDelayTaskFactory;
import com.sybetor.electrombile.di.SingletonVehicleInfoFactory;
import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.contract.AccountContract;
import com.sybetor.electrombile.mvp.base.BaseActivityMembersInjector;
import com.sybetor.electrombile.mvp.base.BasePresenterFactory;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;
import com.sybetor.electrombile.mvp.base.BaseViewFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaggerModifyPwdComponent implements ModifyPwdContract.ModifyPwdComponent {
  /**
   * Holds both the view and the presenter; it is read each time injectActivity or injectPresenter
   * runs.
   */
  private ModifyPwdContract.ModifyPwdModule module;

  private Provider<AccountApi> accountApiProvider;

  private Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> crudCallbackProvider;

  private Provider<UserVehicleContract> userVehicleProvider;

  /**
   * Kept without DoubleCheck.provider, so this level does no caching; only the Lazy made in
   * injectPresenter keeps its result.
   */
  private RxDelayTaskFactory rxDelayTaskFactory;

  private Provider<AccountContract> accountModelProvider;

  /**
   * Private, so the only way to create a component is Builder.build, which checks the module
   * first.
   */
  private DaggerModifyPwdComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: accountApiProvider must exist before accountModelProvider, which is
   * built from it.
   */
  private void initialize(final Builder builder) {
    this.module = builder.module;
    // The first get builds the registry; later gets on this component return the same instance.
    this.crudCallbackProvider = DoubleCheck.provider(DisposableFactory.create(builder.commonModule));
    this.userVehicleProvider = DoubleCheck.provider(SingletonVehicleInfoFactory.create(builder.appModule2));
    this.rxDelayTaskFactory = RxDelayTaskFactory.create(builder.commonModule);
    this.accountApiProvider = DoubleCheck.provider(ApiVehicleFactory.create(builder.retrofitApiModule));
    this.accountModelProvider = DoubleCheck.provider(ModelOrderFactory.create(builder.repositoryModule, accountApiProvider));
  }

  @Override
  public void bindView(ModifyPwdActivity activity) {
    injectActivity(activity);
  }

  @Override
  public void bindPresenter(ModifyPwdPresenter presenter) {
    injectPresenter(presenter);
  }

  private ModifyPwdActivity injectActivity(ModifyPwdActivity instance) {
    // The presenter is taken from the module rather than built here.
    BaseActivityMembersInjector.injectPresenter(instance, BasePresenterFactory.providePresenter(module));
    return instance;
  }

  private ModifyPwdPresenter injectPresenter(ModifyPwdPresenter instance) {
    // The view comes from the module, that is, the activity that created it.
    BasePresenter_MembersInjector.injectView(instance, BaseViewFactory.provideView(module));
    BasePresenter_MembersInjector.injectDisposable(instance, DoubleCheck.lazy(crudCallbackProvider));
    BasePresenter_MembersInjector.injectDataManager(instance, DoubleCheck.lazy(userVehicleProvider));
    BasePresenter_MembersInjector.injectDelayTask(instance, DoubleCheck.lazy(rxDelayTaskFactory));
    // Fetched directly from a DoubleCheck provider, so every presenter bound by one component
    // shares one account model.
    ModifyPwdPresenter_MembersInjector.injectPasswordModel(instance, accountModelProvider.get());
    return instance;
  }

  public static final class Builder {
    private ModifyPwdContract.ModifyPwdModule module;

    private CommonModule commonModule;

    private AppModule2 appModule2;

    private RetrofitApiModule retrofitApiModule;

    private RepositoryModule repositoryModule;

    private Builder() {
    }

    public Builder setModule(ModifyPwdContract.ModifyPwdModule module) {
      // checkNotNull throws on null, so the module can never be set back to null.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public ModifyPwdContract.ModifyPwdComponent build() {
      // The module is the only required input; without it build fails with IllegalStateException,
      // and the message names the module class.
      if (module == null) {
        throw new IllegalStateException(ModifyPwdContract.ModifyPwdModule.class.getCanonicalName() + " must be set");
      }
      // The Builder has no setter for these four modules, so build always creates new default
      // instances of them.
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
      return new DaggerModifyPwdComponent(this);
    }
  }
}
