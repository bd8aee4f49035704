/*
 * Hosts the insurance service screen. A segment button in the title bar switches between the
 * user's policy list and the product-group list, and each list is a fragment created on first use.
 * Requests from the fragments go through this activity to the presenter, and the presenter's
 * results are passed to the matching fragment or turned into navigation to the activation, product
 * and policy screens. Results with request codes 20 to 23 trigger reloads, and insuranceSelected
 * records which tab to restore after state has been saved.
 */
package com.sybetor.electrombile.mvp.insuranceservice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.entity.InsurancePolicyEntity;
import com.sybetor.electrombile.api.entity.ProductGroupEntity;
import com.sybetor.electrombile.enums.ServiceStatus;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.base.BaseFragmentActivity;
import com.sybetor.electrombile.mvp.insuranceactivate.InsuranceActivateActivity;
import com.sybetor.electrombile.mvp.insurancepolicy.InsurancePolicyActivity;
import com.sybetor.electrombile.mvp.insuranceproduct.InsuranceProductActivity;
import com.sybetor.library.router.Router;
import com.sybetor.widget.segmentbutton.SegmentButton;
import com.sybetor.widget.titlebar.TitleBar;

import java.util.List;

public class InsuranceServiceActivity extends BaseFragmentActivity implements InsuranceServiceContract.InsuranceServiceView,
        SegmentButton.OnSelectListener, TitleBar.OnLeftViewClickListener {

    public static void start(@NonNull Activity activity, @NonNull String serialNumber) {
        Router.newInstance()
                .from(activity)
                .putString("EXTRA_KEY_SERIAL_NUMBER", serialNumber)
                .to(InsuranceServiceActivity.class)
                .launch();
    }

    /**
     * true stands for the left, policy tab; onActivityResult sets it and onResumeFragments applies
     * it.
     */
    private boolean insuranceSelected = true;

    private InsuranceServiceContract.UserInsuranceServiceView insuranceFragment;
    private InsuranceServiceContract.InsuranceProductView productFragment;
    private SegmentButton segmentButton;

    @BindView(R.id.mTitleBar)
    TitleBar mTitleBar;

    private void initSegmentButton() {
        segmentButton = new SegmentButton(this)
                .setSelectedStatus(true)
                .setLeftText(getString(R.string.user_service_layout_segment_my))
                .setRightText(getString(R.string.user_service_layout_segment_product))
                .setTextSize(15)
                .setOnSelectListener(this);
        mTitleBar.setCenterView(segmentButton);
    }

    @Override
    public void showPolicyDetail(InsurancePolicyEntity insurance) {
        // Maps the policy's status ordinal to a ServiceStatus. UNDEFINED switches to the product
        // tab, AUDITING and ENSURING go to selectPolicy, UPCOMING and DUE go to showPolicy, and
        // INACTIVE and UN_APPROVE open activation with request code 21. Any other status does
        // nothing.
        ServiceStatus status = ServiceStatus.fromOrdinal(insurance.insuranceStatus);

        switch (status) {
            case UNDEFINED:
                openProductSelection();
                break;
            case AUDITING:
            case ENSURING:
                ((InsuranceServiceContract.InsuranceServicePresenter) presenter).selectPolicy(insurance);
                break;
            case UPCOMING:
            case DUE:
                ((InsuranceServiceContract.InsuranceServicePresenter) presenter).showPolicy(insurance);
                break;
            case INACTIVE:
            case UN_APPROVE:
                // perfectStatus 1 becomes true; request code 21 reloads the policies on an OK
                // result.
                InsuranceActivateActivity.start(this, 1 == insurance.perfectStatus, 21);
                break;
            default:
                break;
        }

    }

    @Override
    public void showProductGroupDetail(ProductGroupEntity productGroup) {
        ((InsuranceServiceContract.InsuranceServicePresenter) presenter).selectProductGroup(productGroup);
    }

    @Override
    public void showProductGroupSelection(@NonNull ProductGroupEntity productGroup, @Nullable Boolean activated) {
        // activated may be null and is passed through unchanged.
        InsuranceProductActivity.start(this, productGroup, activated);
    }

    @Override
    public void showPolicyDetailForSerial(@NonNull String serialNumber, @NonNull InsurancePolicyEntity policy) {
        // Request code 23 reloads the policy list on an OK result.
        InsurancePolicyActivity.start(this, serialNumber, policy, 23);
    }

    @Override
    public void showInsurancePolicies(List<InsurancePolicyEntity> list) {
        // Relies on insuranceFragment having been set by getRootFragment or onSelected.
        insuranceFragment.showInsurancePolicies(list);
    }

    @Override
    public void onSelected(boolean left) {

        // Each fragment is created on first selection and the same instance is shown again later.
        if (left) {
            if (null == insuranceFragment) {
                insuranceFragment = new UserInsuranceServiceFragment();
            }
            showFragment((Fragment) insuranceFragment);
        } else {
            if (null == productFragment) {
                productFragment = new InsuranceProductFragment();
            }
            showFragment((Fragment) productFragment);
        }
    }

    @Override
    public void showProductGroups(@Nullable List<ProductGroupEntity> list) {
        // A product tab restored with a recreated screen asks for groups before this screen has opened its own.
        if (null != productFragment) {
            productFragment.showProductGroups(list);
        }
    }

    @Override
    protected BaseContract.PresenterViewBinder getContract() {
        // Builds a new component on each call.
        return buildComponent();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_user_service;
    }

    @Override
    protected Fragment getRootFragment() {
        insuranceFragment = new UserInsuranceServiceFragment();
        return (Fragment) insuranceFragment;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initSegmentButton();
    }

    @Override
    public int getContainerId() {
        return R.id.fl_container;
    }

    protected InsuranceServiceContract.InsuranceServiceComponent buildComponent() {
        // The presenter is created here and placed in the module with this activity, so the
        // component injects a matched view and presenter.
        InsuranceServicePresenterImpl presenter = new InsuranceServicePresenterImpl();
        return DaggerInsuranceServiceComponent.builder()
                .view(new InsuranceServiceContract.InsuranceServiceModule(this, presenter))
                .build();
    }

    /**
     * Forwards to the presenter's loadProductGroups, while requestProductGroups below forwards to
     * loadPolicies.
     */
    @Override
    public void requestPolicies() {
        ((InsuranceServiceContract.InsuranceServicePresenter) presenter).loadProductGroups();
    }

    @Override
    public void requestProductGroups() {
        ((InsuranceServiceContract.InsuranceServicePresenter) presenter).loadPolicies();
    }

    @Override
    public void openProductSelection() {
        segmentButton.setSelectedStatus(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 21 to 23 reload the policy list. Code 20 also marks the policy tab as wanted and
        // reloads the product groups through hideRefresh. A non-OK result for code 20 marks the
        // product tab instead.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 21:
                case 22:
                case 23:
                    if (null != insuranceFragment) {
                        insuranceFragment.requestInsurancePolicies();
                    }
                    break;
                case 20:
                    insuranceSelected = true;
                    if (null != productFragment) {
                        productFragment.hideRefresh();
                    }
                    if (null != insuranceFragment) {
                        insuranceFragment.requestInsurancePolicies();
                    }
                    break;
                default:
                    break;
            }
        } else {
            if (20 == requestCode) {
                insuranceSelected = false;
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Finishes the activity without calling super.
        finish();
    }

    @Override
    public void onLeftViewClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // The stored tab is applied only when onSaveInstanceState ran since the last resume, and
        // the flag is cleared in every case.
        if (stateSaved) {
            if (insuranceSelected != segmentButton.getSelectedStatus()) {
                segmentButton.setSelectedStatus(insuranceSelected);
            }
        }
        stateSaved = false;
    }

    /**
     * Set in onSaveInstanceState and cleared at the end of each onResumeFragments.
     */
    private boolean stateSaved;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        stateSaved = true;
    }
}
