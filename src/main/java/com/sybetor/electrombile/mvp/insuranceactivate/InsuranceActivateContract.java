package com.sybetor.electrombile.mvp.insuranceactivate;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sybetor.electrombile.bean.InsuranceActivateInfo;
import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.mvp.base.BaseContract;

import dagger.Component;
import dagger.Module;

import javax.inject.Singleton;

/**
 * Groups the view, presenter, Dagger component and module of the activation screen.
 */
interface InsuranceActivateContract {

	interface InsuranceActivateView extends BaseContract.ActivityView {
		/**
		 * data may be null; the view then shows its own default text.
		 */
		void showResult(boolean result, @Nullable String data);
	}

	interface InsuranceActivatePresenter extends BaseContract.LifecyclePresenter {
		void activate(@NonNull InsuranceActivateInfo entity);
	}

	@Component(modules = InsuranceActivateContract.InsuranceActivateModule.class)
	@Singleton
	interface InsuranceActivateComponent extends BaseContract.PresenterViewBinder<InsuranceActivateActivity, InsuranceActivatePresenterImpl> {
	}

	/**
	 * Holds the concrete view and presenter passed in, and includes ServiceModule.
	 */
	@Module(includes = ServiceModule.class)
	class InsuranceActivateModule extends BaseContract.ViewPresenterModule<InsuranceActivateView, InsuranceActivatePresenter> {
		public InsuranceActivateModule(InsuranceActivateView view, InsuranceActivatePresenter presenter) {
			super(view, presenter);
		}
	}

}
