/*
 * Shows three lists of offline-map cities (current, hot and all), each in its own RecyclerView
 * under one pull-to-refresh layout, and hands a tapped city to host.addCity. The presenter pushes
 * data in through showCurrentCities, showHotCities and showAllCities. Each of these builds its
 * adapter the first time, or again when its RecyclerView holds a different adapter, and after that
 * only swaps the data. Pulling to refresh and every empty-view refresh button call the presenter's
 * loadData, and becoming visible again calls refreshData. updateCities and refreshCities push
 * changed cities into whichever adapters already exist, and stopRefreshing ends the spinner.
 */
package com.sybetor.electrombile.mvp.offlinemap;

import android.view.View;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.BindColor;
import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.adapter.OfflineMapCityAdapter;
import com.sybetor.electrombile.adapter.OfflineMapCityListAdapter;
import com.sybetor.electrombile.bmap.OfflineMapData;
import com.sybetor.electrombile.di.component.ActivityComponent;
import com.sybetor.electrombile.mvp.base.BasePresenterContract;
import com.sybetor.electrombile.mvp.offlinemap.OfflineMapCityListContract.OfflineMapCityListModule;
import com.sybetor.electrombile.mvp.offlinemap.OfflineMapCityListContract.OfflineMapCityListPresenter;
import com.sybetor.electrombile.mvp.offlinemap.OfflineMapCityListContract.OfflineMapCityListView;

import java.util.List;

/**
 * 离线地图城市列表页
 *
 */
public class OfflineMapCityListFragment extends OfflineMapBaseFragment implements OfflineMapCityListView {

    /**
     * Filled by OfflineMapCityListFragment_ViewBinding from the inflated layout and set to null
     * again on unbind, so these views can only be used between bind and unbind.
     */
    @BindView(R.id.mCurrentCityRecyclerView)
    RecyclerView mCurrentCityRecyclerView;
    @BindView(R.id.mHotCityRecyclerView)
    RecyclerView mHotCityRecyclerView;
    @BindView(R.id.mAllCityRecyclerView)
    RecyclerView mAllCityRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Resolved once at bind time and used as the colour of the refresh spinner.
     */
    @BindColor(R.color.color_02c1e1)
    int color_02c1e1;

    /**
     * Each adapter stays null until the first matching show call, which is why updateCities checks
     * every one of them for null.
     */
    private OfflineMapCityAdapter currentCityAdapter;
    private OfflineMapCityAdapter hotCityAdapter;
    private OfflineMapCityListAdapter allCityAdapter;

    /**
     * Delegates to buildPresenter. The casts of presenter further down assume the object it
     * returns implements OfflineMapCityListContract.Presenter.
     */
    @Override
    protected BasePresenterContract.BasePresenter2 createPresenter(ActivityComponent activityComponent) {
        return buildPresenter(activityComponent);
    }

    /**
     * The module is given this fragment, so the presenter it builds reports back through the
     * OfflineMapCityListView methods below.
     */
    protected OfflineMapCityListPresenter buildPresenter(ActivityComponent activityComponent) {
        return OfflineMapCityListComponent
                .builder()
                .activityComponent(activityComponent)
                .offlineMapCityListModule(new OfflineMapCityListModule(this))
                .build();
    }

    /**
     * The refresh layout is set up first, then the three lists.
     */
    @Override
    public void initWidget() {
        initRefreshLayout();
        initRecyclerViews();
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeColors(color_02c1e1);
        mSwipeRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    /**
     * Reloads all three lists. The spinner keeps turning until the presenter calls stopRefreshing.
     */
    private void onRefresh() {
        ((OfflineMapCityListContract.Presenter) presenter).loadData();
    }

    /**
     * If getActivity() is null the fragment is not attached, no layout manager gets set, and the
     * lists will not lay out. Each cast assumes the default SimpleItemAnimator subclass; a
     * different animator would throw ClassCastException. Turning change animations off stops rows
     * from cross-fading when updateCities changes an item in place.
     */
    private void initRecyclerViews() {
        FragmentActivity context = getActivity();
        if (context != null) {
            mCurrentCityRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            SimpleItemAnimator currentItemAnimator = (SimpleItemAnimator) mCurrentCityRecyclerView.getItemAnimator();
            currentItemAnimator.setSupportsChangeAnimations(false);
            mHotCityRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            SimpleItemAnimator hotItemAnimator = (SimpleItemAnimator) mHotCityRecyclerView.getItemAnimator();
            hotItemAnimator.setSupportsChangeAnimations(false);
            mAllCityRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            SimpleItemAnimator allItemAnimator = (SimpleItemAnimator) mAllCityRecyclerView.getItemAnimator();
            allItemAnimator.setSupportsChangeAnimations(false);
        }
    }

    /**
     * When the fragment becomes visible again it calls refreshData, not the full loadData that
     * pull-to-refresh uses.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ((OfflineMapCityListContract.Presenter) presenter).refreshData();
        }
    }

    /**
     * The adapter, its click and empty-view listeners are created on the first delivery to each
     * list view.
     * Later calls only replace the data.
     */
    @Override
    public void showCurrentCities(List<OfflineMapData.OfflineCity> cities) {
        // The adapter is rebuilt when it is null, or when the RecyclerView holds something else,
        // such as a fresh RecyclerView after the views are bound again whose getAdapter() returns
        // null.
        if (null == currentCityAdapter || mCurrentCityRecyclerView.getAdapter() != currentCityAdapter) {
            currentCityAdapter = new OfflineMapCityAdapter();
            currentCityAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            currentCityAdapter
                    .setOnCityItemClickListener(this::onCurrentCityItemClick)
                    .withEmptyView(R.layout.recyclerview_empty_view_offline_map_list, mCurrentCityRecyclerView)
                    .withEmptyViewClickListener(this::onCurrentCityEmptyRefresh, R.id.bt_refresh)
                    .bindToRecyclerView(mCurrentCityRecyclerView);
        }
        currentCityAdapter.setNewData(cities);
    }

    /**
     * 条目点击
     */
    private void onCurrentCityItemClick(OfflineMapData.OfflineCity city, int position) {
        // The position argument is ignored; only the city goes to host.
        host.addCity(city);
    }

    /**
     * The refresh button on the empty view reloads through loadData, just as the swipe gesture
     * does.
     */
    private void onCurrentCityEmptyRefresh(View view) {
        ((OfflineMapCityListContract.Presenter) presenter).loadData();
    }

    @Override
    public void showHotCities(List<OfflineMapData.OfflineCity> cities) {
        // Uses the same build-once-then-swap-data pattern as showCurrentCities, with its own click
        // and empty-view handlers.
        if (null == hotCityAdapter || mHotCityRecyclerView.getAdapter() != hotCityAdapter) {
            hotCityAdapter = new OfflineMapCityAdapter();
            hotCityAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            hotCityAdapter
                    .setOnCityItemClickListener(this::onHotCityItemClick)
                    .withEmptyView(R.layout.recyclerview_empty_view_offline_map_list, mHotCityRecyclerView)
                    .withEmptyViewClickListener(this::onHotCityEmptyRefresh, R.id.bt_refresh)
                    .bindToRecyclerView(mHotCityRecyclerView);
        }
        hotCityAdapter.setNewData(cities);
    }

    private void onHotCityItemClick(OfflineMapData.OfflineCity city, int position) {
        host.addCity(city);
    }

    private void onHotCityEmptyRefresh(View view) {
        ((OfflineMapCityListContract.Presenter) presenter).loadData();
    }

    @Override
    public void showAllCities(List<OfflineMapData.OfflineCity> cities) {
        if (null == allCityAdapter || mAllCityRecyclerView.getAdapter() != allCityAdapter) {
            // Unlike the other two lists, this one has no load animation, and its item click
            // listener is attached after binding, outside the builder chain.
            allCityAdapter = new OfflineMapCityListAdapter();
            allCityAdapter
                    .withEmptyView(R.layout.recyclerview_empty_view_offline_map_list, mAllCityRecyclerView)
                    .withEmptyViewClickListener(this::onAllCityEmptyRefresh, R.id.bt_refresh)
                    .bindToRecyclerView(mAllCityRecyclerView);
            allCityAdapter.setOnCityItemClickListener(this::onAllCityItemClick);
        }
        allCityAdapter.setNewData(cities);
    }

    private void onAllCityEmptyRefresh(View view) {
        ((OfflineMapCityListContract.Presenter) presenter).loadData();
    }

    private void onAllCityItemClick(OfflineMapData.OfflineCity city, int position) {
        host.addCity(city);
    }

    @Override
    public void stopRefreshing() {
        // Only clears the spinner if it is turning, so calling this with no refresh in progress
        // does nothing.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Adapters that do not exist yet are skipped. Their next show call delivers the full data
     * anyway.
     */
    @Override
    public void updateCities(OfflineMapData.OfflineCity... cities) {
        if (null != currentCityAdapter) {
            currentCityAdapter.updateCities(cities);
        }
        if (null != hotCityAdapter) {
            hotCityAdapter.updateCities(cities);
        }
        if (null != allCityAdapter) {
            allCityAdapter.updateCities(cities);
        }
    }

    /**
     * OfflineMapV2Activity calls this when a city is removed. Here it goes through updateCities,
     * whereas OfflineMapDownloadFragment.refreshCities removes the rows.
     */
    public void refreshCities(OfflineMapData.OfflineCity... cities) {
        updateCities(cities);
    }


    /**
     * The base class inflates this layout, and it must contain the four ids bound above.
     */
    @Override
    public int getLayoutRes() {
        return R.layout.fragment_modify_offline_map_city_list;
    }

}
