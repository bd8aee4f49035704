/*
 * Hosts two tabs, a personal page on the left and a product center on the right, switched by a
 * SegmentButton placed in the title bar's center. The activity is both the presenter's view and
 * the fragments' presenter. Fragment requests such as requestPolicies, requestProducts and
 * openPolicy go to ServiceImpl, and its results are pushed back into the fragments. An insurance
 * status selects one of three outcomes: switch to the product tab, open the policy screen (request
 * 23), or open activation (request 21). Child-screen results refresh the fragments, and the chosen
 * tab is restored after state saving through pendingTabRestore and isPersonalTab.
 */
package com.sybetor.electrombile.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.bean.InsurancePolicyInfo;
import com.sybetor.electrombile.api.bean.ProductGroupInfo;
import com.sybetor.electrombile.api.entity.InsurancePolicyEntity;
import com.sybetor.electrombile.mvp.contract.ServiceContract;
import com.sybetor.electrombile.mvp.presenter.ServiceImpl;
import com.sybetor.electrombile.mvp.base.BaseFragmentActivity;
import com.sybetor.electrombile.mvp.insuranceactivate.InsuranceActivateActivity;
import com.sybetor.electrombile.mvp.insurancepolicy.InsurancePolicyActivity;
import com.sybetor.electrombile.ui.fragment.ProductCenterFragment;
import com.sybetor.electrombile.ui.fragment.ServicePersonalFragment;
import com.sybetor.widget.SegmentButton;
import com.sybetor.widget.titlebar.TitleBar;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class UserServiceActivity extends BaseFragmentActivity implements ServiceContract.ServiceView, ServiceContract.ServicePresenter, SegmentButton.SelectListener, TitleBar.OnLeftViewClickListener {


    /**
     * Both fragments are held through contract interfaces and cast to Fragment only when shown.
     * Either may still be null until first selected.
     */
    private ServiceContract.ProductCenterView productCenterFragment;
    private ServiceContract.ServicePersonalView servicePersonalFragment;
    @BindView(R.id.mTitleBar)
    TitleBar mTitleBar;
    private SegmentButton segmentButton;
    private ServiceContract.Presenter presenter;

    /**
     * Set in onSaveInstanceState and consumed once in onResumeFragments.
     */
    private boolean pendingTabRestore;
    /**
     * Defaults to true, matching the left (personal) tab selected when the button is built.
     */
    private boolean isPersonalTab = true;


    public void createPresenter() {
        presenter = new ServiceImpl(this);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_service;
    }


    @Override
    public void initViews() {
        super.initViews();
        // The presenter is created after the base initViews and before any fragment can ask for
        // data. onDestroy relies on it existing.
        createPresenter();
        initSegmentButton();
        // segmentButton must already be built here, because it becomes the title bar's center
        // view.
        mTitleBar.setLeftIcon(R.drawable.ic_back).setOnLeftViewClickListener(this).setCenterView(segmentButton);
    }

    /**
     * 初始化切换按钮
     */
    private void initSegmentButton() {
        segmentButton = new SegmentButton(this)
                .setLeftSelected(true)
                .setLeftText("我的")
                .setRightText("服务")
                .setTextSize(15)
                .setSelectListener(this);
    }

    @Override
    public void loadInsuranceInfo() {
        presenter.loadInsuranceInfo();
    }

    @Override
    public void showInsuranceStatus(InsurancePolicyInfo insurancePolicyInfo) {
        // Only the listed statuses act. Any other status falls to default and does nothing.
        switch (insurancePolicyInfo.getInsuranceStatusEnum()) {
            case 待缴费:
                selectProductCenterTab();
                break;
            case 保障中:
            case 即将到期:
            case 审核中:
                // The policy info is turned into an InsurancePolicyEntity by a fastjson round
                // trip, serialized then parsed, which copies fields that share a name. The result
                // comes back with request code 23.
                InsurancePolicyActivity.start(this, getIntent().getStringExtra("EXTRA_KEY_SERIAL_NUMBER"),
                        JSON.parseObject(JSON.toJSONString(insurancePolicyInfo), InsurancePolicyEntity.class), 23);
                break;
            case 未激活:
            case 审核未通过:
                // perfectStatus equal to 1 is passed as true, and any other value as false. The
                // result returns under request code 21.
                InsuranceActivateActivity.start(this, 1 == insurancePolicyInfo.perfectStatus, 21);
                break;
            default:
                break;
        }
    }

    @Override
    public void selectProductCenterTab() {
        // Selecting the right segment means the product center tab.
        segmentButton.setLeftSelected(false);
    }

    @Override
    public void refreshInsurance() {
        presenter.refreshInsurance();
    }


    @Override
    public int getContainerId() {
        return R.id.fl_container;
    }

    @Override
    protected Fragment getRootFragment() {
        // The root fragment is stored in servicePersonalFragment, so onSelected reuses it instead
        // of creating a second personal page.
        servicePersonalFragment = new ServicePersonalFragment();
        return (Fragment) servicePersonalFragment;
    }

    @Override
    public void onSelected(boolean isLeftSelected) {
        // Each fragment is created on first selection and reused afterwards. For example,
        // switching left, right, left creates the product fragment once and shows the existing
        // personal fragment again.
        if (isLeftSelected) {
            if (servicePersonalFragment == null) {
                servicePersonalFragment = new ServicePersonalFragment();
            }
            showFragment((Fragment) servicePersonalFragment);
        } else {
            if (productCenterFragment == null) {
                productCenterFragment = new ProductCenterFragment();
            }
            showFragment((Fragment) productCenterFragment);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results refresh pages. Unknown request codes go to super and return
        // early, so super is not called twice.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                // Request 20 succeeding marks the personal tab for restore, refreshes the product
                // center, then falls through so the personal page refreshes too.
                case 20:
                    isPersonalTab = true;
                    productCenterFragment.onRefresh();
                    // falls through to refresh the personal page as well
                case 21:
                case 22:
                case 23:
                    // The personal fragment may not exist yet, so it is refreshed only when
                    // present.
                    if (servicePersonalFragment != null) {
                        servicePersonalFragment.onRefresh();
                    }
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    return;
            }
        } else {
            // A request 20 that did not succeed marks the product tab as the one to restore.
            if (20 == requestCode) {
                isPersonalTab = false;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void requestPolicies() {
        // Fragments asking for policies reuse the same presenter call as loadInsuranceInfo.
        presenter.loadInsuranceInfo();
    }

    @Override
    public void requestProducts() {
        presenter.loadProductGroups();
    }

    @Override
    public void gotoProductCenter() {
        selectProductCenterTab();
    }

    @Override
    public void openPolicy(InsurancePolicyInfo insurancePolicyInfo) {
        showInsuranceStatus(insurancePolicyInfo);
    }


    @Override
    public void showInsurancePolicies(List<InsurancePolicyInfo> insurancePolicies) {
        // Policies go only to the personal fragment, and product groups below go only to the
        // product center.
        servicePersonalFragment.showPolicies(insurancePolicies);
    }

    @Override
    public void showProductGroups(@Nullable List<ProductGroupInfo> productGroups) {
        productCenterFragment.showProducts(productGroups);
    }

    @Override
    public void onBackPressed() {
        // Finishes directly rather than using the inherited back handling, which may step back
        // through fragments.
        this.finish();
    }

    // TitleBar按钮监听
    @Override
    public void onLeftViewClick(View view) {
        // The title bar's back icon behaves exactly like the system back key.
        this.onBackPressed();
    }


    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // The tab is restored only after a state save, and only when it differs. For example, with
        // isPersonalTab false and getSelectedStatus true, setLeftSelected(false) is called. With
        // both equal, nothing changes.
        if (pendingTabRestore && isPersonalTab != segmentButton.getSelectedStatus()) {
            segmentButton.setLeftSelected(isPersonalTab);
        }
        // Cleared on every resume, so the restore happens at most once per save.
        pendingTabRestore = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after the base saves state, and flags the next fragment resume to re-check the tab.
        pendingTabRestore = true;
    }
}
