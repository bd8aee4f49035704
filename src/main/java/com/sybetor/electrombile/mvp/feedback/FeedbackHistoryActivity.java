/*
 * Shows past feedback in a paged list with pull-to-refresh. The presenter pushes each batch to
 * showHistory. On the first call that method builds the adapter; afterwards it replaces the list
 * while a refresh is running, appends a page, or marks the end of paging. The package-level
 * methods below forward refresh and load-more requests to the presenter or open the picture
 * viewer.
 */
package com.sybetor.electrombile.mvp.feedback;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindColor;
import butterknife.BindView;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.adapter.FeedbackHistoryAdapter;
import com.sybetor.electrombile.api.entity.FeedbackHistoryEntity;
import com.sybetor.electrombile.bean.ImageSourceEntity;
import com.sybetor.electrombile.mvp.base.BaseActivity;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.common.CommonPictureBrowseActivity;
import com.sybetor.electrombile.widget.CustomLoadMoreView;
import com.sybetor.library.router.Router;
import com.sybetor.library.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedbackHistoryActivity extends BaseActivity implements FeedbackHistoryContract.FeedbackHistoryView {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindColor(R.color.color_02c1e1)
    int color_02c1e1;

    private FeedbackHistoryAdapter adapter;

    /**
     * The only entry point takes the feedback screen as the launching activity.
     */
    public static void start(@NonNull FeedbackActivity activity) {
        Router.newInstance()
                .from(activity)
                .to(FeedbackHistoryActivity.class)
                .launch();
    }

    @Nullable
    @Override
    protected BaseContract.PresenterViewBinder getContract() {
        return hasPresenter();
    }

    @Nullable
    protected FeedbackHistoryContract.FeedbackHistoryComponent hasPresenter() {
        return FeedbackHistoryComponent.builder()
                .module(new FeedbackHistoryContract.FeedbackHistoryModule(this))
                .build();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_feedback_history;
    }

    @Override
    public void initWidget() {
        initRefreshLayout();
        initList();
    }

    private void initRefreshLayout() {
        // The bound colour resource tints the refresh spinner.
        mSwipeRefreshLayout.setColorSchemeColors(color_02c1e1);
        mSwipeRefreshLayout.setOnRefreshListener(FeedbackHistoryRefreshListener.create(this));
    }

    private void initList() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void showHistory(List<FeedbackHistoryEntity> data, int startPageIndex, int reqPageCount) {
        // The first batch builds the adapter with a load-more footer, an item listener and an
        // empty view whose bt_refresh button gets its own click listener. It then binds the
        // adapter to the list and registers load-more.
        if (adapter == null) {
            adapter = new FeedbackHistoryAdapter();
            adapter.setLoadMoreView(new CustomLoadMoreView());
            adapter.setOnItemEventListener(FeedbackHistoryItemListener.create(this))
                    .withEmptyView(R.layout.recyclerview_empty_view_feedback_history, mRecyclerView)
                    .withEmptyViewClickListener(FeedbackHistoryClickListener.create(this)
                            , new int[]{R.id.bt_refresh})
                    .bindToRecyclerView(mRecyclerView);
            adapter.setOnLoadMoreListener(FeedbackHistoryLoadMoreListener.create(this), mRecyclerView);
            // The first batch is installed as the whole list.
            adapter.setNewData(data);

        } else {
            // A visible spinner marks this data as a reload, so it replaces the list and the
            // spinner stops. Otherwise the data is treated as the next page.
            if (mSwipeRefreshLayout.isRefreshing()) {
                adapter.setNewData(data);
                mSwipeRefreshLayout.setRefreshing(false);
            } else {
                // A page passing the isNonNull check is appended and the footer is reset for the
                // next load; otherwise loadMoreEnd stops further paging.
                if (CommonUtils.isNonNull(data)) {
                    adapter.addData(data);
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }
    }

    final void retryLoad() {
        ((FeedbackHistoryContract.FeedbackHistoryPresenter) presenter).refresh();
    }

    final void loadNextPage() {
        ((FeedbackHistoryContract.FeedbackHistoryPresenter) presenter).loadMore();
    }

    /**
     * Wraps each picture string in an ImageSourceEntity with the flag true, keeping the list
     * order, so position still points at the same picture in the browser.
     */
    final void openPictureBrowser(int position, @NonNull List<String> pictureSource) {
        ArrayList<ImageSourceEntity> dataSource = new ArrayList<>();
        for (String source : pictureSource) {
            dataSource.add(new ImageSourceEntity(source, true));
        }
        CommonPictureBrowseActivity.start(this, dataSource, position);
    }

    /**
     * The spinner is turned on before asking for a refresh, so showHistory treats the reply as a
     * replacement rather than an extra page.
     */
    void refreshHistory(View view) {
        mSwipeRefreshLayout.setRefreshing(true);
        ((FeedbackHistoryContract.FeedbackHistoryPresenter) presenter).refresh();
    }
}
