/*
 * Fills an EmergencyPresenterImpl's injected fields from five providers. The four base-presenter
 * fields go in first through BasePresenter_MembersInjector, then contactModel and userRepository
 * through the two static setters here. DaggerEmergencyComponent calls those static setters
 * directly rather than creating this class.
 */
package com.sybetor.electrombile.mvp.emergency;

import com.sybetor.electrombile.model.contract.EmergencyContactContract;
import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.ScheduledTaskContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class EmergencyPresenter_MembersInjector implements MembersInjector<EmergencyPresenterImpl> {
  private Provider<EmergencyContract.EmergencyView> viewProvider;

  private Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> userProvider;

  private Provider<EmergencyContactContract> contactModelProvider;

  private Provider<UserVehicleContract> userRepositoryProvider;

  /**
   * Supplies the base presenter's delay task in injectPresenter.
   */
  private Provider<ScheduledTaskContract<io.reactivex.disposables.Disposable>> mapperProvider;

  public EmergencyPresenter_MembersInjector(
      Provider<EmergencyContract.EmergencyView> viewProvider,
      Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> userProvider,
      Provider<EmergencyContactContract> contactModelProvider,
      Provider<UserVehicleContract> userRepositoryProvider,
      Provider<ScheduledTaskContract<io.reactivex.disposables.Disposable>> mapperProvider) {
    this.viewProvider = viewProvider;
    this.userProvider = userProvider;
    this.contactModelProvider = contactModelProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public void injectMembers(EmergencyPresenterImpl instance) {
    injectPresenter((EmergencyPresenterImpl)instance);
  }

  public void injectPresenter(EmergencyPresenterImpl instance) {
    // The view is fetched eagerly, while DoubleCheck.lazy defers each helper's provider call until
    // the presenter first uses it and then keeps returning that same instance.
    BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
    BasePresenter_MembersInjector.injectDisposable(instance, DoubleCheck.lazy(userProvider));
    BasePresenter_MembersInjector.injectDataManager(instance, DoubleCheck.lazy(userRepositoryProvider));
    BasePresenter_MembersInjector.injectDelayTask(instance, DoubleCheck.lazy(mapperProvider));
    EmergencyPresenter_MembersInjector.injectContactModel(instance, contactModelProvider.get());
    // userRepositoryProvider is asked again here, so unless it caches, the lazy data manager and
    // userRepository can be different objects.
    EmergencyPresenter_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
  }

  /**
   * Takes Object and casts, so passing anything other than an EmergencyPresenterImpl throws
   * ClassCastException; the assignment needs this package because the target field is
   * package-private.
   */
  public static void injectContactModel(Object instance, EmergencyContactContract contactModel) {
    ((EmergencyPresenterImpl) instance).contactModel = contactModel;
  }

  public static void injectUserRepository(Object instance, UserVehicleContract userRepository) {
    ((EmergencyPresenterImpl) instance).userRepository = userRepository;
  }
}
