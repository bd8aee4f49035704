/*
 * Turns a MessageTabModule into what a message tab page and its presenter need. initialize builds
 * one provider for each dependency from the modules that Builder assembled. bindView gives the
 * MessageTabFragment its presenter, and bindPresenter fills the presenter's view, its base lazies
 * and its message model. Double-checked providers keep the disposable registry, the vehicle info,
 * the message API and the message repository single per component, so every presenter bound
 * through it shares them.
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
import com.sybetor.electrombile.di.component.ActivityComponent;
import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.MessageContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.mvp.base.BaseFragment_MembersInjector;
import com.sybetor.electrombile.mvp.base.BasePresenterFactory;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;
import com.sybetor.electrombile.mvp.base.BaseViewFactory;
import com.sybetor.electrombile.mvp.message.tab.MessageTabComponent;
import com.sybetor.electrombile.mvp.message.tab.MessageTabModule;
import com.sybetor.electrombile.mvp.message.tab.MessageTabPresenterImpl;
import com.sybetor.electrombile.mvp.message.tab.MessageTabPresenterImpl_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires a MessageTabFragment and its presenter. It is built only through Builder, which requires
 * a MessageTabModule and the host's ActivityComponent.
 */
public final class MessageComponent implements MessageTabComponent {
  private Provider<DisposableRegistry<Disposable>> disposableProvider;

  private MessageTabModule messageTabModule;

  private Provider<UserVehicleContract> accountProvider;

  /**
   * This factory is not double-checked, so it is not cached across presenters. The
   * DoubleCheck.lazy built in injectPresenter caches it for one presenter only.
   */
  private RxDelayTaskFactory delayTaskFactory;

  private Provider<MessageApi> messageApiProvider;

  /**
   * It is read only by the get in injectPresenter, so the API and the repository are first created
   * when a presenter is bound.
   */
  private Provider<MessageContract> messageRepositoryProvider;

  private MessageComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.messageTabModule = builder.messageTabModule;
    this.disposableProvider = DoubleCheck.provider(DisposableFactory.create(builder.commonModule));
    this.accountProvider = DoubleCheck.provider(SingletonVehicleInfoFactory.create(builder.appModule));
    this.delayTaskFactory = RxDelayTaskFactory.create(builder.commonModule);
    // messageApiProvider must exist before messageRepositoryProvider, which is built from it.
    this.messageApiProvider = DoubleCheck.provider(ApiFeedbackFactory.create(builder.retrofitApiModule));
    this.messageRepositoryProvider = DoubleCheck.provider(MessageRepositoryFactory.create(builder.repositoryModule, messageApiProvider));
  }

  private MessageTabFragment injectFragment(MessageTabFragment instance) {
    // The fragment gets the presenter that messageTabModule provides. That same presenter must
    // then go through bindPresenter to receive its view and its models.
    BaseFragment_MembersInjector.injectPresenter(instance, BasePresenterFactory.providePresenter(messageTabModule));
    return instance;
  }

  private MessageTabPresenterImpl injectPresenter(MessageTabPresenterImpl instance) {
    BasePresenter_MembersInjector.injectView(instance, BaseViewFactory.provideView(messageTabModule));
    // These lazies defer each provider until its first get. Two presenters bound here still share
    // the registry and the vehicle info, because those providers are double-checked.
    BasePresenter_MembersInjector.injectDisposable(instance, DoubleCheck.lazy(disposableProvider));
    BasePresenter_MembersInjector.injectDataManager(instance, DoubleCheck.lazy(accountProvider));
    BasePresenter_MembersInjector.injectDelayTask(instance, DoubleCheck.lazy(delayTaskFactory));
    // The message model is set eagerly through the tab's own injector, after the base members.
    // Binding the same presenter again gives it the same repository object.
    MessageTabPresenterImpl_MembersInjector.injectMessageModel(instance, messageRepositoryProvider.get());
    return instance;
  }

  @Override
  public void bindView(MessageTabFragment fragment) {
    injectFragment(fragment);
  }

  @Override
  public void bindPresenter(MessageTabPresenterImpl presenter) {
    injectPresenter(presenter);
  }

  public static final class Builder {
    private MessageTabModule messageTabModule;

    private ActivityComponent activityComponent;

    private CommonModule commonModule;

    private AppModule2 appModule;

    private RetrofitApiModule retrofitApiModule;

    private RepositoryModule repositoryModule;

    private Builder() {
    }

    public Builder messageTabModule(MessageTabModule messageTabModule) {
      // Preconditions.checkNotNull throws NullPointerException on a null argument, so a null
      // module is rejected here instead of at build.
      this.messageTabModule = Preconditions.checkNotNull(messageTabModule);
      return this;
    }

    /**
     * Required like every component dependency, although no binding here is taken from it.
     */
    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public MessageTabComponent build() {
      // The module is checked before the activity component, so when both are missing the
      // exception names the module.
      if (messageTabModule == null) {
        throw new IllegalStateException(MessageTabModule.class.getCanonicalName() + " must be set");
      }
      if (activityComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      // No setters exist for these four modules, so build always creates them. Calling build twice
      // on one Builder reuses the modules made the first time.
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
      // Every build yields a separate component whose providers cache their own objects.
      return new MessageComponent(this);
    }
  }
}
