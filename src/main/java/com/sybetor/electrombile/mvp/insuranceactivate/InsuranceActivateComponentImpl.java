/*
 * Hand-built component that injects both sides of the insurance activation screen from one
 * InsuranceActivateModule. The Builder requires the module and creates default instances of the
 * other four modules when they are not set. initialize builds the providers, wrapping all but the
 * delay-task factory in DoubleCheck.provider so each gives one instance per component. bindView
 * gives the activity the module's presenter, and bindPresenter gives the presenter the module's
 * view, the base members as Lazy values, the insurance service and the vehicle data source.
 */
package com.sybetor.electrombile.mvp.insuranceactivate;

import com.sybetor.electrombile.api.service.InsuranceApi;
import com.sybetor.electrombile.di.ApiMessageFactory;
import com.sybetor.electrombile.di.AppModule2;
import com.sybetor.electrombile.di.BikeRepositoryFactory;
import com.sybetor.electrombile.di.CommonModule;
import com.sybetor.electrombile.di.DisposableFactory;
import com.sybetor.electrombile.di.RepositoryModule;
import com.sybetor.electrombile.di.RetrofitApiModule;
import com.sybetor.electrombile.di.RxDelayTaskFactory;
import com.sybetor.electrombile.di.SingletonVehicleInfoFactory;
import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.InsuranceContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.mvp.base.BaseActivityMembersInjector;
import com.sybetor.electrombile.mvp.base.BasePresenterFactory;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;
import com.sybetor.electrombile.mvp.base.BaseViewFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InsuranceActivateComponentImpl implements
		InsuranceActivateContract.InsuranceActivateComponent {

	/**
	 * Both bindView and bindPresenter read this same module, so the activity and the presenter
	 * receive each other from it.
	 */
	private InsuranceActivateContract.InsuranceActivateModule module;
	private Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> viewProvider;

	private Provider<UserVehicleContract> repositoryProvider;

	/**
	 * Not wrapped in DoubleCheck.provider, so two Lazy wrappers around it may each get a different
	 * instance.
	 */
	private RxDelayTaskFactory profileProvider;

	private Provider<InsuranceApi> apiProvider;

	private Provider<InsuranceContract> serviceProvider;

	private InsuranceActivateComponentImpl(Builder builder) {
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	@Override
	public void bindView(InsuranceActivateActivity activity) {
		injectActivity(activity);
	}

	private void initialize(final Builder builder) {

		this.module = builder.module;
		// DoubleCheck.provider makes this provider return the same instance on every get() for
		// this component.
		this.viewProvider = DoubleCheck.provider(DisposableFactory.create(builder.commonModule));

		this.repositoryProvider = DoubleCheck.provider(SingletonVehicleInfoFactory.create(builder.appModule));

		this.profileProvider = RxDelayTaskFactory.create(builder.commonModule);

		this.apiProvider = DoubleCheck.provider(ApiMessageFactory.create(builder.retrofitApiModule));

		// The service is created from apiProvider, so it uses the component's single scoped api
		// instance.
		this.serviceProvider = DoubleCheck.provider(BikeRepositoryFactory.create(builder.repositoryModule, apiProvider));
	}

	/**
	 * 具体注入
	 */
	private InsuranceActivateActivity injectActivity(InsuranceActivateActivity instance) {
		// The presenter comes from the module, which is the one passed to the
		// InsuranceActivateModule constructor in buildComponent.
		BaseActivityMembersInjector.injectPresenter(instance,
				BasePresenterFactory.<InsuranceActivateContract.InsuranceActivateView, InsuranceActivateContract.InsuranceActivatePresenter>providePresenter(module)
		);
		return instance;
	}

	@Override
	public void bindPresenter(InsuranceActivatePresenterImpl target) {
		injectPresenter(target);
	}

	private InsuranceActivatePresenterImpl injectPresenter(InsuranceActivatePresenterImpl instance) {

		// The view comes from the same module, so the presenter gets the activity that built this
		// component.
		BasePresenter_MembersInjector.injectView(instance,
				BaseViewFactory.<InsuranceActivateContract.InsuranceActivateView, InsuranceActivateContract.InsuranceActivatePresenter>provideView(module));

		BasePresenter_MembersInjector.injectDisposable(instance, DoubleCheck.lazy(viewProvider));
		BasePresenter_MembersInjector.injectDataManager(instance, DoubleCheck.lazy(repositoryProvider));
		BasePresenter_MembersInjector.injectDelayTask(instance, DoubleCheck.lazy(profileProvider));

		InsuranceActivatePresenterMembersInjector.injectService(instance, serviceProvider.get());
		// Since repositoryProvider is scoped, this is the same instance that the base data-manager
		// Lazy above returns.
		InsuranceActivatePresenterMembersInjector.injectSessionSource(instance, repositoryProvider.get());
		return instance;
	}

	public static final class Builder {
		private InsuranceActivateContract.InsuranceActivateModule module;

		private CommonModule commonModule;

		private AppModule2 appModule;

		private RetrofitApiModule retrofitApiModule;

		private RepositoryModule repositoryModule;

		private Builder() {
		}

		public InsuranceActivateContract.InsuranceActivateComponent build() {
			// Only the view and presenter module is required; every other module falls back to a
			// new default instance.
			if (module == null) {
				throw new IllegalStateException(InsuranceActivateContract.InsuranceActivateModule.class.getCanonicalName() + " must be set");
			}
			if (this.commonModule == null) {
				this.commonModule = new CommonModule();
			}
			if (this.appModule == null) {
				this.appModule = new AppModule2();
			}
			if (this.retrofitApiModule == null) {
				this.retrofitApiModule = new RetrofitApiModule();
			}
			if (this.repositoryModule == null) {
				this.repositoryModule = new RepositoryModule();
			}
			return new InsuranceActivateComponentImpl(this);
		}

		public Builder module(InsuranceActivateContract.InsuranceActivateModule module) {
			// Preconditions.checkNotNull throws NullPointerException on null, so a missing module
			// fails here, before build.
			this.module = Preconditions.checkNotNull(module);
			return this;
		}

	}

}
