/*
 * Shared body of each message tab, a swipe-refresh list whose subclasses differ only in
 * getMessageType. The fragment never loads data itself. Refresh, reload and load-more gestures
 * call into the host activity, which asks the presenter for data using the primary page's type,
 * and the results come back through showMessages. The adapter is created on the first result and
 * kept when the view is recreated, and edit mode, select-all and deletion change it in place.
 * needsRefresh, which the host sets, holds a reload back until the next onLazyLoad(false).
 */
package com.sybetor.electrombile.mvp.message;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindColor;
import butterknife.BindView;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.adapter.MessageV2Adapter;
import com.sybetor.electrombile.api.entity.MessageEntity;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.base.BaseFragment;
import com.sybetor.electrombile.util.ReflectUtils;
import com.sybetor.electrombile.widget.CustomLoadMoreView;
import com.sybetor.electrombile.widget.recyclerview.decoration.SmartDecoration;
import com.sybetor.library.utils.CommonUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class MessageBaseFragment extends BaseFragment implements MessageContract.MessageFragmentContract {
    @BindColor(R.color.color_02c1e1)
    int color_02c1e1;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Set in onAttach from the host activity. Every load request goes through it.
     */
    protected MessageContract.MessageViewContract hostView;
    /**
     * Null until the first showMessages. The null checks below make edit-mode, empty-state and
     * removal calls do nothing until then.
     */
    private MessageV2Adapter adapter;
    /**
     * Select-all state for tryLazyLoad. It starts false, so the first call selects every item.
     */
    private boolean selectAll;
    private boolean needsRefresh;

    @Override
    protected BaseContract.PresenterViewBinder getContract() {
        // The fragment has no component of its own; hostView, the host activity, serves as its
        // contract.
        return null;
    }

    @Override
    public BaseContract.ActivityView getViewContract() {
        return hostView;
    }

    @Override
    protected void onLazyLoad(boolean lazyLoading) {
        if (lazyLoading) {
            hostView.loadCurrentTab();
        } else {
            if (needsRefresh) {
                needsRefresh = false;
                refreshData();
            }
            exitEditMode();
            updateEmptyState();
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_all_message;
    }

    @Override
    public void initWidget() {
        setupSwipeRefresh();
        setupRecyclerView();
        // The pager destroys the view of a page it leaves; the new list takes the adapter and its
        // messages over.
        if (adapter != null) {
            adapter.bindToRecyclerView(mRecyclerView);
        }
    }

    public void refreshData() {
        // The spinner is turned on first because showMessages treats a result that arrives while
        // refreshing as a reload and replaces the list instead of appending to it.
        mSwipeRefreshLayout.setRefreshing(true);
        // In MessageV2Activity, showLoadError asks the presenter to loadPage for the primary
        // page's type.
        hostView.showLoadError();
    }

    public void enterEditMode() {
        if (adapter != null) {
            adapter.setFlagMode(true);
            adapter.notifyDataSetChanged();
        }
    }

    public void exitEditMode() {
        if (adapter != null) {
            adapter.setFlagMode(false);
            adapter.notifyDataSetChanged();
        }
    }

    public void tryLazyLoad() {
        // Each call flips the flag. The first call marks every item, the second clears them all,
        // and so on.
        selectAll = !selectAll;
        adapter.setAllFlagStatus(selectAll);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement MessageViewContract fails here with ClassCastException.
        hostView = (MessageContract.MessageViewContract) activity;
    }

    @Override
    public void onDestroyView() {
        ReflectUtils.setField(this, "mBinder", null);
        super.onDestroyView();
    }

    final void onItemClick(int position, MessageEntity item) {
        // An unread item is marked read locally and only its row is redrawn. An item that is
        // already read is not redrawn.
        if (item.readStatus != 1) {
            item.readStatus = 1;
            adapter.notifyItemChanged(position);
        }
        // Only category 1 items go to the host, which forwards them to the presenter's
        // updateMessage.
        if (item.category == 1) {
            hostView.showMessageUpdated(item);
        }
    }

    void onRefresh(View view) {
        mSwipeRefreshLayout.setRefreshing(true);
        hostView.showLoadError();
    }

    /**
     * Load-more listener. In MessageV2Activity, hideLoading requests loadNextPage for the primary
     * page's type.
     */
    final void onEmptyRetry() {
        hostView.hideLoading();
    }

    /**
     * Swipe-refresh listener. The layout has already turned its spinner on, so the result replaces
     * the list.
     */
    final void requestReload() {
        hostView.showLoadError();
    }

    private void setupSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(color_02c1e1);
        mSwipeRefreshLayout.setOnRefreshListener(this::requestReload);
    }

    private void setupRecyclerView() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            SmartDecoration decoration = new SmartDecoration(
                    activity,
                    R.drawable.item_decoration_message_list,
                    1);
            mRecyclerView.addItemDecoration(decoration);
        }
    }

    private void updateEmptyState() {
        if (adapter != null) {
            if (adapter.isFlagMode()) {
                hostView.setRefreshing(false);
            } else {
                List<MessageEntity> data = adapter.getData();
                // hostView.setRefreshing toggles the title bar's right-hand action in the
                // activity. It is shown only outside edit mode and only when CommonUtils.isNonNull
                // holds for the loaded list.
                hostView.setRefreshing(CommonUtils.isNonNull(data));
            }
        }
    }

    public void showMessages(@Nullable List<MessageEntity> messages, int total, int pageSize) {
        // First result: builds the adapter with the load-more view, the item click handler, an
        // empty view whose bt_refresh button reloads, and the load-more listener. The messages
        // then become its initial data.
        if (adapter == null) {
            adapter = new MessageV2Adapter();
            CustomLoadMoreView loadMoreView = new CustomLoadMoreView();
            adapter.setLoadMoreView(loadMoreView);
            adapter
                    .setClickListener(this::onItemClick)
                    .withEmptyView(R.layout.recyclerview_empty_view_message_v2, mRecyclerView)
                    .withEmptyViewClickListener(this::onRefresh,
                            new int[]{R.id.bt_refresh})
                    .bindToRecyclerView(mRecyclerView);
            adapter.setOnLoadMoreListener(this::onEmptyRetry, mRecyclerView);
            adapter.setNewData(messages);
        } else {
            // Later results: while the spinner is on, the result is a reload and replaces the
            // list. Otherwise it is the next page, which is appended when CommonUtils.isNonNull
            // holds; if that check fails, loading more is ended.
            if (mSwipeRefreshLayout.isRefreshing()) {
                adapter.setNewData(messages);
                mSwipeRefreshLayout.setRefreshing(false);
            } else {
                if (CommonUtils.isNonNull(messages)) {
                    adapter.addData(messages);
                    adapter.loadMoreComplete();

                } else {
                    adapter.loadMoreEnd();
                }
            }
        }
        updateEmptyState();
    }

    public void removeMessages(@NonNull Set<String> messageIds) {
        if (adapter != null) {
            // Entries whose alertId is in messageIds are removed through the iterator, which keeps
            // the walk valid while deleting. The whole list is redrawn afterwards.
            Iterator<MessageEntity> iterator = adapter.getData().iterator();
            while (iterator.hasNext()) {
                if (messageIds.contains(iterator.next().alertId)) {
                    iterator.remove();
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The host sets this to true after the alert detail screen returns RESULT_OK. The next
     * onLazyLoad(false) consumes it.
     */
    public void setNeedsRefresh(boolean needsRefresh) {
        this.needsRefresh = needsRefresh;
    }

    @Nullable
    public Set<String> getSelectedIds() {
        // Null while no result has arrived and the adapter does not exist yet.
        return adapter != null ? adapter.getSelectedAlertIds() : null;
    }
}
