/*
 * Product list screen: initViews sets up the pull-to-refresh layout and a vertical list, then asks
 * the shared service presenter for products. The presenter answers through showProducts or
 * onLoadFailed, and both stop the refresh spinner. Tapping a product opens
 * InsuranceProductActivity with a copy of the tapped item converted to ProductGroupEntity.
 */
package com.sybetor.electrombile.ui.fragment;

import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.adapter.ProductCenterAdapter;
import com.sybetor.electrombile.api.bean.ProductGroupInfo;
import com.sybetor.electrombile.mvp.contract.ServiceContract;
import com.alibaba.fastjson.JSON;
import com.sybetor.electrombile.api.entity.ProductGroupEntity;
import com.sybetor.electrombile.mvp.insuranceproduct.InsuranceProductActivity;
import com.sybetor.electrombile.widget.recyclerview.listener.ItemClickListener;
import com.sybetor.electrombile.widget.recyclerview.decoration.SmartDecoration;
import com.sybetor.electrombile.widget.recyclerview.wrapper.EmptyWrapperAdapter;

import java.util.List;

/**
 * 产品中心
 */
public class ProductCenterFragment extends ServiceBaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, ServiceContract.ProductCenterView, ItemClickListener<ProductGroupInfo> {
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created together on the first showProducts call and reused afterwards; the wrapper is the
     * adapter actually attached to the list.
     */
    private ProductCenterAdapter productAdapter;
    private EmptyWrapperAdapter wrapperAdapter;

    private void initRefreshLayout() {
        // A single spinner colour; this fragment is also the refresh listener, so a pull comes
        // back to onRefresh.
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_02c1e1));
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        RecyclerView.ItemDecoration decoration =
                new SmartDecoration(getActivity(), LinearLayout.VERTICAL);
        mRecyclerView.addItemDecoration(decoration);
    }

    private void loadData() {
        presenter.requestProducts();
    }

    /**
     * A failed load stops the refresh spinner; pull-to-refresh sends the request again.
     */
    @Override
    public void onLoadFailed() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onItemClick(int position, ProductGroupInfo product) {
        // The product is serialized with fastjson and parsed back as ProductGroupEntity, copying
        // the fields whose JSON names match; entity fields with no match keep their defaults.
        InsuranceProductActivity.start(getActivity(), JSON.parseObject(JSON.toJSONString(product), ProductGroupEntity.class), false);
    }

    @Override
    public void showProducts(@Nullable List<ProductGroupInfo> products) {
        // A null wrapperAdapter marks the first delivery: the adapters are built and attached
        // once, and the item click listener is set only on this branch; later deliveries only swap
        // the list.
        if (null == wrapperAdapter) {
            productAdapter = new ProductCenterAdapter(products);
            // The inner adapter is wrapped so the list can show the layout registered as the
            // wrapper's empty view.
            wrapperAdapter = new EmptyWrapperAdapter(productAdapter).setEmptyLayout(R.layout.recyclerview_empty_view_center_service);
            mRecyclerView.setAdapter(wrapperAdapter);
            productAdapter.setItemClickListener(this);
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            productAdapter.setProducts(products);
            // The refresh spinner is stopped on this update branch as well as on the first load.
            mSwipeRefreshLayout.setRefreshing(false);
            // The wrapper is notified rather than productAdapter because the wrapper is what the
            // RecyclerView observes.
            wrapperAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_product_center;
    }

    @Override
    public void initViews() {
        initRefreshLayout();
        initRecyclerView();
        // Runs last so that showProducts finds the list and the refresh layout already configured.
        loadData();
    }


    @Override
    public void onRefresh() {
        // Same request as the first load; the reply goes through showProducts or onLoadFailed,
        // which stop the spinner.
        presenter.requestProducts();
    }
}
