package com.sybetor.electrombile.mvp.insuranceactivate;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sybetor.electrombile.api.entity.InsuranceClaimEntity;
import com.sybetor.electrombile.bean.InsuranceActivateInfo;
import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.base.BasePresenterContract;

import java.util.Calendar;
import java.util.Date;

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

	@dagger.Component(modules = InsuranceActivateContract.InsuranceActivateModule.class)
	@Singleton
	interface InsuranceActivateComponent extends BaseContract.PresenterViewBinder<InsuranceActivateActivity, InsuranceActivatePresenterImpl> {
	}

	/**
	 * Holds the concrete view and presenter passed in, and includes ServiceModule.
	 */
	@dagger.Module(includes = ServiceModule.class)
	class InsuranceActivateModule extends BaseContract.ViewPresenterModule<InsuranceActivateView, InsuranceActivatePresenter> {
		public InsuranceActivateModule(InsuranceActivateView view, InsuranceActivatePresenter presenter) {
			super(view, presenter);
		}
	}

	/**
	 * The second activation form (InsuranceActivateV2Activity): owner, vehicle and claim data with
	 * pictures, sent as claim information.
	 */
	interface View2 extends BaseContract.ActivityView {

		void showStatusError();

		void showTimePicker(Calendar selected, Calendar startDate, Calendar endDate);

		void openUploadPreview(String tag);

		void pickUploadImage(String tag);

		void fillForm(InsuranceClaimEntity entity);

		void setPayDate(Date date);

		void setContact(String contact);

		void setAddress(String address);

		void openSubmitPage();

		void showHeadReply(String reply);

		/**
		 * Editable, with the ID card, invoice and vehicle pictures required.
		 */
		void enterRequiredEditMode();

		/**
		 * Editable, with every picture optional.
		 */
		void enterOptionalEditMode();

		/**
		 * Not editable; offers the action that calls enableEdit.
		 */
		void enterReadOnlyMode();
	}

	interface Presenter2 extends BaseContract.LifecyclePresenter {

		/**
		 * @param payDate the pay date now chosen (epoch millis), or null
		 */
		void selectPayDate(Long payDate);

		void onUploadItemClicked(String tag);

		void submit(InsuranceClaimEntity entity);

		void enableEdit();
	}

	interface Component extends BasePresenterContract.Component<InsuranceActivateV2Activity, InsuranceActivateV2Presenter> {
	}

	@dagger.Module(includes = ServiceModule.class)
	class Module extends BaseContract.ViewPresenterModule<View2, Presenter2> {
		// Each module pairs the given view with a new presenter.
		public Module(View2 view) {
			super(view, new InsuranceActivateV2Presenter());
		}
	}

}
