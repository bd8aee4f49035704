/*
 * Members injector for LoginPresenterImpl. injectPresenter sets the base presenter members from
 * the stored providers and then the login model. The static injectLoginModel is also used by
 * LoginComponentImpl to set the model after its own base injections.
 */
package com.sybetor.electrombile.mvp.login;

import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.LoginLogoutContract;
import com.sybetor.electrombile.model.contract.ScheduledTaskContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;
import com.sybetor.electrombile.mvp.login.LoginContract.LoginView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenterImpl_MembersInjector implements MembersInjector<LoginPresenterImpl> {
  private Provider<LoginView> viewProvider;

  private Provider<DisposableRegistry<io.reactivex.disposables.Disposable>>
      modelProvider;

  private Provider<UserVehicleContract> prefsProvider;

  private Provider<ScheduledTaskContract<io.reactivex.disposables.Disposable>> repositoryProvider;

  private Provider<LoginLogoutContract> loginModelProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public LoginPresenterImpl_MembersInjector(
      Provider<LoginView> viewProvider,
      Provider<UserVehicleContract> prefsProvider,
      Provider<ScheduledTaskContract<io.reactivex.disposables.Disposable>> repositoryProvider,
      Provider<LoginLogoutContract> loginModelProvider) {
    this.viewProvider = viewProvider;
    this.prefsProvider = prefsProvider;
    this.repositoryProvider = repositoryProvider;
    this.loginModelProvider = loginModelProvider;
  }

  @Override
  public void injectMembers(LoginPresenterImpl instance) {
    // Delegates all the work to injectPresenter.
    injectPresenter(instance);
  }

  /**
   * Accepts Object, so the cast throws ClassCastException for anything that is not a
   * LoginPresenterImpl.
   */
  public static void injectLoginModel(Object instance, LoginLogoutContract loginModel) {
    ((LoginPresenterImpl) instance).loginModel = loginModel;
  }

  /**
   * Uses the same order as LoginComponentImpl.injectLoginPresenter: the view first, then the lazy
   * base members, then the login model fetched at once.
   */
  public void injectPresenter(LoginPresenterImpl instance) {
    BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
    BasePresenter_MembersInjector.injectDisposable(
                instance, dagger.internal.DoubleCheck.lazy(modelProvider));
    BasePresenter_MembersInjector.injectDataManager(
                instance, dagger.internal.DoubleCheck.lazy(prefsProvider));
    BasePresenter_MembersInjector.injectDelayTask(
            instance, dagger.internal.DoubleCheck.lazy(repositoryProvider));
    injectLoginModel(instance, loginModelProvider.get());
  }
}
