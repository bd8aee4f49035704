/*
 * Fills an existing SettingsPresenterImpl with its dependencies from six providers. injectFields
 * first sets the base presenter fields: the view directly, and the disposable registry, data
 * manager and delay task as Lazy values. It then sets the location upload, logout and user
 * repositories. The static setters also serve callers that hold no injector, such as
 * DaggerSettingsComponent.
 */
package com.sybetor.electrombile.mvp.settings;

import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.LoginLogoutContract;
import com.sybetor.electrombile.model.contract.ScheduledTaskContract;
import com.sybetor.electrombile.model.contract.LocationUploadContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;
import com.sybetor.electrombile.mvp.settings.SettingsContract.SettingsView;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SettingsPresenterImpl_MembersInjector implements MembersInjector<SettingsPresenterImpl> {
  private Provider<SettingsView> viewProvider;

  private Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> dataSourceProvider;

  private Provider<UserVehicleContract> userRepositoryProvider;

  private Provider<ScheduledTaskContract<io.reactivex.disposables.Disposable>> taskProvider;

  private Provider<LocationUploadContract> locationUploadRepositoryProvider;

  private Provider<LoginLogoutContract> messageRepositoryProvider;

  public SettingsPresenterImpl_MembersInjector(
      Provider<SettingsView> viewProvider,
      Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> dataSourceProvider,
      Provider<UserVehicleContract> userRepositoryProvider,
      Provider<ScheduledTaskContract<io.reactivex.disposables.Disposable>> taskProvider,
      Provider<LocationUploadContract> locationUploadRepositoryProvider,
      Provider<LoginLogoutContract> messageRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.taskProvider = taskProvider;
    this.locationUploadRepositoryProvider = locationUploadRepositoryProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public void injectMembers(SettingsPresenterImpl instance) {
    injectFields(instance);
  }

  public void injectFields(SettingsPresenterImpl instance) {
    // The view is read from its provider at once, while the next three fields get Lazy wrappers
    // that ask their providers only on first use.
    BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
    BasePresenter_MembersInjector.injectDisposable(instance, DoubleCheck.lazy(dataSourceProvider));
    BasePresenter_MembersInjector.injectDataManager(instance, DoubleCheck.lazy(userRepositoryProvider));
    BasePresenter_MembersInjector.injectDelayTask(instance, DoubleCheck.lazy(taskProvider));
    injectLocationUploadRepository(instance, locationUploadRepositoryProvider.get());
    injectMessageRepository(instance, messageRepositoryProvider.get());
    // The user repository provider feeds both the data manager Lazy and this field; whether they
    // get one object depends on that provider caching its value.
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  /**
   * The instance arrives as Object and is cast, so passing anything other than a
   * SettingsPresenterImpl throws ClassCastException.
   */
  public static void injectLocationUploadRepository(Object instance, LocationUploadContract locationUploadRepository) {
    ((SettingsPresenterImpl) instance).locationUploadRepository = locationUploadRepository;
  }

  public static void injectMessageRepository(Object instance, LoginLogoutContract messageRepository) {
    ((SettingsPresenterImpl) instance).messageRepository = messageRepository;
  }

  public static void injectUserRepository(Object instance, UserVehicleContract userRepository) {
    ((SettingsPresenterImpl) instance).userRepository = userRepository;
  }
}
