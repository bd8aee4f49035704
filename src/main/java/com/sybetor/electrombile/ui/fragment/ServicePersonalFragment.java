/*
 * Insurance policy list: initViews configures pull-to-refresh and a vertical list, then asks the
 * shared service presenter for policies. Replies arrive through showPolicies or onLoadFailed, and
 * each stops the spinner. Tapping a policy hands it to presenter.openPolicy. The empty view's
 * select-product button sends the user to the product center through the presenter.
 */
package com.sybetor.electrombile.ui.fragment;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.adapter.ServicePersonalAdapter;
import com.sybetor.electrombile.api.bean.InsurancePolicyInfo;
import com.sybetor.electrombile.mvp.contract.ServiceContract;
import com.sybetor.electrombile.widget.recyclerview.listener.ItemClickListener;
import com.sybetor.electrombile.widget.recyclerview.decoration.SmartDecoration;
import com.sybetor.electrombile.widget.recyclerview.wrapper.EmptyWrapperAdapter;

import java.util.List;

/**
 * 保险服务
 */
public class ServicePersonalFragment extends ServiceBaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, ServiceContract.ServicePersonalView, ItemClickListener<InsurancePolicyInfo> {
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created together on the first showPolicies call and rebuilt only if either of them is still
     * null.
     */
    private ServicePersonalAdapter personalAdapter;
    private EmptyWrapperAdapter wrapperAdapter;

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        RecyclerView.ItemDecoration decoration = new SmartDecoration(getActivity(), LinearLayout.VERTICAL);
        mRecyclerView.addItemDecoration(decoration);
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_02c1e1));
        // The fragment is its own refresh listener; onRefresh repeats the same load request.
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    private void loadData() {
        presenter.requestPolicies();
    }

    @Override
    public void onRefresh() {
        presenter.requestPolicies();
    }

    /**
     * A failed load stops the refresh spinner; pulling down sends the request again.
     */
    @Override
    public void onLoadFailed() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showPolicies(@NonNull List<InsurancePolicyInfo> policies) {
        // Both adapters are checked; if either is missing, the pair is rebuilt and reattached
        // together, so the wrapper always wraps the current personalAdapter.
        if (null == personalAdapter || null == wrapperAdapter) {
            personalAdapter = new ServicePersonalAdapter(getContext(), policies);
            // The button with id bt_select_product inside the empty layout gets its own listener,
            // which routes to presenter.gotoProductCenter.
            wrapperAdapter = new EmptyWrapperAdapter(personalAdapter)
                    .setEmptyLayout(R.layout.recyclerview_empty_view_personal_service)
                    .setOnEmptyViewClickListener(new EmptyWrapperAdapter.OnEmptyViewClickListener() {
                        @Override
                        public void onEmptyViewClick(View view) {
                            presenter.gotoProductCenter();
                        }
                    }, R.id.bt_select_product);
            mRecyclerView.setAdapter(wrapperAdapter);
            // Item taps reach onItemClick below; the listener is set only on this first-delivery
            // branch, because later deliveries reuse the same adapter.
            personalAdapter.setListener(this);
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            personalAdapter.setPolicies(policies);
            // The refresh spinner is stopped on this update branch as well as on the first load.
            mSwipeRefreshLayout.setRefreshing(false);
            // The wrapper is notified because it, not personalAdapter, is the adapter attached to
            // the RecyclerView.
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(int position, InsurancePolicyInfo insurancePolicyInfo) {
        // The tapped policy object is passed on as it is; opening it is left to the presenter.
        presenter.openPolicy(insurancePolicyInfo);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal_service;
    }

    @Override
    public void initViews() {
        initRefreshLayout();
        initRecyclerView();
        // Requested after the views are configured, so the reply finds the list and spinner ready.
        loadData();
    }

}
