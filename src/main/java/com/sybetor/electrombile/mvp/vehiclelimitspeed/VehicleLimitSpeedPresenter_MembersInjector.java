/*
 * Injects a limit-speed presenter from six providers: the view and three base members go through
 * BasePresenter_MembersInjector, and the TCP repository and net-cache repository are set through
 * the static helpers below. The component uses those static helpers directly.
 */
package com.sybetor.electrombile.mvp.vehiclelimitspeed;

import com.sybetor.electrombile.model.bean.BirdTcpCmdEntity;
import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.NetCacheContract;
import com.sybetor.electrombile.model.contract.ScheduledTaskContract;
import com.sybetor.electrombile.model.contract.TcpCommandContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;

import io.reactivex.disposables.Disposable;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class VehicleLimitSpeedPresenter_MembersInjector
    implements MembersInjector<VehicleLimitSpeedPresenter> {
  /**
   * Supplies the view passed to injectView, despite the field name.
   */
  private Provider<VehicleLimitSpeedContract.View2> presenter;

  private Provider<DisposableRegistry<Disposable>> callbackProvider;

  private Provider<UserVehicleContract> repositoryProvider2;

  private Provider<ScheduledTaskContract<Disposable>> viewProvider;

  private Provider<TcpCommandContract<BirdTcpCmdEntity>> repositoryProvider;

  private Provider<NetCacheContract> commandRepositoryProvider;

  public VehicleLimitSpeedPresenter_MembersInjector(
      Provider<VehicleLimitSpeedContract.View2> presenter,
      Provider<DisposableRegistry<Disposable>> callbackProvider,
      Provider<UserVehicleContract> repositoryProvider2,
      Provider<ScheduledTaskContract<Disposable>> viewProvider,
      Provider<TcpCommandContract<BirdTcpCmdEntity>> repositoryProvider,
      Provider<NetCacheContract> commandRepositoryProvider) {
    this.presenter = presenter;
    this.callbackProvider = callbackProvider;
    this.repositoryProvider2 = repositoryProvider2;
    this.viewProvider = viewProvider;
    this.repositoryProvider = repositoryProvider;
    this.commandRepositoryProvider = commandRepositoryProvider;
  }

  @Override
  public void injectMembers(VehicleLimitSpeedPresenter instance) {
    // The view is resolved at once. The next three are wrapped in DoubleCheck.lazy, so each is
    // created on its first get and then cached.
    BasePresenter_MembersInjector.injectView(instance, presenter.get());
    BasePresenter_MembersInjector.injectDisposable(instance, DoubleCheck.lazy(callbackProvider));
    BasePresenter_MembersInjector.injectDataManager(instance, DoubleCheck.lazy(repositoryProvider2));
    BasePresenter_MembersInjector.injectDelayTask(instance, DoubleCheck.lazy(viewProvider));
    injectRepository(instance, repositoryProvider.get());
    injectCommandRepository(instance, commandRepositoryProvider.get());
  }

  /**
   * Takes Object and casts it, so passing anything other than a VehicleLimitSpeedPresenter throws
   * ClassCastException. Being static, it can be called without building an injector.
   */
  public static void injectRepository(
      Object instance, TcpCommandContract<BirdTcpCmdEntity> repository) {
    ((VehicleLimitSpeedPresenter) instance).repository = repository;
  }

  public static void injectCommandRepository(
      Object instance, NetCacheContract commandRepository) {
    ((VehicleLimitSpeedPresenter) instance).commandRepository = commandRepository;
  }
}
