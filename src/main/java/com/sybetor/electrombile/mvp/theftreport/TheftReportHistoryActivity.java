/*
 * Lists the replies to earlier theft reports in a paged list with pull to refresh. The presenter,
 * built through TheftReportHistoryComponent, is wired to the swipe-refresh gesture, the empty-view
 * retry button and the list's load-more callback, and it answers each of them through showHistory.
 * showHistory creates the adapter on its first call. It then either replaces or appends the rows,
 * depending on whether a refresh is in progress, and sets the load-more footer state from the
 * success flag and the counts.
 */
package com.sybetor.electrombile.mvp.theftreport;

import android.view.View;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.BindColor;
import butterknife.BindView;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.adapter.TheftReportHistoryAdapter;
import com.sybetor.electrombile.api.entity.TheftReplyEntity;
import com.sybetor.electrombile.di.component.ActivityComponent;
import com.sybetor.electrombile.mvp.base.BaseActivity;
import com.sybetor.electrombile.mvp.base.BasePresenterContract;
import com.sybetor.electrombile.widget.LoadMoreView;
import com.sybetor.electrombile.widget.recycler.decoration.DividerDecoration;
import com.sybetor.library.router.Router;
import com.sybetor.library.utils.CommonUtils;

import java.util.List;

public class TheftReportHistoryActivity extends BaseActivity implements InsurancePolicyContract.InsurancePolicyView {

  @BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;
  @BindView(R.id.mSwipeRefreshLayout) SwipeRefreshLayout mSwipeRefreshLayout;

  @BindColor(R.color.color_02c1e1) int color_02c1e1;

  private TheftReportHistoryAdapter adapter;

  @Override
  protected BasePresenterContract.BasePresenter2 createPresenter(ActivityComponent activityComponent) {
    return buildPresenter(activityComponent);
  }

  /**
   * The built component is returned as the presenter; its module receives this activity as the
   * view that showHistory is called on.
   */
  protected InsurancePolicyContract.InsurancePolicyComponent buildPresenter(ActivityComponent activityComponent) {
    return TheftReportHistoryComponent.builder()
        .activityComponent(activityComponent)
        .module(new InsurancePolicyContract.InsurancePolicyViewModule(this))
        .build();
  }

  @Override
  public void initWidget() {
    initSwipeRefresh();
    initRecyclerView();
  }

  private void initSwipeRefresh() {
    mSwipeRefreshLayout.setColorSchemeColors(color_02c1e1);
    // The presenter is cast and bound when initWidget runs, so it must already exist and implement
    // InsurancePolicyPresenter, or this line throws.
    mSwipeRefreshLayout.setOnRefreshListener(((InsurancePolicyContract.InsurancePolicyPresenter) presenter)::refresh);
  }

  private void initRecyclerView() {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.setItemAnimator(new DefaultItemAnimator());

    DividerDecoration dividerDecoration = new DividerDecoration(this, R.drawable.item_decoration_message_list,
        DividerItemDecoration.VERTICAL);
    mRecyclerView.addItemDecoration(dividerDecoration);
  }

  @Override
  public void showHistory(boolean success, List<TheftReplyEntity> history,
      int loadedCount, int totalCount) {

    // Adapter setup waits for the first result, so the listeners and the empty view are attached
    // only once, however many pages arrive.
    if (adapter == null) {
      adapter = new TheftReportHistoryAdapter();
      adapter.setLoadMoreView(new LoadMoreView());
      adapter.openLoadAnimation(4);

      adapter.setOnItemClickListener((position, entity) -> onItemClicked(position, entity))
          .withEmptyView(R.layout.recyclerview_empty_view_theft_report_history, mRecyclerView)
          .withEmptyViewClickListener(view -> onRetryClicked(view), new int[]{R.id.bt_refresh})
          .bindToRecyclerView(mRecyclerView);
      adapter.setOnLoadMoreListener(() -> onLoadMoreRequested(), mRecyclerView);
    }

    // A refresh in progress means the result is a first page: it replaces all rows and stops the
    // spinner. Otherwise the page is appended, and a null list leaves the rows unchanged.
    if (mSwipeRefreshLayout.isRefreshing()) {
      adapter.setNewData(history);
      mSwipeRefreshLayout.setRefreshing(false);
    } else {
      if (CommonUtils.isNonNull(history)) {
        adapter.addData(history);
      }
    }

    if (success) {
      // With 20 of 45 items loaded, the footer stays ready for another page; at 45 of 45 it shows
      // the end; a failed request shows the retry state whatever the counts.
      if (loadedCount < totalCount) {
        adapter.loadMoreComplete();
      } else {
        adapter.loadMoreEnd();
      }
    } else {
      adapter.loadMoreFail();
    }
  }

  private void onRetryClicked(View view) {
    ((InsurancePolicyContract.InsurancePolicyPresenter) presenter).refresh();
  }

  private void onLoadMoreRequested() {
    ((InsurancePolicyContract.InsurancePolicyPresenter) presenter).loadMore();
  }

  public static void start(TheftReportActivity theftReportActivity) {
    Router.newInstance().from(theftReportActivity).to(TheftReportHistoryActivity.class).launch();
  }

  private static void onItemClicked(int position, TheftReplyEntity message) {

  }

  @Override
  public int getLayoutRes() {
    return R.layout.activity_theft_report_history;
  }
}
