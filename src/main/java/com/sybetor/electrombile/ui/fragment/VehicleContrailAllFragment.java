/*
 * Shows the historical trips for one month: one scrollable tab per month, a list of trips and a
 * total-mileage banner. initViews sets up the tabs and the list, then asks the host activity for
 * initial data. Data arrives through the VehicleContrailAllView methods showTabs and showRecords.
 * Tab selection waits for the TabLayout's first layout pass. After that, picking a tab or pressing
 * the empty view's refresh button calls listener with a one-based month, and tapping a trip passes
 * that trip to listener.
 */
package com.sybetor.electrombile.ui.fragment;

import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.adapter.VehicleRunListAdapter;
import com.sybetor.electrombile.api.bean.VehicleRunInfo;
import com.sybetor.electrombile.mvp.contract.VehicleContrailContract;
import com.sybetor.electrombile.widget.recyclerview.listener.ItemClickListener;
import com.sybetor.electrombile.widget.recyclerview.decoration.SmartDecoration;
import com.sybetor.electrombile.widget.recyclerview.wrapper.EmptyWrapperAdapter;

import java.util.List;

/**
 * 历史轨迹，全部
 *
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class VehicleContrailAllFragment extends VehicleContrailBaseFragment implements TabLayout.OnTabSelectedListener, View.OnLayoutChangeListener, VehicleContrailContract.VehicleContrailAllView, ItemClickListener<VehicleRunInfo> {


    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.tv_total_mileage)
    TextView mTvTotalMileage;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_total_mileage)
    RelativeLayout mRlTotalMileage;//总里程布局
    // True until the TabLayout's first layout pass; while it is true, showTabs only remembers
    // which month to select.
    private boolean firstLayout = true;
    // One-based month remembered by showTabs for onLayoutChange to select.
    private int selectedTab;
    // Tab labels; showTabs never creates more tabs than this array has entries.
    private String[] monthTitles;
    private VehicleRunListAdapter runListAdapter;
    private EmptyWrapperAdapter wrapperAdapter;

    private void initTabs() {
        monthTitles = getResources().getStringArray(R.array.month_titles);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SmartDecoration(getActivity(), LinearLayoutManager.VERTICAL));
    }

    private void loadData() {
        // Relies on listener, which the base class sets in onAttach; onAttach runs before the
        // fragment's views are created.
        listener.loadInitialData();
    }

    /*============================== Tab Methods =============================*/

    @Override
    public void showTabs(int monthCur, int monthPre) {
        // Rebuilds every tab on each call so repeated loads do not duplicate them.
        mTabLayout.removeAllTabs();
        // The tab count is capped by the title array: monthPre 14 with 12 titles gives 12 tabs,
        // and monthPre 3 gives 3.
        int monthMin = Math.min(monthPre, monthTitles.length);
        for (int month = 0; month < monthMin; month++) {
            TabLayout.Tab tab = mTabLayout.newTab().setText(monthTitles[month]);
            mTabLayout.addTab(tab, month);
        }

        // Before the first layout the tab-selected listener is not attached yet, so adding tabs
        // here does not call selectMonth; selection is left to onLayoutChange.
        if (firstLayout) {
            selectedTab = monthCur;
            mTabLayout.addOnLayoutChangeListener(this);
        } else {
            // monthCur is one-based, so month 3 selects tab position 2; a month outside the
            // existing tabs returns null and nothing is selected.
            TabLayout.Tab selectedTab = mTabLayout.getTabAt(monthCur - 1);
            if (selectedTab != null) {
                selectedTab.select();
            }
        }
    }

    /*======================================= RecyclerView Methods =======================================*/

    @Override
    public void onItemClick(int position, VehicleRunInfo item) {
        listener.showRunContrail(item);
    }

    @Override
    public void showRecords(@Nullable List<VehicleRunInfo> vehicleRuns, Double totalMileage) {
        // After the first call the same adapters are reused, and only their data is replaced.
        if (runListAdapter != null && wrapperAdapter != null) {
            //设置新数据
            runListAdapter.setRuns(vehicleRuns);
            wrapperAdapter.notifyDataSetChanged();
        } else {
            runListAdapter = new VehicleRunListAdapter(getActivity(), vehicleRuns);
            runListAdapter.setListener(this);
            wrapperAdapter = new EmptyWrapperAdapter(runListAdapter);
            // When the list is empty, the empty layout's refresh button reloads whichever month
            // tab is selected.
            wrapperAdapter.setEmptyLayout(R.layout.recyclerview_empty_view_contrail).
                    setOnEmptyViewClickListener(new EmptyWrapperAdapter.OnEmptyViewClickListener() {
                        @Override
                        public void onEmptyViewClick(View emptyView) {
                            if (mTabLayout != null) {
                                int currentTab = mTabLayout.getSelectedTabPosition();
                                // Tab positions are zero-based and months one-based, hence the +1.
                                // mTabLayout is checked first because unbind sets it to null.
                                listener.selectMonth(currentTab + 1);
                            }
                        }
                    }, R.id.bt_refresh);
            mRecyclerView.setAdapter(wrapperAdapter);
        }

        // totalMileage is unboxed for this comparison, so it must not be null; a total of zero or
        // less hides the banner.
        if (totalMileage > 0) {
            mRlTotalMileage.setVisibility(View.VISIBLE);
            // The total is divided by 1000 before formatting, so 2500 becomes 2.5; fromHtml lets
            // the format string carry markup.
            Spanned spu = Html.fromHtml(String.format(getString(R.string.validate_contrail_layout_mileage_total_format),
                    totalMileage / 1000));
            mTvTotalMileage.setText(spu);
        } else {
            mRlTotalMileage.setVisibility(View.GONE);
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vehicle_contrail_all;
    }

    @Override
    public void initViews() {
        initTabs();
        initRecyclerView();
        loadData();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (mTabLayout != null) {
            // Runs only once: the listener removes itself, then attaches the tab-selected listener
            // so tab changes from here on reach onTabSelected.
            mTabLayout.removeOnLayoutChangeListener(this);
            mTabLayout.addOnTabSelectedListener(this);
            firstLayout = false;
            // Uses the field, not the local variable of the same name, and turns the remembered
            // one-based month into a tab position.
            TabLayout.Tab selectedTab = mTabLayout.getTabAt(this.selectedTab - 1);
            if (selectedTab != null) {
                selectedTab.select();
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int index = tab.getPosition();
        // Turns the zero-based tab position into a one-based month for listener.
        listener.selectMonth(index + 1);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
