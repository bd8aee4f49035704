/*
 * Shows the user's insurance policies in a swipe-to-refresh list and passes user actions to the
 * host activity held in view. initWidget sets up the refresh layout and the RecyclerView, then
 * asks the host for policies. The host answers through showInsurancePolicies. Item clicks open
 * policy details, the empty view's button opens product selection, and a swipe requests the
 * policies again.
 */
package com.sybetor.electrombile.mvp.insuranceservice;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindColor;
import butterknife.BindView;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.adapter.UserInsuranceServiceV2Adapter;
import com.sybetor.electrombile.api.entity.InsurancePolicyEntity;
import com.sybetor.electrombile.widget.recyclerview.decoration.SmartDecoration;

import java.util.List;

/**
 * 用户保险服务
 */

public class UserInsuranceServiceFragment extends BaseInsuranceFragment implements InsuranceServiceContract.UserInsuranceServiceView {
    /**
     * Filled by the generated view binding with the resolved colour and used for the refresh
     * indicator.
     */
    @BindColor(R.color.color_02c1e1)
    int color_02c1e1;
    //----------------------------------------------view_obj --------------------------------------------
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    //----------------------------------------------params_obj------------------------------------------
    private UserInsuranceServiceV2Adapter adapter;

    /**
     * Only the policy goes to the host; the position is not passed on.
     */
    final void onInsurancePolicyClick(int position, @NonNull InsurancePolicyEntity item) {
        view.showPolicyDetail(item);
    }

    final void onAddInsuranceClick(View view) {
        this.view.openProductSelection();
    }

    /**
     * When getActivity returns null, the list gets no layout manager, animator or decoration.
     */
    private void initRecyclerView() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.addItemDecoration(new SmartDecoration(activity, LinearLayoutManager.VERTICAL));
        }
    }

    /**
     * Only sets up the refresh indicator and its listener; initWidget starts the actual load.
     */
    private void tryLazyLoad() {
        mSwipeRefreshLayout.setColorSchemeColors(color_02c1e1);
        mSwipeRefreshLayout.setOnRefreshListener(UserInsuranceServiceRefreshListener.create(this));
    }

    /**
     * Reached from the swipe listener, after onAttach has set view.
     */
    final void refreshInsurance() {
        view.requestPolicies();
    }
    //----------------------------------------------fragment_back ------------------------------------------

    @Override
    public void requestInsurancePolicies() {
        // The null check covers a call made before onAttach has set view.
        if (view != null) {
            view.requestPolicies();
        }
    }

    @Override
    public void showInsurancePolicies(@NonNull List<InsurancePolicyEntity> insurances) {
        // The adapter and its empty view are created and bound on the first result for each list
        // view. Later calls only replace the data.
        if (adapter == null || mRecyclerView.getAdapter() != adapter) {
            adapter = new UserInsuranceServiceV2Adapter();
            adapter.withEmptyView(R.layout.recyclerview_empty_view_user_insurance_service, mRecyclerView)
                    .withEmptyViewClickListener(UserInsuranceServiceChildClickListener.create(this), new int[]{R.id.bt_select_product})
                    .withItemClickListener(UserInsuranceServiceItemClickListener.create(this))
                    .bindToRecyclerView(mRecyclerView);
        }
        // A swipe turns the spinner on, and it is switched off here once the data arrives.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Replaces the whole list rather than appending to it.
        adapter.setNewData(insurances);
    }


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_personal_service;
    }

    /**
     * The request comes last, so the list and refresh layout are ready even if the host answers at
     * once.
     */
    @Override
    public void initWidget() {
        tryLazyLoad();
        initRecyclerView();
        requestInsurancePolicies();
    }

}
