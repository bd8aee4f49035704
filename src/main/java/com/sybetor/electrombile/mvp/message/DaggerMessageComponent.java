/*
 * Builds the message screen's object graph and injects it into MessageV2Activity and
 * MessagePresenter. The Builder gathers the modules, and initialize turns their factories into
 * providers once. bindView and bindPresenter then copy values from those providers into the
 * target. Providers wrapped with DoubleCheck.provider create their value once per component, so
 * the presenter's lazy data manager and its account field come from one object. Only messageModule
 * has to be supplied; the other modules are always built with their no-argument constructors.
 */
package com.sybetor.electrombile.mvp.message;

import io.reactivex.disposables.Disposable;

import com.sybetor.electrombile.api.service.MessageApi;
import com.sybetor.electrombile.di.ApiFeedbackFactory;
import com.sybetor.electrombile.di.AppModule2;
import com.sybetor.electrombile.di.CommonModule;
import com.sybetor.electrombile.di.DisposableFactory;
import com.sybetor.electrombile.di.MessageRepositoryFactory;
import com.sybetor.electrombile.di.RepositoryModule;
import com.sybetor.electrombile.di.RetrofitApiModule;
import com.sybetor.electrombile.di.RxDelayTaskFactory;
import com.sybetor.electrombile.di.SingletonVehicleInfoFactory;
import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.mvp.base.BaseActivityMembersInjector;
import com.sybetor.electrombile.mvp.base.BasePresenterFactory;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;
import com.sybetor.electrombile.mvp.base.BaseViewFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMessageComponent implements MessageContract.MessageComponent {
  private Provider<DisposableRegistry<Disposable>> repositoryProvider;

  private MessageContract.MessageModule messageModule;

  private Provider<UserVehicleContract> accountProvider;

  private RxDelayTaskFactory apiServiceModule;

  private Provider<MessageApi> messageApiProvider;

  private Provider<com.sybetor.electrombile.model.contract.MessageContract> messageRepositoryProvider;

  private DaggerMessageComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of steps matters here. messageRepositoryProvider takes messageApiProvider as an
   * argument, so the API provider has to be assigned first; otherwise the repository factory would
   * receive null.
   */
  private void initialize(final Builder builder) {

    this.messageModule = builder.messageModule;
    this.repositoryProvider = DoubleCheck.provider(DisposableFactory.create(builder.commonModule));
    this.accountProvider = DoubleCheck.provider(
        SingletonVehicleInfoFactory.create(builder.appModule));
    // This one is not wrapped in DoubleCheck.provider. injectPresenter wraps it in a fresh
    // DoubleCheck.lazy for each presenter, so its value is fixed within one presenter's Lazy but
    // is not memoized across presenters by this component.
    this.apiServiceModule = RxDelayTaskFactory.create(builder.commonModule);
    this.messageApiProvider = DoubleCheck.provider(ApiFeedbackFactory.create(builder.retrofitApiModule));
    this.messageRepositoryProvider = DoubleCheck.provider(MessageRepositoryFactory.create(builder.repositoryModule, messageApiProvider));
  }

  private MessageV2Activity injectActivity(MessageV2Activity instance) {
    // The activity's presenter comes from messageModule through BasePresenterFactory; it is not
    // constructed here.
    BaseActivityMembersInjector.injectPresenter(instance, BasePresenterFactory.providePresenter(messageModule));
    return instance;
  }

  private MessagePresenter injectPresenter(MessagePresenter instance) {
    // The view and the three Lazy-wrapped values go in through the base presenter's injector. The
    // repository and account are set directly from memoized providers, so every later binding on
    // the same component receives the same two objects.
    BasePresenter_MembersInjector.injectView(instance, BaseViewFactory.provideView(messageModule));
    BasePresenter_MembersInjector.injectDisposable(instance, DoubleCheck.lazy(repositoryProvider));
    BasePresenter_MembersInjector.injectDataManager(instance, DoubleCheck.lazy(accountProvider));
    BasePresenter_MembersInjector.injectDelayTask(instance, DoubleCheck.lazy(apiServiceModule));
    MessagePresenterMembersInjector.injectRepository(instance, messageRepositoryProvider.get());
    MessagePresenterMembersInjector.injectAccount(instance, accountProvider.get());
    return instance;
  }

  @Override
  public void bindView(MessageV2Activity activity) {
    injectActivity(activity);
  }

  @Override
  public void bindPresenter(MessagePresenter presenter) {
    injectPresenter(presenter);
  }

  public static final class Builder {
    private MessageContract.MessageModule messageModule;

    private CommonModule commonModule;

    private AppModule2 appModule;

    private RetrofitApiModule retrofitApiModule;

    private RepositoryModule repositoryModule;

    private Builder() {
    }

    public Builder messageModule(MessageContract.MessageModule messageModule) {
      // A null module fails at once with a NullPointerException from Preconditions.checkNotNull,
      // not later in build.
      this.messageModule = Preconditions.checkNotNull(messageModule);
      return this;
    }

    public MessageContract.MessageComponent build() {
      // The view and presenter come only from messageModule, so a missing module stops with
      // IllegalStateException. The Builder has no setters for the other modules, so they are
      // always filled with new instances.
      if (messageModule == null) {
        throw new IllegalStateException(MessageContract.MessageModule.class.getCanonicalName() + " must be set");
      }
      if (commonModule == null) {
        this.commonModule = new CommonModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule2();
      }
      if (retrofitApiModule == null) {
        this.retrofitApiModule = new RetrofitApiModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      return new DaggerMessageComponent(this);
    }
  }
}
