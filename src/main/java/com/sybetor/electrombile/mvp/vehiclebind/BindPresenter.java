/*
 * Drives the bind flow through two request chains. In the first, a serial number from the view is
 * checked for emptiness and then queried, and onBindStatusResult either shows the validate step or
 * starts the bind. In the second, checkBindStatus requests an authorization code for the status's
 * phone number, and onAuthCodeResult either jumps to validation or shows the error. Every entry
 * point and callback does nothing while view is null. The bindStatus field carries state from
 * checkBindStatus to onAuthCodeResult.
 */
package com.sybetor.electrombile.mvp.vehiclebind;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sybetor.electrombile.api.entity.BindStatusEntity;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.contract.VehicleBindContract;
import com.sybetor.electrombile.model.contract.AccountContract;
import com.sybetor.electrombile.model.location.AuthCodeLimiter;
import com.sybetor.electrombile.mvp.base.BasePresenter;
import com.sybetor.library.utils.StringUtils;

import javax.inject.Inject;

/**
 * When bindingStatus is false, the encrypted serial number goes to bindVehicle and
 * onBindResult ends the flow; otherwise the validate step is shown.
 */
class BindPresenter extends BasePresenter<BindContract.BindView> implements VehicleBindContract.BindVehicleCallback, VehicleBindContract.BindStatusCallback, AccountContract.AuthCodeCallback, BindContract.Presenter {
    @Inject
    VehicleBindContract bindModel;
    @Inject
    AccountContract assistModel;
    @Inject
    UserVehicleContract tokenProvider;
    /**
     * Set by checkBindStatus and read by showBindSuccess. onAuthCodeResult clears it when a view
     * is present.
     */
    private BindStatusEntity bindStatus;

    @Override
    public void onBindStatusResult(boolean successful, BindStatusEntity bindStatus, @NonNull String message) {
        // If the view is gone, the result is dropped, and for an unbound vehicle bindVehicle is
        // then never started.
        if (view != null) {
            if (successful) {
                final boolean boundStatus = bindStatus.bindingStatus;
                if (boundStatus) {
                    view.hideProgress();
                    view.showValidateStep(bindStatus);
                } else {
                    final String encryptSerialNumber = bindStatus.encryptSerialNumber;
                    // Progress stays visible here; onBindResult hides it.
                    bindModel.bindVehicle(encryptSerialNumber, this);
                }
            } else {
                view.hideProgress();
                view.showBindResult(false, message);
            }
        }
    }

    /**
     * 后台解绑去绑定的结果
     *
     * @param successful 是否成功
     * @param message    提示信息
     */
    @Override
    public void onBindResult(boolean successful, @Nullable String message) {
        if (view != null) {
            view.hideProgress();
            view.showBindResult(successful, message);
        }
    }

    @Override
    public void checkBindStatus(BindStatusEntity bindStatus) {
        if (view != null) {
            // Stored so that onAuthCodeResult can pass it to jumpToValidate.
            this.bindStatus = bindStatus;
            final String mobilePhone = bindStatus.mobilePhone;
            // A result above zero, for example 42, shows the limit with 42 and sends no request.
            // Zero or below goes on to request a code.
            final int timeout = AuthCodeLimiter.getRemainingSeconds(mobilePhone);
            if (timeout > 0) {
                view.showAuthCodeLimit(timeout);
            } else {
                view.showProgress();
                final String loginName = tokenProvider.getLoginName();
                // showProgress runs before the async call; onAuthCodeResult hides it on either
                // outcome.
                assistModel.requestAuthCode(mobilePhone, "ASSIST_BOUND", loginName, this);
            }
        }
    }

    @Override
    public void submitSerialNumber(@Nullable String serialNumber) {
        if (view != null) {
            // An empty serial number stops here with a prompt, and no progress indicator is shown.
            if (StringUtils.isEmpty(serialNumber)) {
                view.showSerialNumberEmpty();
            } else {
                view.showProgress();
                // The answer arrives in onBindStatusResult, which either hides progress itself or
                // leaves that to onBindResult.
                bindModel.queryBindStatus(serialNumber, this);
            }
        }
    }

    //=========================状态更新==================================//

    /**
     * 更新绑定状态的结果
     *
     * @param successful    是否成功
     * @param errorResponse 反馈
     */
    @Override
    public void onAuthCodeResult(boolean successful, @NonNull String errorResponse) {
        if (view != null) {
            view.hideProgress();
            if (successful) {
                // This must run before bindStatus is cleared below, because showBindSuccess reads
                // that field.
                showBindSuccess();
            } else {
                view.showMessage(errorResponse);
            }
            // Cleared after each result, so a later result cannot reach jumpToValidate with an old
            // status.
            bindStatus = null;
        }
    }

    /**
     * Called only from onAuthCodeResult while the view is non-null. It passes on the status that
     * checkBindStatus saved.
     */
    private void showBindSuccess() {
        view.jumpToValidate(bindStatus);
    }

}
