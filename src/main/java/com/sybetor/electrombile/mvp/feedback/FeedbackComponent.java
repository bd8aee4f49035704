/*
 * Wires the feedback screen and its presenter together. The builder requires a FeedbackModule and
 * fills the other four modules with default instances, then initialize creates the providers.
 * bindView gives the activity a presenter made from the module. bindPresenter then gives that
 * presenter the view from the same module, lazy base dependencies, two repositories and the
 * vehicle-info source. Every provider except the delay-task factory is wrapped in DoubleCheck, so
 * each of them yields one shared instance per component.
 */
package com.sybetor.electrombile.mvp.feedback;

import com.sybetor.electrombile.api.service.CacheApi;
import com.sybetor.electrombile.api.service.FeedbackApi;
import com.sybetor.electrombile.di.ApiAccountFactory;
import com.sybetor.electrombile.di.ApiHomeFactory;
import com.sybetor.electrombile.di.AppModule2;
import com.sybetor.electrombile.di.CommonModule;
import com.sybetor.electrombile.di.DisposableFactory;
import com.sybetor.electrombile.di.FenceRepositoryFactory;
import com.sybetor.electrombile.di.RepositoryModule;
import com.sybetor.electrombile.di.RetrofitApiModule;
import com.sybetor.electrombile.di.RxDelayTaskFactory;
import com.sybetor.electrombile.di.SingletonVehicleInfoFactory;
import com.sybetor.electrombile.di.TrackRepositoryFactory;
import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.NetCacheContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.mvp.base.BaseActivityMembersInjector;
import com.sybetor.electrombile.mvp.base.BasePresenterFactory;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;
import com.sybetor.electrombile.mvp.base.BaseViewFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedbackComponent implements FeedbackContract.FeedbackComponent {
  private Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> dataSourceProvider;

  private Provider<CacheApi> apiServiceProvider;

  private Provider<NetCacheContract> feedbackModelProvider;

  private FeedbackContract.FeedbackModule module;

  private Provider<FeedbackApi> apiProvider;

  private Provider<com.sybetor.electrombile.model.contract.FeedbackContract> feedbackRepositoryProvider;

  private Provider<UserVehicleContract> repositoryProvider;

  private FeedbackComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters wherever a factory receives another provider: apiProvider must be set before
   * feedbackRepositoryProvider, and apiServiceProvider before feedbackModelProvider.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck caches the first value created, so everything injected by this component shares
    // one disposable registry.
    this.dataSourceProvider = DoubleCheck.provider(DisposableFactory.create(builder.commonModule));
    this.repositoryProvider = DoubleCheck.provider(SingletonVehicleInfoFactory.create(builder.appModule2));
    // Not wrapped in DoubleCheck, so each get may create anew; the DoubleCheck.lazy applied at
    // injection still caches once per presenter.
    this.apiModule = RxDelayTaskFactory.create(builder.commonModule);
    this.module = builder.module;
    this.apiProvider = DoubleCheck.provider(ApiHomeFactory.create(builder.retrofitApiModule));
    this.feedbackRepositoryProvider =
        DoubleCheck.provider(
            TrackRepositoryFactory.create(builder.repositoryModule, apiProvider));
    this.apiServiceProvider =
        DoubleCheck.provider(ApiAccountFactory.create(builder.retrofitApiModule));
    this.feedbackModelProvider =
        DoubleCheck.provider(
          FenceRepositoryFactory.create(builder.repositoryModule, apiServiceProvider));
  }

  @Override
  public void bindView(FeedbackActivity activity) {
    injectFeedbackActivity(activity);
  }

  /**
   * The presenter is produced from the same module the builder received.
   */
  private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
    BaseActivityMembersInjector.injectPresenter(
        instance, BasePresenterFactory.providePresenter(module));
    return instance;
  }

  @Override
  public void bindPresenter(FeedbackPresenterImpl feedbackPresenterImpl) {
    injectFeedbackPresenterImpl(feedbackPresenterImpl);
  }

  /**
   * Declared here but assigned in initialize, which the constructor runs before any bind call.
   */
  private RxDelayTaskFactory apiModule;

  /**
   * Base dependencies are injected as Lazy wrappers and created on first use. The
   * feedback-specific ones below are fetched eagerly with get().
   */
  private FeedbackPresenterImpl injectFeedbackPresenterImpl(
      FeedbackPresenterImpl instance) {
    BasePresenter_MembersInjector.injectView(
        instance, BaseViewFactory.provideView(module));
    BasePresenter_MembersInjector.injectDisposable(
        instance, DoubleCheck.lazy(dataSourceProvider));
    BasePresenter_MembersInjector.injectDataManager(
        instance, DoubleCheck.lazy(repositoryProvider));
    BasePresenter_MembersInjector.injectDelayTask(
        instance, DoubleCheck.lazy(apiModule));
    FeedbackPresenterInjector.injectFeedbackModel(
        instance, feedbackRepositoryProvider.get());
    FeedbackPresenterInjector.injectCacheModel(instance, feedbackModelProvider.get());
    // This is the same cached vehicle-info instance that backs the lazy data manager above, since
    // both come from repositoryProvider.
    FeedbackPresenterInjector.injectDeviceHelper(instance, repositoryProvider.get());
    return instance;
  }

  public static final class Builder {
    private FeedbackContract.FeedbackModule module;

    private CommonModule commonModule;

    private RetrofitApiModule retrofitApiModule;

    private RepositoryModule repositoryModule;

    private AppModule2 appModule2;

    private Builder() {}

    public Builder module(FeedbackContract.FeedbackModule module) {
      // Rejects null right away, so build's missing-module check only fires when this setter was
      // never called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * The four other modules have no setters here, so build always creates them fresh.
     */
    public FeedbackContract.FeedbackComponent build() {
      if (module == null) {
        throw new IllegalStateException("" + FeedbackContract.FeedbackModule.class.getCanonicalName() + " must be set");
      }
      if (commonModule == null) {
        this.commonModule = new CommonModule();
      }
      if (retrofitApiModule == null) {
        this.retrofitApiModule = new RetrofitApiModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (appModule2 == null) {
        this.appModule2 = new AppModule2();
      }
      return new FeedbackComponent(this);
    }
  }
}
