/*
 * Presenter for the activation form: activate shows progress and passes the serial number and form
 * data to InsuranceContract.applyInsurance, with itself as the callback. onInsuranceApplied hides
 * the progress and shows the outcome on the view.
 */
package com.sybetor.electrombile.mvp.insuranceactivate;

import android.support.annotation.NonNull;

import com.sybetor.electrombile.bean.InsuranceActivateInfo;
import com.sybetor.electrombile.model.contract.InsuranceContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.mvp.base.BasePresenter;
import com.sybetor.library.utils.StringUtils;

import javax.inject.Inject;

class InsuranceActivatePresenterImpl extends BasePresenter<InsuranceActivateContract.InsuranceActivateView>
		implements InsuranceActivateContract.InsuranceActivatePresenter, InsuranceContract.InsuranceRequestCallback {

	@Inject
	InsuranceContract activationService;
	@Inject
	UserVehicleContract sessionIdSource;
	private String serialNumber;

	@Override
	public void activate(@NonNull InsuranceActivateInfo entity) {
		// With no view attached, activate does nothing at all: no progress is shown and no request
		// is sent.
		if (view != null) {
			view.showProgress();
			// serialNumber is fetched from getSerialNumber only while it is empty, then reused on
			// later attempts.
			if (StringUtils.isEmpty(serialNumber)) {
				serialNumber = sessionIdSource.getSerialNumber();
			}
			activationService.applyInsurance(serialNumber, entity, InsuranceActivatePresenterImpl.this);
		}
	}

	@Override
	public void onInsuranceApplied(boolean result, @NonNull String msg) {
		// A callback that arrives after the view is gone is dropped, so hideProgress and
		// showResult are never called on a null view.
		if (view != null) {
			view.hideProgress();
			view.showResult(result, msg);
		}
	}
}
