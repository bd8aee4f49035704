/*
 * Wires the dependencies of the VehicleAlertNormal screen. The builder requires the screen module
 * and defaults the four shared modules. initialize turns them into DoubleCheck-scoped providers
 * for the vehicle query and manage APIs, their two models, the disposable registry and the
 * user-vehicle repository. bindView gives the fragment the module's presenter, and bindPresenter
 * fills that presenter's view, base-class lazies and screen fields, so one component instance
 * shares each scoped object between both.
 */
package com.sybetor.electrombile.mvp.vehiclealert;

import com.sybetor.electrombile.api.service.VehicleManageApi;
import com.sybetor.electrombile.api.service.VehicleQueryApi;
import com.sybetor.electrombile.di.ApiBatteryFactory;
import com.sybetor.electrombile.di.ApiOrderFactory;
import com.sybetor.electrombile.di.AppModule2;
import com.sybetor.electrombile.di.CommonModule;
import com.sybetor.electrombile.di.DisposableFactory;
import com.sybetor.electrombile.di.ModelBatteryFactory;
import com.sybetor.electrombile.di.ModelVehicleFactory;
import com.sybetor.electrombile.di.RepositoryModule;
import com.sybetor.electrombile.di.RetrofitApiModule;
import com.sybetor.electrombile.di.RxDelayTaskFactory;
import com.sybetor.electrombile.di.SingletonVehicleInfoFactory;
import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.contract.VehicleRecordContract;
import com.sybetor.electrombile.model.contract.VehicleTrackContract;
import com.sybetor.electrombile.mvp.base.BaseFragment_MembersInjector;
import com.sybetor.electrombile.mvp.base.BasePresenterFactory;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;
import com.sybetor.electrombile.mvp.base.BaseViewFactory;

import io.reactivex.disposables.Disposable;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVehicleAlertNormalComponent implements VehicleAlertNormalDi.VehicleAlertNormalComponent {
  /**
   * Passed to ModelVehicleFactory, which builds alertModelProvider's track model from it.
   */
  private Provider<VehicleQueryApi> alertApiProvider;

  private Provider<DisposableRegistry<Disposable>> alertRepositoryProvider;

  private Provider<VehicleTrackContract> alertModelProvider;

  /**
   * Scoped, so the lazy data manager and the injectSettings argument end up as one
   * UserVehicleContract instance.
   */
  private Provider<UserVehicleContract> locationRepositoryProvider;

  private Provider<VehicleManageApi> vehicleApiProvider;

  /**
   * Passed to ModelBatteryFactory for recordModelProvider.
   */
  private Provider<VehicleRecordContract> recordModelProvider;

  private VehicleAlertNormalDi.VehicleAlertNormalModule module;

  /**
   * Not scoped: each presenter's lazy delay task obtains its own value from the factory.
   */
  private RxDelayTaskFactory appStateModule;

  private DaggerVehicleAlertNormalComponent(DaggerVehicleAlertNormalComponentBuilder builder) {
    initialize(builder);
  }

  public static DaggerVehicleAlertNormalComponentBuilder builder() {
    return new DaggerVehicleAlertNormalComponentBuilder();
  }

  /**
   * API providers are assigned before the model providers that read them, since each factory call
   * captures the field's value at that moment.
   */
  private void initialize(final DaggerVehicleAlertNormalComponentBuilder builder) {
    this.module = builder.module;
    this.alertRepositoryProvider =
        DoubleCheck.provider(DisposableFactory.create(builder.appModule));
    this.locationRepositoryProvider =
        DoubleCheck.provider(SingletonVehicleInfoFactory.create(builder.contextModule));
    this.appStateModule = RxDelayTaskFactory.create(builder.appModule);
    this.alertApiProvider = DoubleCheck.provider(ApiBatteryFactory.create(builder.apiModule));
    this.alertModelProvider =
        DoubleCheck.provider(
            ModelVehicleFactory.create(builder.modelModule, alertApiProvider));
    this.vehicleApiProvider = DoubleCheck.provider(ApiOrderFactory.create(builder.apiModule));
    this.recordModelProvider =
        DoubleCheck.provider(
            ModelBatteryFactory.create(
                builder.modelModule, vehicleApiProvider));
  }

  /**
   * Only the presenter reference is set here; that presenter stays without view and models until
   * bindPresenter runs.
   */
  private VehicleAlertNormalFragment injectFragment(VehicleAlertNormalFragment instance) {
    BaseFragment_MembersInjector.injectPresenter(instance, BasePresenterFactory.providePresenter(module));
    return instance;
  }

  /**
   * Base-class fields come first: the view from the module, plus lazy wrappers for the disposable
   * registry, data manager and delay task, none of which are created yet.
   */
  private VehicleAlertNormalPresenter injectPresenter(VehicleAlertNormalPresenter instance) {
    BasePresenter_MembersInjector.injectView(instance, BaseViewFactory.provideView(module));
    BasePresenter_MembersInjector.injectDisposable(instance, DoubleCheck.lazy(alertRepositoryProvider));
    BasePresenter_MembersInjector.injectDataManager(instance, DoubleCheck.lazy(locationRepositoryProvider));
    BasePresenter_MembersInjector.injectDelayTask(instance, DoubleCheck.lazy(appStateModule));
    // injectAccount receives the track model, injectSettings the user-vehicle repository and
    // injectLazyUser the lazy record model. The first two are created at this point, the third on
    // its first get().
    VehicleAlertMembersInjector.injectAccount(instance, alertModelProvider.get());
    VehicleAlertMembersInjector.injectSettings(instance, locationRepositoryProvider.get());
    VehicleAlertMembersInjector.injectLazyUser(instance, DoubleCheck.lazy(recordModelProvider));
    return instance;
  }

  @Override
  public void bindView(VehicleAlertNormalFragment view) {
    injectFragment(view);
  }

  @Override
  public void bindPresenter(VehicleAlertNormalPresenter presenter) {
    injectPresenter(presenter);
  }

  /**
   * The four shared modules have no setters and are always defaulted in build(); only the screen
   * module comes from the caller.
   */
  public static final class DaggerVehicleAlertNormalComponentBuilder {
    private VehicleAlertNormalDi.VehicleAlertNormalModule module;

    private CommonModule appModule;

    private AppModule2 contextModule;

    private RetrofitApiModule apiModule;

    private RepositoryModule modelModule;

    private DaggerVehicleAlertNormalComponentBuilder() {
    }

    public DaggerVehicleAlertNormalComponentBuilder module(
        VehicleAlertNormalDi.VehicleAlertNormalModule module) {
      // A null module fails at once with a NullPointerException from Preconditions.checkNotNull.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Throws IllegalStateException naming the module class when module() was never called. Each
     * call returns a new component built over the same builder modules.
     */
    public VehicleAlertNormalDi.VehicleAlertNormalComponent build() {
      if (module == null) {
        throw new IllegalStateException(
            VehicleAlertNormalDi.VehicleAlertNormalModule.class.getCanonicalName()
                + " must be set");
      }
      if (appModule == null) {
        this.appModule = new CommonModule();
      }
      if (contextModule == null) {
        this.contextModule = new AppModule2();
      }
      if (apiModule == null) {
        this.apiModule = new RetrofitApiModule();
      }
      if (modelModule == null) {
        this.modelModule = new RepositoryModule();
      }
      return new DaggerVehicleAlertNormalComponent(this);
    }
  }
}
