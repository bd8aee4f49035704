/*
 * Presents the insurance service screen. It reads a serial number from the launch intent and
 * starts loads through the injected repositories with itself as callback, then turns the results
 * into view calls. Policy results also set hasDueInsurance, which later becomes the renewal flag
 * passed when a product group is chosen. Every entry point checks view for null first, so with no
 * view attached they do nothing beyond the base onCreate.
 */
package com.sybetor.electrombile.mvp.insuranceservice;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sybetor.electrombile.api.entity.InsurancePolicyEntity;
import com.sybetor.electrombile.api.entity.ProductGroupEntity;
import com.sybetor.electrombile.enums.ServiceStatus;
import com.sybetor.electrombile.model.contract.GenericContract;
import com.sybetor.electrombile.model.contract.InsuranceContract;
import com.sybetor.electrombile.model.contract.ProductContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.contract.VehicleRecordContract;
import com.sybetor.electrombile.mvp.base.BasePresenter;
import com.sybetor.library.utils.CommonUtils;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 保险服务
 */

class InsuranceServicePresenterImpl extends BasePresenter<InsuranceServiceContract.InsuranceServiceView>
        implements InsuranceContract.InsurancePolicyCallback, ProductContract.ProductGroupCallback, GenericContract.GenericCallback,
        InsuranceServiceContract.InsuranceServicePresenter {
    //----------------------------------------------repository---------------------------------------------
    @Inject
    ProductContract policyModel;
    @Inject
    InsuranceContract productGroupModel;
    @Inject
    VehicleRecordContract insuranceModel;
    /**
     * The Named qualifier must match a binding in the graph; the component fills this field from
     * dubonModelProvider.
     */
    @Inject
    @Named("Dubon")
    GenericContract<HashMap<String, String>> dubonModel;
    @Inject
    UserVehicleContract insuranceServiceModel;
    //----------------------------------------------params_obj------------------------------------------
    private String serialNumber;
    /**
     * False when no policy of a type other than 1 matched either status group, true once any is
     * UPCOMING or DUE, and null when only INACTIVE, AUDITING, UN_APPROVE or ENSURING ones matched.
     */
    private Boolean hasDueInsurance = false;

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        // Without a view the serial number stays null, and later loads then pass null to the
        // repositories.
        if (view != null) {
            serialNumber = intent.getStringExtra("EXTRA_KEY_SERIAL_NUMBER");
        }
    }

    @Override
    public void selectPolicy(InsurancePolicyEntity item) {
        if (view != null) {
            view.showPolicyDetailForSerial(this.serialNumber, item);
        }
    }

    @Override
    public void selectProductGroup(ProductGroupEntity item) {
        // A null item is ignored rather than forwarded to the NonNull group parameter.
        if (view != null && item != null) {
            view.showProductGroupSelection(item, hasDueInsurance);
        }
    }

    @Override
    public void onPoliciesLoaded(boolean success, List<InsurancePolicyEntity> insurances, @NonNull String message) {
        if (view != null) {
            // On failure hasDueInsurance keeps its earlier value and only the message is shown.
            if (success) {
                if (CommonUtils.isNonNull(insurances)) {
                    // Reset for each accepted list, so a status from an earlier load cannot carry
                    // over.
                    hasDueInsurance = false;
                    for (InsurancePolicyEntity insurance : insurances) {
                        // Policies of type 1 never affect the flag.
                        if (1 != insurance.type) {
                            ServiceStatus serviceStatus = ServiceStatus.fromOrdinal(insurance.insuranceStatus);
                            // Example: statuses ENSURING then DUE give null, then true, then stop;
                            // DUE then ENSURING stop at true; ENSURING alone leaves null.
                            if (serviceStatus == ServiceStatus.INACTIVE
                                    || serviceStatus == ServiceStatus.AUDITING
                                    || serviceStatus == ServiceStatus.UN_APPROVE
                                    || serviceStatus == ServiceStatus.ENSURING) {
                                hasDueInsurance = null;
                            } else if (serviceStatus == ServiceStatus.UPCOMING
                                    || serviceStatus == ServiceStatus.DUE) {
                                hasDueInsurance = true;
                                // Stopping at the first due policy keeps a later inactive one from
                                // turning true back into null.
                                break;
                            }
                        }
                    }
                }
            } else {
                view.showMessage(message);
            }
            view.hideProgress();
            // The list is passed on failure too, so the view receives whatever the callback
            // delivered, possibly null.
            view.showInsurancePolicies(insurances);
        }

    }

    //----------------------------------------------View Event--------------------------------------------
    @Override
    public void showPolicy(InsurancePolicyEntity item) {
        if (view != null) {
            view.showPolicyDetailForSerial(this.serialNumber, item);
        }
    }

    @Override
    public void onProductGroupsLoaded(boolean success, @Nullable List<ProductGroupEntity> productGroups, @NonNull String message) {
        if (view != null) {
            // Progress is hidden on both paths; on failure showProductGroups is not called, so the
            // groups already shown stay as they are.
            view.hideProgress();
            if (success) {
                view.showProductGroups(productGroups);
            } else {
                view.showMessage(message);
            }
        }
    }
    //----------------------------------------------Model group----------------------------------------------

    @Override
    public void loadProductGroups() {
        if (view != null) {
            view.showProgress();
            // Passes this as the callback, so the result comes back through one of the callback
            // methods of this class.
            productGroupModel.queryPolicies(serialNumber, this);
        }
    }

    @Override
    public void loadPolicies() {
        if (view != null) {
            view.showProgress();
            // The first argument is always the fixed string "1".
            policyModel.loadProductGroups("1", serialNumber, this);
        }
    }

}
