/*
 * Shows the product-group tab of the insurance service screen. initWidget sets up pull-to-refresh
 * and the list, then asks the host view for groups, and showProductGroups fills an adapter when
 * they arrive. Refresh gestures and item clicks go to listener objects built from this fragment,
 * and refreshProductGroups and onProductGroupClick pass the work on to the host view.
 */
package com.sybetor.electrombile.mvp.insuranceservice;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.adapter.InsuranceProductV2Adapter;
import com.sybetor.electrombile.api.entity.ProductGroupEntity;
import com.sybetor.electrombile.widget.recyclerview.decoration.SmartDecoration;

import java.util.List;

public class InsuranceProductFragment extends BaseInsuranceFragment implements InsuranceServiceContract.InsuranceProductView {

    private InsuranceProductV2Adapter adapter;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindColor(R.color.color_02c1e1)
    int color_02c1e1;

    private void initSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(color_02c1e1);
        mSwipeRefreshLayout.setOnRefreshListener(InsuranceProductRefreshListener.create(this));
    }

    /**
     * Asks the host view to request product groups; the list is filled when showProductGroups is
     * called.
     */
    final void refreshProductGroups() {
        view.requestProductGroups();
    }

    private void initRecyclerView() {
        FragmentActivity activity = getActivity();
        // Skipped while the fragment has no activity, which leaves the list without a layout
        // manager or decoration.
        if (null != activity) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            SmartDecoration decoration = new SmartDecoration(activity, 1);
            mRecyclerView.addItemDecoration(decoration);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_product_center;
    }


    @Override
    public void initWidget() {
        initSwipeRefresh();
        initRecyclerView();
        // Serves as the initial load: hideRefresh requests product groups from the host view
        // instead of touching the spinner.
        hideRefresh();
    }


    @Override
    public void hideRefresh() {
        // The host view may be absent, in which case no groups are requested.
        if (null != view) {
            view.requestProductGroups();
        }
    }

    @Override
    public void showProductGroups(@Nullable List<ProductGroupEntity> list) {
        // The adapter is created and bound on the first result for each list view. Later results just replace
        // its data.
        if (null == adapter || mRecyclerView.getAdapter() != adapter) {
            adapter = new InsuranceProductV2Adapter();
            adapter.withEmptyView(R.layout.recyclerview_empty_view_insurance_product, mRecyclerView)
                    .withItemClickListener(InsuranceProductItemClickListener.create(this))
                    .bindToRecyclerView(mRecyclerView);
        }
        // Stops the spinner only if a refresh gesture started it, then replaces the data; a null
        // list is handed to the adapter as is.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        adapter.setNewData(list);
    }

    /**
     * The position is not used; only the group goes to the host view.
     */
    final void onProductGroupClick(int position, @NonNull ProductGroupEntity group) {
        view.showProductGroupDetail(group);
    }

}
