/*
 * Wires the feedback history screen and its presenter together. The builder requires a
 * FeedbackHistoryModule and fills the other four modules with defaults. bindView gives the
 * activity a presenter made from the module. bindPresenter then gives that presenter the view,
 * lazy base dependencies and a single history repository built on the API provider. Every provider
 * except the delay-task factory is wrapped in DoubleCheck and so yields one shared instance per
 * component.
 */
package com.sybetor.electrombile.mvp.feedback;

import com.sybetor.electrombile.api.service.FeedbackApi;
import com.sybetor.electrombile.di.ApiHomeFactory;
import com.sybetor.electrombile.di.AppModule2;
import com.sybetor.electrombile.di.CommonModule;
import com.sybetor.electrombile.di.DisposableFactory;
import com.sybetor.electrombile.di.RepositoryModule;
import com.sybetor.electrombile.di.RetrofitApiModule;
import com.sybetor.electrombile.di.RxDelayTaskFactory;
import com.sybetor.electrombile.di.SingletonVehicleInfoFactory;
import com.sybetor.electrombile.di.TrackRepositoryFactory;
import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.mvp.base.BaseActivityMembersInjector;
import com.sybetor.electrombile.mvp.base.BasePresenterFactory;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;
import com.sybetor.electrombile.mvp.base.BaseViewFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedbackHistoryComponent implements FeedbackHistoryContract.FeedbackHistoryComponent {
  private Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> dataSourceProvider;

  private FeedbackHistoryContract.FeedbackHistoryModule module;

  private Provider<FeedbackApi> apiProvider;

  private Provider<com.sybetor.electrombile.model.contract.FeedbackContract> feedbackRepositoryProvider;

  private Provider<UserVehicleContract> repositoryProvider;

  private FeedbackHistoryComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * apiProvider must be assigned before feedbackRepositoryProvider, because the repository factory
   * receives that provider object.
   */
  private void initialize(final Builder builder) {
    this.dataSourceProvider = DoubleCheck.provider(DisposableFactory.create(builder.commonModule));
    this.repositoryProvider = DoubleCheck.provider(SingletonVehicleInfoFactory.create(builder.appModule2));
    // Left unwrapped here; the DoubleCheck.lazy applied at injection caches it once per presenter.
    this.apiModule = RxDelayTaskFactory.create(builder.commonModule);
    this.module = builder.module;
    this.apiProvider = DoubleCheck.provider(ApiHomeFactory.create(builder.retrofitApiModule));
    this.feedbackRepositoryProvider =
        DoubleCheck.provider(
          TrackRepositoryFactory.create(builder.repositoryModule, apiProvider));
  }

  @Override
  public void bindView(FeedbackHistoryActivity activity) {
    injectFeedbackHistoryActivity(activity);
  }

  /**
   * The presenter is produced from the same module the builder received.
   */
  private FeedbackHistoryActivity injectFeedbackHistoryActivity(FeedbackHistoryActivity instance) {
    BaseActivityMembersInjector.injectPresenter(
        instance, BasePresenterFactory.providePresenter(module));
    return instance;
  }

  @Override
  public void bindPresenter(FeedbackHistoryPresenterImpl feedbackHistoryPresenterImpl) {
    injectFeedbackHistoryPresenterImpl(feedbackHistoryPresenterImpl);
  }

  /**
   * Declared here but assigned in initialize, which the constructor runs before any bind call.
   */
  private RxDelayTaskFactory apiModule;

  /**
   * The view and base dependencies are injected first, as Lazy wrappers created on first use. The
   * history repository follows and is fetched eagerly.
   */
  private FeedbackHistoryPresenterImpl injectFeedbackHistoryPresenterImpl(
      FeedbackHistoryPresenterImpl instance) {
    BasePresenter_MembersInjector.injectView(
        instance, BaseViewFactory.provideView(module));
    BasePresenter_MembersInjector.injectDisposable(
        instance, DoubleCheck.lazy(dataSourceProvider));
    BasePresenter_MembersInjector.injectDataManager(
        instance, DoubleCheck.lazy(repositoryProvider));
    BasePresenter_MembersInjector.injectDelayTask(
        instance, DoubleCheck.lazy(apiModule));
    FeedbackHistoryPresenterInjector.injectHistoryModel(
        instance, feedbackRepositoryProvider.get());
    return instance;
  }

  public static final class Builder {
    private FeedbackHistoryContract.FeedbackHistoryModule module;

    private CommonModule commonModule;

    private RetrofitApiModule retrofitApiModule;

    private RepositoryModule repositoryModule;

    private AppModule2 appModule2;

    private Builder() {
    }

    public Builder module(FeedbackHistoryContract.FeedbackHistoryModule module) {
      // Rejects null right away, so build's missing-module check only fires when this setter was
      // never called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * A missing module is a hard error, while the other four modules have no setters and are
     * always created fresh.
     */
    public FeedbackHistoryContract.FeedbackHistoryComponent build() {
      if (module == null) {
        throw new IllegalStateException("" + FeedbackHistoryContract.FeedbackHistoryModule.class.getCanonicalName() + " must be set");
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
      return new FeedbackHistoryComponent(this);
    }
  }
}
