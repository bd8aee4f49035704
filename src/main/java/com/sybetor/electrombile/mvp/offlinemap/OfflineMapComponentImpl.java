/*
 * Wires the offline map screen in the form of a Dagger component. The builder requires the screen
 * module and creates default common and service modules. initialize turns them into providers and
 * a factory. bindView then injects the activity and bindPresenter injects the presenter. The
 * activity receives the presenter held by the module, while the presenter receives that module's
 * view plus three lazy dependencies. Both come from the same module instance, so each side is
 * paired with the other.
 */
package com.sybetor.electrombile.mvp.offlinemap;

import io.reactivex.disposables.Disposable;
import com.sybetor.electrombile.di.AppModule2;
import com.sybetor.electrombile.di.CommonModule;
import com.sybetor.electrombile.di.DisposableFactory;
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

/**
 * 描述：离线地图页面的依赖注入组件
 */

public final class OfflineMapComponentImpl implements OfflineMapContract.OfflineMapComponent {

	/**
	 * Unlike the two providers below, this factory is not wrapped in DoubleCheck.provider, so each
	 * presenter injection makes its own lazy instance.
	 */
	private RxDelayTaskFactory factory;
	private Provider<DisposableRegistry<Disposable>> cityRepoProvider;
	private Provider<UserVehicleContract> mapRepoProvider;
	private OfflineMapContract.OfflineMapModule module;

	private OfflineMapComponentImpl(OfflineMapComponentBuilder builder) {
		initialize(builder);
	}

	public static OfflineMapComponentBuilder builder() {
		return new OfflineMapComponentBuilder();
	}

	private void initialize(final OfflineMapComponentBuilder builder) {
		this.module = builder.module;
		// DoubleCheck.provider caches the first value, so every presenter injected by this
		// component instance shares one object from each of these two providers.
		this.cityRepoProvider = DoubleCheck.provider(DisposableFactory.create(builder.appModule));
		this.mapRepoProvider = DoubleCheck.provider(SingletonVehicleInfoFactory.create(builder.serviceModule));
		this.factory = RxDelayTaskFactory.create(builder.appModule);
	}

	@Override
	public void bindView(OfflineMapActivity activity) {
		injectActivity(activity);
	}

	@Override
	public void bindPresenter(OfflineMapPresenterImpl presenter) {
		injectPresenter(presenter);
	}

	private OfflineMapActivity injectActivity(OfflineMapActivity instance) {
		// The presenter comes from the module, the same object that the module was built with.
		BaseActivityMembersInjector.injectPresenter(instance, BasePresenterFactory.providePresenter(module));
		return instance;
	}

	private OfflineMapPresenterImpl injectPresenter(OfflineMapPresenterImpl instance) {
		// The view is taken from the same module, which ties this presenter back to the activity
		// passed to OfflineMapModule.
		BasePresenter_MembersInjector.injectView(instance, BaseViewFactory.provideView(module));
		// DoubleCheck.lazy defers creation until the presenter first calls get on the handle, and
		// that handle then returns the same value every time.
		BasePresenter_MembersInjector.injectDisposable(instance, DoubleCheck.lazy(cityRepoProvider));
		BasePresenter_MembersInjector.injectDataManager(instance, DoubleCheck.lazy(mapRepoProvider));
		BasePresenter_MembersInjector.injectDelayTask(instance, DoubleCheck.lazy(factory));
		return instance;
	}



	/**
	 * 描述：组件构造器
	 */

	public static final class OfflineMapComponentBuilder {

		private OfflineMapContract.OfflineMapModule module;
		private CommonModule appModule;
		private AppModule2 serviceModule;

		private OfflineMapComponentBuilder() {

		}

		/**
		 * Only the screen module can be supplied, and checkNotNull rejects null at once.
		 */
		public OfflineMapComponentBuilder offlineMapModule(OfflineMapContract.OfflineMapModule module) {
			this.module = Preconditions.checkNotNull(module);
			return this;
		}

		public OfflineMapContract.OfflineMapComponent build() {
			// The screen module has no default because it carries the view and presenter, so
			// building without it throws.
			if (module == null) {
				throw new IllegalStateException(OfflineMapContract.OfflineMapModule.class.getCanonicalName() + " must be set");
			}
			// The common and service modules can't be set on this builder, so they are always
			// created here with default constructors.
			if (this.appModule == null) {
				this.appModule = new CommonModule();
			}

			if (this.serviceModule == null) {
				this.serviceModule = new AppModule2();
			}

			return new OfflineMapComponentImpl(this);
		}

	}

}
