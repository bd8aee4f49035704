/*
 * Assembles the emergency-contact screen's object graph. Builder.build requires an EmergencyModule
 * and creates the other four modules, then initialize turns each module factory into a provider.
 * bindView gives the activity its presenter from the module. bindPresenter gives that presenter
 * its view, its base helpers as Lazy wrappers, and its contact model and user repository.
 * Providers wrapped in DoubleCheck.provider hand out one cached instance for the life of this
 * component, so everything bound through one component shares them.
 */
package com.sybetor.electrombile.mvp.emergency;

import com.sybetor.electrombile.api.service.OtherPhoneApi;
import com.sybetor.electrombile.di.ApiLogFactory;
import com.sybetor.electrombile.di.AppModule2;
import com.sybetor.electrombile.di.CommonModule;
import com.sybetor.electrombile.di.DisposableFactory;
import com.sybetor.electrombile.di.LocationRepositoryFactory;
import com.sybetor.electrombile.di.RepositoryModule;
import com.sybetor.electrombile.di.RetrofitApiModule;
import com.sybetor.electrombile.di.RxDelayTaskFactory;
import com.sybetor.electrombile.di.SingletonVehicleInfoFactory;
import com.sybetor.electrombile.model.contract.EmergencyContactContract;
import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.mvp.base.BaseActivityMembersInjector;
import com.sybetor.electrombile.mvp.base.BasePresenterFactory;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;
import com.sybetor.electrombile.mvp.base.BaseViewFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaggerEmergencyComponent implements EmergencyContract.EmergencyComponent {
  /**
   * Holds both the view and the presenter; injectActivity and injectPresenter read them from here
   * rather than through a provider.
   */
  private EmergencyContract.EmergencyModule module;

  private Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> userProvider;

  private Provider<OtherPhoneApi> apiProvider;

  private Provider<EmergencyContactContract> contactModelProvider;

  private Provider<UserVehicleContract> userRepositoryProvider;

  private RxDelayTaskFactory contactProvider;

  private DaggerEmergencyComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters only for contactModelProvider, which takes apiProvider as an argument, so
   * apiProvider must be assigned before it or the factory would receive null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.module = builder.module;
    this.userProvider = DoubleCheck.provider(DisposableFactory.create(builder.commonModule));
    this.userRepositoryProvider = DoubleCheck.provider(SingletonVehicleInfoFactory.create(builder.appModule2));
    // Unlike the other fields this one is not wrapped in DoubleCheck.provider, so this component
    // does not cache what it produces; the Lazy made from it in injectPresenter caches only its
    // own first result.
    this.contactProvider = RxDelayTaskFactory.create(builder.commonModule);
    this.apiProvider = DoubleCheck.provider(ApiLogFactory.create(builder.retrofitApiModule));
    this.contactModelProvider = DoubleCheck.provider(LocationRepositoryFactory.create(builder.repositoryModule, apiProvider));
  }

  @Override
  public void bindView(EmergencyActivity activity) {
    injectActivity(activity);
  }

  @Override
  public void bindPresenter(EmergencyPresenterImpl presenter) {
    injectPresenter(presenter);
  }

  private EmergencyActivity injectActivity(EmergencyActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, BasePresenterFactory.providePresenter(module));
    return instance;
  }

  /**
   * userRepositoryProvider feeds both the lazy data manager and the direct userRepository field;
   * because it is a DoubleCheck provider, both resolve to the same instance.
   */
  private EmergencyPresenterImpl injectPresenter(EmergencyPresenterImpl instance) {
    BasePresenter_MembersInjector.injectView(instance, BaseViewFactory.provideView(module));
    BasePresenter_MembersInjector.injectDisposable(instance, DoubleCheck.lazy(userProvider));
    BasePresenter_MembersInjector.injectDataManager(instance, DoubleCheck.lazy(userRepositoryProvider));
    BasePresenter_MembersInjector.injectDelayTask(instance, DoubleCheck.lazy(contactProvider));
    EmergencyPresenter_MembersInjector.injectContactModel(instance, contactModelProvider.get());
    EmergencyPresenter_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    return instance;
  }

  public static final class Builder {
    private EmergencyContract.EmergencyModule module;
    private CommonModule commonModule;
    private AppModule2 appModule2;
    private RetrofitApiModule retrofitApiModule;
    private RepositoryModule repositoryModule;
    private Builder() {
    }

    /**
     * module has no default and must be set through module(); the other modules have no setter
     * here, so each build creates them anew.
     */
    public EmergencyContract.EmergencyComponent build() {
      if (module == null) {
        throw new IllegalStateException(EmergencyContract.EmergencyModule.class.getCanonicalName() + " must be set");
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
      return new DaggerEmergencyComponent(this);
    }

    /**
     * Rejects null at once through Preconditions.checkNotNull instead of leaving build to fail
     * later.
     */
    public Builder module(EmergencyContract.EmergencyModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
