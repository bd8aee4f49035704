/*
 * Injects a MessagePresenter's fields from providers passed in at construction. injectFields
 * resolves the view, repository and account straight away. It hands the disposable registry, data
 * manager and delay task over as Lazy wrappers that resolve on their first get().
 * DaggerMessageComponent also calls the static injectAccount and injectRepository setters, so
 * those two skip the provider fields here.
 */
package com.sybetor.electrombile.mvp.message;

import io.reactivex.disposables.Disposable;

import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.ScheduledTaskContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class MessagePresenterMembersInjector implements MembersInjector {
  private Provider<MessageContract.MessageViewContract> viewProvider;

  private Provider<DisposableRegistry<Disposable>> repositoryProvider;

  private Provider<UserVehicleContract> accountProvider;

  private Provider<ScheduledTaskContract<Disposable>> dataStoreProvider;

  private Provider<com.sybetor.electrombile.model.contract.MessageContract> messageRepositoryProvider;

  public MessagePresenterMembersInjector(
      Provider<MessageContract.MessageViewContract> viewProvider,
      Provider<DisposableRegistry<Disposable>> repositoryProvider,
      Provider<UserVehicleContract> accountProvider,
      Provider<ScheduledTaskContract<Disposable>> dataStoreProvider,
      Provider<com.sybetor.electrombile.model.contract.MessageContract> messageRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.repositoryProvider = repositoryProvider;
    this.accountProvider = accountProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  /**
   * The argument is cast to MessagePresenter, so any other object fails with ClassCastException.
   * The target field is package-private, so this write only compiles within the presenter's
   * package.
   */
  public static void injectAccount(Object instance, UserVehicleContract account) {
    ((MessagePresenter) instance).accountManager = account;
  }

  public static void injectRepository(Object instance, com.sybetor.electrombile.model.contract.MessageContract repository) {
    ((MessagePresenter) instance).messageRepository = repository;
  }

  @Override
  public void injectMembers(Object instance) {
    injectFields((MessagePresenter) instance);
  }

  public void injectFields(MessagePresenter instance) {
    BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
    BasePresenter_MembersInjector.injectDisposable(instance, DoubleCheck.lazy(repositoryProvider));
    // accountProvider is read twice: lazily here and directly for injectAccount. Whether both give
    // the same object depends on the provider passed in.
    BasePresenter_MembersInjector.injectDataManager(instance, DoubleCheck.lazy(accountProvider));
    BasePresenter_MembersInjector.injectDelayTask(instance, DoubleCheck.lazy(dataStoreProvider));
    injectRepository(instance, messageRepositoryProvider.get());
    injectAccount(instance, accountProvider.get());
  }
}
