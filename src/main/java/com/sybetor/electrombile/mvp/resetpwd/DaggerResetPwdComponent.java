/*
 * Builds the reset-password screen's dependency graph and uses it to fill in the activity and its
 * presenter. The Builder requires a ResetPwdContract.ResetPwdModule and creates default instances
 * of the other four modules. initialize turns those modules into providers, and four of the five
 * are wrapped in DoubleCheck.provider so each is created at most once per component. bindView
 * gives the activity a presenter taken from the module. bindPresenter fills the presenter's view,
 * lazy base dependencies and account model from the same module and providers.
 */
package com.sybetor.electrombile.mvp.resetpwd;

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

/**
 * 重置密码页面
 */
public final class DaggerResetPwdComponent implements ResetPwdContract.ResetPwdComponent {
  private ResetPwdContract.ResetPwdModule module;

  private Provider<AccountContract> modelProvider;

  private Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> userPresenterProvider;

  private Provider<UserVehicleContract> userProvider;

  private Provider<AccountApi> apiProvider;

  /**
   * Unlike the other four providers, this factory is stored without DoubleCheck.provider, so
   * nothing caches its value across injections. Each injection wraps it in its own
   * DoubleCheck.lazy, which calls it at most once for that presenter.
   */
  private RxDelayTaskFactory resetPwdModule;

  private DaggerResetPwdComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters: apiProvider must be assigned before modelProvider, because
   * ModelOrderFactory.create receives it. Swapping the two lines would hand it null.
   */
  private void initialize(final Builder builder) {
    this.module = builder.module;
    // DoubleCheck.provider keeps the first value it creates, so every presenter bound by this
    // component shares the same registry.
    this.userPresenterProvider = DoubleCheck.provider(DisposableFactory.create(builder.userModule));
    this.userProvider = DoubleCheck.provider(SingletonVehicleInfoFactory.create(builder.apiModule));
    this.resetPwdModule = RxDelayTaskFactory.create(builder.userModule);
    this.apiProvider = DoubleCheck.provider(ApiVehicleFactory.create(builder.apiRepoModule));
    this.modelProvider = DoubleCheck.provider(ModelOrderFactory.create(builder.modelModule, apiProvider));
  }


  @Override
  public void bindPresenter(ResetPwdPresenter presenter) {
    injectPresenter(presenter);


  }

  @Override
  public void bindView(ResetPwdActivity activity) {
    injectActivity(activity);

  }

  private ResetPwdActivity injectActivity(ResetPwdActivity instance) {
    // The activity's presenter comes from the module passed to the builder, not from a new
    // instance.
    BaseActivityMembersInjector.injectPresenter(instance, BasePresenterFactory.providePresenter(module));
    return instance;
  }

  private ResetPwdPresenter injectPresenter(ResetPwdPresenter instance) {
    BasePresenter_MembersInjector.injectView(instance, BaseViewFactory.provideView(module));
    // DoubleCheck.lazy delays each get until the presenter first reads the value, so none of these
    // three are built during injection.
    BasePresenter_MembersInjector.injectDisposable(instance, DoubleCheck.lazy(userPresenterProvider));
    BasePresenter_MembersInjector.injectDataManager(instance, DoubleCheck.lazy(userProvider));
    BasePresenter_MembersInjector.injectDelayTask(instance, DoubleCheck.lazy(resetPwdModule));
    // Unlike the base fields, the account model is fetched at once, which also triggers creation
    // of the API provider's value.
    ResetPwdPresenter_MembersInjector.injectResetModel(instance, modelProvider.get());
    return instance;
  }

  public static final class Builder {
    private ResetPwdContract.ResetPwdModule module;

    private CommonModule userModule;

    private AppModule2 apiModule;

    private RetrofitApiModule apiRepoModule;

    private RepositoryModule modelModule;

    private Builder() {
    }

    /**
     * Only module is required, and it throws if it is unset. The builder has no setters for the
     * other four modules, so they are always fresh default instances.
     */
    public ResetPwdContract.ResetPwdComponent build() {
      if (module == null) {
        throw new IllegalStateException(ResetPwdContract.ResetPwdModule.class.getCanonicalName() + " must be set");
      }
      if (userModule == null) {
        this.userModule = new CommonModule();
      }
      if (apiModule == null) {
        this.apiModule = new AppModule2();
      }
      if (apiRepoModule == null) {
        this.apiRepoModule = new RetrofitApiModule();
      }
      if (modelModule == null) {
        this.modelModule = new RepositoryModule();
      }
      return new DaggerResetPwdComponent(this);
    }

    public Builder module(ResetPwdContract.ResetPwdModule resetPwdModule) {
      // A null module fails here through checkNotNull rather than later in build.
      this.module = Preconditions.checkNotNull(resetPwdModule);
      return this;
    }
  }
}
