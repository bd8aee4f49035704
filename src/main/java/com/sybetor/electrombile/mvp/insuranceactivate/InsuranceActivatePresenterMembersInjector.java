/*
 * Fills an InsuranceActivatePresenterImpl from five Providers given to the constructor.
 * injectPresenter sets the base-class members first, with the view resolved at once and the
 * disposable registry, data manager and delay task wrapped as DoubleCheck.lazy. It then sets the
 * presenter's service and session source through the static setters, which cast their Object
 * argument.
 */
package com.sybetor.electrombile.mvp.insuranceactivate;

import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.InsuranceContract;
import com.sybetor.electrombile.model.contract.ScheduledTaskContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * 注入类
 */
public final class InsuranceActivatePresenterMembersInjector implements MembersInjector<InsuranceActivatePresenterImpl> {
	/**
	 * Set by the constructor; the base-class members are injected from these.
	 */
	private Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> repositoryProvider; // 父类注入
	/**
	 * Resolved with get() during injection, so the view must be available by then.
	 */
	private Provider<InsuranceActivateContract.InsuranceActivateView> viewProvider;
	private Provider<UserVehicleContract> dataManagerProvider; // 父类注入
	private Provider<ScheduledTaskContract<io.reactivex.disposables.Disposable>> delayTaskProvider; // 父类注入
	private Provider<InsuranceContract> activationServiceProvider;

	public InsuranceActivatePresenterMembersInjector(
			Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> repositoryProvider,
			Provider<InsuranceActivateContract.InsuranceActivateView> viewProvider,
			Provider<UserVehicleContract> dataManagerProvider,
			Provider<ScheduledTaskContract<io.reactivex.disposables.Disposable>> delayTaskProvider,
			Provider<InsuranceContract> activationServiceProvider) {
		this.repositoryProvider = repositoryProvider;
		this.viewProvider = viewProvider;
		this.dataManagerProvider = dataManagerProvider;
		this.delayTaskProvider = delayTaskProvider;
		this.activationServiceProvider = activationServiceProvider;
	}

	/**
	 * Dagger's entry point; it does the same work as calling injectPresenter directly.
	 */
	@Override
	public void injectMembers(InsuranceActivatePresenterImpl presenter) {
		injectPresenter(presenter);
	}

	/**
	 * 注入
	 */
	public void injectPresenter(InsuranceActivatePresenterImpl presenter) {

		// The view is assigned directly, while the next three members are Lazy wrappers that call
		// their provider on first use.
		BasePresenter_MembersInjector.injectView(presenter, viewProvider.get());
		BasePresenter_MembersInjector.injectDisposable(presenter, DoubleCheck.lazy(repositoryProvider));
		BasePresenter_MembersInjector.injectDataManager(presenter, DoubleCheck.lazy(dataManagerProvider));
		BasePresenter_MembersInjector.injectDelayTask(presenter, DoubleCheck.lazy(delayTaskProvider));

		// The activation service is resolved at injection time, not lazily.
		injectService(presenter, activationServiceProvider.get());
		// dataManagerProvider is called directly here as well as wrapped lazily above, so
		// sessionIdSource gets whatever a plain get() returns.
		injectSessionSource(presenter, dataManagerProvider.get());
	}

	/**
	 * 两个参数的注入
	 */
	public static void injectService(Object instance, InsuranceContract value) {
		((InsuranceActivatePresenterImpl) instance).activationService = value;
	}

	/**
	 * Casts its Object argument, so anything that is not an InsuranceActivatePresenterImpl throws
	 * ClassCastException.
	 */
	public static void injectSessionSource(Object instance, UserVehicleContract value) {
		((InsuranceActivatePresenterImpl) instance).sessionIdSource = value;
	}

}
