/*
 * Shows the downloaded offline-map cities in one RecyclerView under a pull-to-refresh layout. The
 * presenter delivers the list through showDownloadList, which builds the adapter the first time
 * and then only replaces its data. Tapping a row sends the city to host.addCity, the update action
 * sends it to host.removeCity, and the empty view's download button calls host.resetSegment.
 * updateCities updates existing rows, refreshCities removes them, and becoming visible again asks
 * the presenter for refreshData.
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

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.adapter.OfflineMapDownloadAdapter;
import com.sybetor.electrombile.bmap.OfflineMapData;
import com.sybetor.electrombile.di.component.ActivityComponent;
import com.sybetor.electrombile.mvp.base.BasePresenterContract;
import com.sybetor.electrombile.mvp.offlinemap.OfflineMapDownloadContract.OfflineMapDownloadModule;
import com.sybetor.electrombile.mvp.offlinemap.OfflineMapDownloadContract.OfflineMapDownloadPresenter;
import com.sybetor.electrombile.mvp.offlinemap.OfflineMapDownloadContract.OfflineMapDownloadView;

import java.util.List;

/**
 * 离线地图已下载列表
 *
 */
public class OfflineMapDownloadFragment extends OfflineMapBaseFragment implements OfflineMapDownloadView {

    /**
     * Filled by OfflineMapDownloadFragment_ViewBinding and set to null on unbind.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindColor(R.color.color_02c1e1)
    int color_02c1e1;

    /**
     * Stays null until the first showDownloadList call.
     */
    private OfflineMapDownloadAdapter downloadAdapter;

    @Override
    protected BasePresenterContract.BasePresenter2 createPresenter(ActivityComponent activityComponent) {
        return buildPresenter(activityComponent);
    }

    /**
     * The module is given this fragment as the view that the presenter reports back to.
     */
    protected OfflineMapDownloadPresenter buildPresenter(ActivityComponent activityComponent) {
        return OfflineMapDownloadComponent
                .builder()
                .activityComponent(activityComponent)
                .offlineMapDownloadModule(new OfflineMapDownloadModule(this))
                .build();
    }

    @Override
    public void initWidget() {
        initRefreshLayout();
        initRecyclerView();
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeColors(color_02c1e1);
        mSwipeRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    /**
     * Pull-to-refresh reloads through the presenter. stopRefreshing ends the spinner afterwards.
     */
    private void onRefresh() {
        ((OfflineMapDownloadContract.Presenter) presenter).loadData();
    }

    /**
     * With no attached activity, no layout manager is set. The cast expects the default
     * SimpleItemAnimator, and turning off change animations stops rows from flashing when
     * updateMaps changes them.
     */
    private void initRecyclerView() {
        FragmentActivity context = getActivity();
        if (context != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mRecyclerView.getItemAnimator();
            itemAnimator.setSupportsChangeAnimations(false);
        }
    }

    /**
     * Reloads the list with refreshData each time the fragment is shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ((OfflineMapDownloadContract.Presenter) presenter).refreshData();
        }
    }

    /**
     * Set up on the first delivery to each list view. The empty view must be set before
     * getEmptyView, and its layout must contain bt_download. Later calls only replace the data.
     */
    @Override
    public void showDownloadList(List<OfflineMapData.OfflineCity> cities) {
        // The adapter is rebuilt when it is null or when the RecyclerView holds a different
        // adapter, for example after the views are bound again.
        if (null == downloadAdapter || mRecyclerView.getAdapter() != downloadAdapter) {
            downloadAdapter = new OfflineMapDownloadAdapter();
            downloadAdapter.setEmptyView(R.layout.recyclerview_empty_view_offline_map_download, mRecyclerView);
            // The row click is sent to addCity and the update action to removeCity.
            downloadAdapter.setOnMapActionListener(new OfflineMapDownloadAdapter.OnMapActionListener() {
                @Override
                public void onMapItemClick(OfflineMapData.OfflineCity city, int position) {
                    host.addCity(city);
                }

                @Override
                public void onMapUpdateClick(OfflineMapData.OfflineCity city, int position) {
                    host.removeCity(city);
                }
            });
            //添加按钮
            downloadAdapter
                    .getEmptyView()
                    .findViewById(R.id.bt_download)
                    .setOnClickListener(this::onDownloadButtonClick);
            // The adapter is bound only after the empty view and the listeners are in place.
            downloadAdapter.bindToRecyclerView(mRecyclerView);
        }
        // This adapter takes its list through setCityData.
        downloadAdapter.setCityData(cities);
    }

    private void onDownloadButtonClick(View view) {
        // OfflineMapV2Activity.resetSegment sets the segment button to unchecked, which its
        // onSegmentChanged handler maps to the city list.
        host.resetSegment();
    }

    @Override
    public void stopRefreshing() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void updateCities(OfflineMapData.OfflineCity... cities) {
        // Nothing happens until the adapter exists.
        if (null != downloadAdapter) {
            downloadAdapter.updateMaps(cities);
        }
    }

    public void refreshCities(OfflineMapData.OfflineCity... cities) {
        // Requires showDownloadList to have created downloadAdapter first. The activity calls this
        // method from removeCityFromLists.
        downloadAdapter.removeMaps(cities);
    }

    @Override
    public int getLayoutRes() {
        // The base class inflates this layout; it needs mRecyclerView, mSwipeRefreshLayout and, in
        // the empty layout, bt_download.
        return R.layout.fragment_modify_offline_map_download_list;
    }

}
