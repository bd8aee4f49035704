/*
 * Dagger component that wires SendAuthCodeActivity and its presenter. The builder requires a
 * SendAuthCodeModule holding the view and presenter, and creates default instances of the other
 * modules. initialize turns each module's factory into a provider, and most of these are wrapped
 * with DoubleCheck so that one component hands out a single instance of each. bindView gives the
 * activity its presenter from the contract module. bindPresenter gives the presenter its view,
 * shared services and the account model.
 */
package com.sybetor.electrombile.mvp.sendauthcode;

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

import io.reactivex.disposables.Disposable;

import javax.inject.Provider;

public final class SendAuthCodeComponentImpl implements SendAuthCodeContract.SendAuthCodeComponent {
  private Provider<UserVehicleContract> userInfoProvider;

  /**
   * Unlike the other providers, this one is not wrapped in DoubleCheck.provider, so each
   * DoubleCheck.lazy built from it in injectPresenter creates its own delay task on first get.
   */
  private RxDelayTaskFactory rxDelayTaskFactory;

  private Provider<AccountApi> apiServiceProvider;

  private Provider<DisposableRegistry<Disposable>> authModelProvider;

  private Provider<AccountContract> authCodeModelProvider;

  private SendAuthCodeContract.SendAuthCodeModule contractModule;

  private SendAuthCodeComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.contractModule = builder.contractModule;
    // DoubleCheck.provider memoizes: the first get creates the instance, and later gets on this
    // component return that same one.
    this.authModelProvider = DoubleCheck.provider(DisposableFactory.create(builder.commonModule));
    this.userInfoProvider = DoubleCheck.provider(SingletonVehicleInfoFactory.create(builder.appModule2));
    this.rxDelayTaskFactory = RxDelayTaskFactory.create(builder.commonModule);
    // Must be assigned before the next line, which captures apiServiceProvider; swapping the two
    // would hand a null provider to ModelOrderFactory.
    this.apiServiceProvider = DoubleCheck.provider(ApiVehicleFactory.create(builder.retrofitApiModule));
    this.authCodeModelProvider = DoubleCheck.provider(ModelOrderFactory.create(builder.repositoryModule, apiServiceProvider));
  }

  @Override
  public void bindView(SendAuthCodeActivity target) {
    injectActivity(target);
  }

  @Override
  public void bindPresenter(SendAuthCodePresenterImpl target) {
    injectPresenter(target);
  }

  private SendAuthCodeActivity injectActivity(SendAuthCodeActivity instance) {
    // The activity's presenter is whatever the contract module holds, i.e. the presenter passed to
    // SendAuthCodeModule.
    BaseActivityMembersInjector.injectPresenter(instance, BasePresenterFactory.providePresenter(contractModule));
    return instance;
  }

  private SendAuthCodePresenterImpl injectPresenter(SendAuthCodePresenterImpl instance) {
    // The view comes from the same module, so activity and presenter point at each other.
    BasePresenter_MembersInjector.injectView(instance, BaseViewFactory.provideView(contractModule));
    // DoubleCheck.lazy defers creation until the presenter first calls get, while the account
    // model below is resolved immediately.
    BasePresenter_MembersInjector.injectDisposable(instance, DoubleCheck.lazy(authModelProvider));
    BasePresenter_MembersInjector.injectDataManager(instance, DoubleCheck.lazy(userInfoProvider));
    BasePresenter_MembersInjector.injectDelayTask(instance, DoubleCheck.lazy(rxDelayTaskFactory));
    SendAuthCodePresenterImpl_MembersInjector.injectAuthModel(instance, authCodeModelProvider.get());
    return instance;
  }

  public static final class Builder {
    private SendAuthCodeContract.SendAuthCodeModule contractModule;

    private CommonModule commonModule;

    private AppModule2 appModule2;

    private RetrofitApiModule retrofitApiModule;

    private RepositoryModule repositoryModule;

    private Builder() {
    }

    public SendAuthCodeContract.SendAuthCodeComponent build() {
      // Only the contract module is mandatory, because it carries the concrete view and presenter
      // that no default can supply.
      if (contractModule == null) {
        throw new IllegalStateException(SendAuthCodeContract.SendAuthCodeModule.class.getCanonicalName() + " must be set");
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
      return new SendAuthCodeComponentImpl(this);
    }

    public Builder contractModule(SendAuthCodeContract.SendAuthCodeModule contractModule) {
      // A null module fails here rather than later in build.
      this.contractModule = Preconditions.checkNotNull(contractModule);
      return this;
    }
  }
}
