/*
 * Shows a user's insurance policies in a pull-to-refresh list. The presenter comes from a Dagger
 * component that is built with this fragment as its view. A swipe or a call to reload asks the
 * presenter to loadPolicies, and the presenter answers through showPolicies. Row clicks, the row's
 * navigation button and the empty view's button are all forwarded to the host activity, which must
 * implement OnPolicyListener. The adapter lives only as long as the fragment's view.
 */
package com.sybetor.electrombile.mvp.insuranceservice;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.BindColor;
import butterknife.BindView;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.adapter.InsurancePolicyAdapter;
import com.sybetor.electrombile.api.entity.InsurancePolicyEntity;
import com.sybetor.electrombile.di.component.ActivityComponent;
import com.sybetor.electrombile.mvp.base.BaseMvpFragment;
import com.sybetor.electrombile.mvp.base.BasePresenterContract;
import com.sybetor.electrombile.widget.recyclerview.decoration.DividerDecoration;

import java.util.List;

public class InsurancePolicyFragment extends BaseMvpFragment
        implements InsurancePolicyContract.InsurancePolicyView {

    /**
     * Both views and the color are filled in by the binding class when the view is bound.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * The tint used for the pull-to-refresh spinner.
     */
    @BindColor(R.color.color_02c1e1)
    int color_02c1e1;

    /**
     * Stays null until the first showPolicies call after each view creation, and is reset to null
     * in onDestroyView.
     */
    private InsurancePolicyAdapter adapter;
    /**
     * The host activity, cast once in onAttach; all user actions in the list are routed through
     * it.
     */
    private InsurancePolicyContract.OnPolicyListener mListener;

    /**
     * Hands the Dagger wiring to buildComponent, which subclasses can override.
     */
    @Override
    protected BasePresenterContract.BasePresenter2 createComponent(ActivityComponent activityComponent) {
        return buildComponent(activityComponent);
    }

    @Override
    public BasePresenterContract.BasePresenter getPresenter() {
        return super.getPresenter();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement OnPolicyListener, so
        // every host must implement it.
        mListener = (InsurancePolicyContract.OnPolicyListener) activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the adapter makes the next showPolicies create a new one bound to the recreated
        // RecyclerView, rather than reusing one tied to the destroyed view.
        adapter = null;
    }


    protected InsurancePolicyContract.InsurancePolicyPresenter buildComponent(final ActivityComponent activityComponent) {
        return DaggerInsurancePolicyComponent.builder()
                .insurancePolicyViewModule(new InsurancePolicyContract.InsurancePolicyViewModule(this))
                .activityComponent(activityComponent)
                .build();
    }


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_insurance_policy;
    }

    @Override
    public void initWidget() {
        initSwipeRefresh();
        initRecyclerView();
    }


    private void initRecyclerView() {
        FragmentActivity activity = getActivity();
        // With no activity the list gets no layout manager or divider, so nothing can be laid out
        // until these are set.
        if (activity != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.addItemDecoration(new DividerDecoration(activity, 1));
        }
    }


    private void initSwipeRefresh() {
        // Pulling the list down calls onRefresh, which asks the presenter for fresh data.
        mSwipeRefreshLayout.setColorSchemeColors(color_02c1e1);
        mSwipeRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    /**
     * The presenter field inherited from the base class is cast to the API type; it must implement
     * InsurancePolicyPresenterApi, or this throws.
     */
    private void onRefresh() {
        ((InsurancePolicyContract.InsurancePolicyPresenterApi) presenter).loadPolicies();
    }


    @Override
    public void showPolicies(List<InsurancePolicyEntity> data) {
        // The adapter, with its empty view and listeners, is created on the first result for each view.
        // Nothing is bound to the list before one load has finished.
        if (adapter == null) {
            adapter = new InsurancePolicyAdapter();
            adapter.setOnNavigationClickListener(this::onChildClicked);
            adapter.withItemClickListener(this::onItemClicked)
                    .withEmptyView(R.layout.recyclerview_empty_view_user_insurance_service, mRecyclerView)
                    .withEmptyViewClickListener(this::onEmptyViewClicked, new int[]{R.id.bt_select_product})
                    .bindToRecyclerView(mRecyclerView);
        }
        // The spinner is stopped here, once the result arrives, whether the load was started by a
        // swipe or by reload.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // The adapter's whole list is replaced, not appended to.
        adapter.setNewData(data);
    }


    private void onItemClicked(int position, InsurancePolicyEntity item) {
        mListener.onPolicySelected(item);
    }

    private void onEmptyViewClicked(View v) {
        mListener.onSelectProduct();
    }

    /**
     * The row's navigation button: only the item is passed on.
     */
    private void onChildClicked(InsurancePolicyEntity item) {
        mListener.onPolicyChildSelected(item);
    }


    /**
     * Lets the host activity trigger the same load as a swipe, without showing the spinner.
     */
    public void reload() {
        ((InsurancePolicyContract.InsurancePolicyPresenterApi) presenter).loadPolicies();
    }

    /**
     * Builds the fragment with the given arguments.
     */
    public static InsurancePolicyFragment newInstance(Bundle args) {
        final InsurancePolicyFragment result = new InsurancePolicyFragment();
        result.setArguments(args);
        return result;
    }

}
