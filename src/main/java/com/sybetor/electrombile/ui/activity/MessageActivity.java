/*
 * Shows a paged message list with swipe-to-refresh and load-more, and hands all data loading to a
 * MessageContract.Presenter created in initPresenter. initView sets up the title, the refresh
 * colour and the layout manager, then asks the presenter to load. The presenter answers through
 * initMessageList or updateMessageList, whichever arrives first builds the adapter, and through
 * stopRefreshing to end the spinner. The swipe gesture, the retry button and load-more retry all
 * route back to the presenter. Reopening the activity through onNewIntent loads the data again.
 */
package com.sybetor.electrombile.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.adapter.MessageAdapter;
import com.sybetor.electrombile.api.bean.MessageInfo;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.contract.MessageContract;
import com.sybetor.electrombile.mvp.presenter.MessagePresenter;
import com.sybetor.electrombile.ui.base.BaseTitleBarActivity;
import com.sybetor.electrombile.widget.recyclerview.decoration.SmartDecoration;
import com.sybetor.electrombile.widget.recyclerview.wrapper.LoadMoreWrapperAdapter;
import com.sybetor.library.launcher.ActivityLauncher;

import java.util.List;

/**
 * Desc：消息中心
 */
public class MessageActivity extends BaseTitleBarActivity implements SwipeRefreshLayout.OnRefreshListener, MessageContract.MessageView,
        LoadMoreWrapperAdapter.OnLoadMoreListener, LoadMoreWrapperAdapter.OnItemClickListener {

    /**
     * Can be started from any Activity, unlike the other screens here that take a
     * SettingsActivity.
     */
    public static void open(@NonNull Activity activity) {
        ActivityLauncher.create().from(activity).to(MessageActivity.class).launch();
    }

    /**
     * Stays null until the presenter's first list callback; initMessageList and updateMessageList
     * both build it lazily.
     */
    private LoadMoreWrapperAdapter adapter;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private MessageContract.Presenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Nullable
    @Override
    protected BaseContract.BaseView createPresenter() {
        // Returns the activity itself as the base view; the presenter object is built separately
        // in initPresenter.
        return this;
    }

    @Override
    public void initView() {
        super.initView();
        initTitleBar();
        initRefreshLayout();
        initRecyclerView();
        // Dereferences presenter, so initPresenter must already have run when initView is called.
        refreshData();
    }


    private void initTitleBar() {
        titleBar.setTitle(R.string.title_message_center);
    }

    private void initRefreshLayout() {
        // Sets the colour of the pull-to-refresh spinner.
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_02c1e1));
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onRefresh() {
        // The spinner started by the swipe is switched off only when the presenter calls
        // stopRefreshing.
        presenter.refresh();
    }

    private void refreshData() {
        // The first load and reloads on a new intent go through loadData, while the swipe gesture
        // uses refresh.
        presenter.loadData();
    }

    @Override
    public void onLoadMore() {
        presenter.loadMore();
    }

    @Override
    public void initPresenter() {
        presenter = new MessagePresenter(this);
    }

    @Override
    public void releasePresenter() {
        presenter.destroy();
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onLoadMoreComplete() {
    }

    @Override
    public void onLoadMoreRetry() {
        // Asks the presenter to fetch the page that failed again.
        presenter.reloadMore();
    }

    @Override
    public void stopRefreshing() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void initMessageList(List<MessageInfo> messageInfoList) {
        // The adapter is built once; on later calls the passed list is ignored, because
        // MessageAdapter keeps the list it was first given.
        if (adapter == null) {
            adapter = new LoadMoreWrapperAdapter<>(new MessageAdapter(messageInfoList));
            adapter.setOnItemClickListener(this)
                    .setOnLoadMoreListener(this)
                    .setLoadingLayout(R.layout.recyclerview_default_loading)
                    .setEmptyLayout(R.layout.recyclerview_empty_view_message)
                    .setOnRetryListener(new LoadMoreWrapperAdapter.OnRetryListener() {
                        @Override
                        public void onRetry(View view) {
                            // Tapping a bt_refresh view registered below restarts a full refresh
                            // rather than a single page.
                            presenter.refresh();
                        }
                    }, new int[]{R.id.bt_refresh});
            mRecyclerView.setAdapter(adapter);
            // The divider decoration is added only when the adapter is created, so repeated
            // callbacks do not stack dividers.
            mRecyclerView.addItemDecoration(new SmartDecoration(this, R.drawable.item_decoration_messgae, 1));
        }
    }

    @Override
    public void updateMessageList(List<MessageInfo> messageInfoList, int pageStart, int pageSize) {
        // Same construction as initMessageList, so the screen works whichever callback the
        // presenter sends first.
        if (adapter == null) {
            adapter = new LoadMoreWrapperAdapter<>(new MessageAdapter(messageInfoList));
            adapter.setOnItemClickListener(this)
                    .setOnLoadMoreListener(this)
                    .setLoadingLayout(R.layout.recyclerview_default_loading)
                    .setEmptyLayout(R.layout.recyclerview_empty_view_message)
                    .setOnRetryListener(new LoadMoreWrapperAdapter.OnRetryListener() {
                        @Override
                        public void onRetry(View view) {
                            presenter.refresh();
                        }
                    }, new int[]{R.id.bt_refresh});
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.addItemDecoration(new SmartDecoration(this, R.drawable.item_decoration_messgae, 1));
        }
        // After creation, messageInfoList is not used here; the adapter redraws from the list it
        // was built with, so new items must be added to that same list instance. Example: page 2
        // of size 20 sets pageStart 2 and pageSize 20, then the whole list is redrawn.
        adapter.setPageInfo(pageStart, pageSize);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reloads the list when an existing instance is brought back with a new intent.
        refreshData();
        super.onNewIntent(intent);
    }
}
