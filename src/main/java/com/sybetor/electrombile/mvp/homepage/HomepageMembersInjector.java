/*
 * Fills a HomePagePresenterImpl's dependencies from the eleven Providers handed to the
 * constructor. injectMembers hands off to injectPresenter, which first sets the base-class members
 * through BasePresenter_MembersInjector and then sets the presenter's own fields through the
 * static inject methods of this class. The view and four of the presenter's own fields are
 * resolved with get() at injection time. The remaining members are wrapped in DoubleCheck.lazy, so
 * their providers are not called until the presenter first calls get() on them.
 */
package com.sybetor.electrombile.mvp.homepage;

import com.sybetor.electrombile.model.bean.BirdTcpCmdEntity;
import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.LoginLogoutContract;
import com.sybetor.electrombile.model.contract.InsuranceContract;
import com.sybetor.electrombile.model.contract.NetCacheContract;
import com.sybetor.electrombile.model.contract.ScheduledTaskContract;
import com.sybetor.electrombile.model.contract.LocationUploadContract;
import com.sybetor.electrombile.model.contract.TcpCommandContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.contract.VehicleRecordContract;
import com.sybetor.electrombile.model.contract.VehicleTrackContract;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Holds its providers for its whole life and resolves them only inside injectPresenter, so one
 * injector can fill several presenters.
 */
public final class HomepageMembersInjector implements MembersInjector<HomePagePresenterImpl> {
	/**
	 * Each provider is set once by the constructor and only read afterwards; the field names do
	 * not always match the contract types they carry.
	 */
	private Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> repositoryProvider;

	private Provider<HomePageContract.HomePageView> viewProvider;

	private Provider<UserVehicleContract> dataManagerProvider;

	private Provider<ScheduledTaskContract<io.reactivex.disposables.Disposable>> delayTaskProvider;

	private Provider<VehicleTrackContract> tokenStoreProvider;

	private Provider<TcpCommandContract<BirdTcpCmdEntity>> birdCommandsProvider;

	private Provider<LocationUploadContract> locationUploadModelProvider;

	private Provider<InsuranceContract> locationModelProvider;

	private Provider<VehicleRecordContract> deviceModelProvider;

	private Provider<LoginLogoutContract> netCacheModelProvider;

	private Provider<NetCacheContract> alertModelProvider;

	/**
	 * Only stores the providers; no provider is called here, so a provider that fails shows up
	 * when injectPresenter runs, not at construction.
	 */
	public HomepageMembersInjector(
			Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> repositoryProvider,
			Provider<HomePageContract.HomePageView> viewProvider,
			Provider<UserVehicleContract> dataManagerProvider,
			Provider<ScheduledTaskContract<io.reactivex.disposables.Disposable>> delayTaskProvider,
			Provider<VehicleTrackContract> tokenStoreProvider,
			Provider<TcpCommandContract<BirdTcpCmdEntity>> birdCommandsProvider,
			Provider<LocationUploadContract> locationUploadModelProvider,
			Provider<InsuranceContract> locationModelProvider,
			Provider<VehicleRecordContract> deviceModelProvider,
			Provider<LoginLogoutContract> netCacheModelProvider,
			Provider<NetCacheContract> alertModelProvider) {
		this.repositoryProvider = repositoryProvider;
		this.viewProvider = viewProvider;
		this.dataManagerProvider = dataManagerProvider;
		this.delayTaskProvider = delayTaskProvider;
		this.tokenStoreProvider = tokenStoreProvider;
		this.birdCommandsProvider = birdCommandsProvider;
		this.locationUploadModelProvider = locationUploadModelProvider;
		this.locationModelProvider = locationModelProvider;
		this.deviceModelProvider = deviceModelProvider;
		this.netCacheModelProvider = netCacheModelProvider;
		this.alertModelProvider = alertModelProvider;
	}


	/**
	 * Dagger's MembersInjector entry point; it does the same work as calling injectPresenter
	 * directly.
	 */
	@Override
	public void injectMembers(HomePagePresenterImpl presenter) {
		injectPresenter(presenter);
	}


	/**
	 * 注入
	 */
	public void injectPresenter(HomePagePresenterImpl presenter) {

		// 调用父类注入默认方法
		BasePresenter_MembersInjector.injectView(presenter, viewProvider.get());
		// Each DoubleCheck.lazy wraps its provider in its own Lazy, which calls get() at most once
		// and then returns the cached value.
		BasePresenter_MembersInjector.injectDisposable(presenter, DoubleCheck.lazy(repositoryProvider));
		BasePresenter_MembersInjector.injectDataManager(presenter, DoubleCheck.lazy(dataManagerProvider));
		BasePresenter_MembersInjector.injectDelayTask(presenter, DoubleCheck.lazy(delayTaskProvider));

		// These four are resolved now with get(), so the presenter holds the instances directly
		// rather than Lazy wrappers.
		injectDeviceModel(presenter, deviceModelProvider.get());
		injectTokenStore(presenter, tokenStoreProvider.get());
		injectLocationUploadModel(presenter, locationUploadModelProvider.get());
		injectLocationModel(presenter, locationModelProvider.get());
		injectNetCacheModel(presenter, DoubleCheck.lazy(netCacheModelProvider));
		// Uses the same dataManagerProvider as the base-class injectDataManager above, but through
		// a separate Lazy assigned to vehicleDataModel.
		injectDataManager(presenter, DoubleCheck.lazy(dataManagerProvider));
		injectBirdCmdModel(presenter, DoubleCheck.lazy(birdCommandsProvider));
		injectAlertModel(presenter, DoubleCheck.lazy(alertModelProvider));
	}

	/**
	 * 两个参数的注入
	 */
	public static void injectDeviceModel(Object instance, VehicleRecordContract value) {
		((HomePagePresenterImpl) instance).deviceModel = value;
	}

	/**
	 * Like every static setter here, it takes Object and casts, so passing anything that is not a
	 * HomePagePresenterImpl throws ClassCastException.
	 */
	public static void injectTokenStore(Object instance, VehicleTrackContract value) {
		((HomePagePresenterImpl) instance).trackModel = value;
	}

	public static void injectLocationUploadModel(Object instance, LocationUploadContract value) {
		((HomePagePresenterImpl) instance).locationUploadModel = value;
	}

	public static void injectLocationModel(Object instance, InsuranceContract value) {
		((HomePagePresenterImpl) instance).locationModel = value;
	}

	/**
	 * The Lazy is stored as is; the LoginLogoutContract behind it is not created until the
	 * presenter calls get().
	 */
	public static void injectNetCacheModel(Object instance, Lazy<LoginLogoutContract> value) {
		((HomePagePresenterImpl) instance).netCacheModel = value;
	}

	public static void injectDataManager(Object instance, Lazy<UserVehicleContract> value) {
		((HomePagePresenterImpl) instance).vehicleDataModel = value;
	}

	public static void injectBirdCmdModel(Object instance, Lazy<TcpCommandContract<BirdTcpCmdEntity>> value) {
		((HomePagePresenterImpl) instance).birdCmdModel = value;
	}

	public static void injectAlertModel(Object instance, Lazy<NetCacheContract> value) {
		((HomePagePresenterImpl) instance).alertModel = value;
	}
}
