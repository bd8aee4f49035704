/*
 * Shows one page of the message center: a swipe-to-refresh list with load-more paging, filled by a
 * MessageTabPresenter and drawn by a MessageTabAdapter that is created on the first data delivery.
 * The host activity is cast to MessageCenterView on attach and owns the title bar. This page
 * reports back to it to enable the delete action, switch between normal and edit mode, open an
 * alert or exit. Edit state lives in the adapter and shows the flag-all and delete buttons, and
 * the flag-all state also marks pages loaded later. A deletion goes from the presenter to the
 * host, which hands it back to every page through removeDeletedMessages.
 */
package com.sybetor.electrombile.mvp.message;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.adapter.MessageTabAdapter;
import com.sybetor.electrombile.api.entity.MessageEntity;
import com.sybetor.electrombile.di.component.ActivityComponent;
import com.sybetor.electrombile.mvp.base.BaseMvpFragment;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.base.BasePresenterContract;
import com.sybetor.electrombile.mvp.message.center.MessageCenterView;
import com.sybetor.electrombile.mvp.message.tab.MessageTabComponent;
import com.sybetor.electrombile.mvp.message.tab.MessageTabModule;
import com.sybetor.electrombile.mvp.message.tab.MessageTabPresenter;
import com.sybetor.electrombile.mvp.message.tab.MessageTabView;
import com.sybetor.electrombile.widget.LoadMoreView;
import com.sybetor.electrombile.widget.decoration.DividerDecoration;
import com.sybetor.library.utils.CommonUtils;
import com.sybetor.widget.toast.ToastUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class MessageTabFragment extends BaseMvpFragment implements MessageTabView {


    /**
     * Set in onAttach. The cast throws ClassCastException if the activity is not a
     * MessageCenterView.
     */
    protected MessageCenterView host;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_flag_all)
    TextView mTvFlagAll;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;

    @BindColor(R.color.color_02c1e1)
    int color_02c1e1;
    @BindString(R.string.message_v2_layout_message_delete_success)
    String desc_message_delete_success;
    @BindString(R.string.message_v2_layout_flag_delete_empty)
    String desc_message_flag_delete_empty;


    /**
     * allFlagged mirrors the flag-all button label and is also applied to pages that arrive later.
     */
    private boolean allFlagged;
    /**
     * When set, pendingRefresh makes onLazyLoad reload and makes the next onDataLoaded consume it
     * and possibly reset the host to normal mode.
     */
    private boolean pendingRefresh;

    /**
     * Stays null until the first onDataLoaded. Callers check it for null, except onItemRead, which
     * only runs from the adapter's own click listener.
     */
    private MessageTabAdapter adapter;

    @Override
    protected BasePresenterContract.BaseComponent createPresenter(ActivityComponent activityComponent) {
        return buildPresenterComponent(activityComponent);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        host = (MessageCenterView) activity;
    }

    @Override
    public BaseContract.ActivityView getViewContract() {
        return host;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_all_message;
    }

    /**
     * Passes this fragment as the view into MessageTabModule and attaches the activity component.
     * The built component is what createPresenter returns.
     */
    protected MessageTabComponent buildPresenterComponent(ActivityComponent activityComponent) {
        return MessageComponent.builder()
                .messageTabModule(new MessageTabModule(this))
                .activityComponent(activityComponent)
                .build();
    }


    @OnClick(R.id.tv_flag_all)
    public void onMTvFlagAllClicked() {
        // Toggles the state, then applies it to every loaded entity. For example, with 20 items
        // loaded a first click flags all 20 and switches the label to cancel-all, and a second
        // click clears them.
        allFlagged = !allFlagged;
        mTvFlagAll.setText(allFlagged ? R.string.message_v2_layout_cancel_all : R.string.message_v2_layout_flag_all);

        if (adapter != null) {
            List<MessageEntity> messageEntities = adapter.getData();
            if (CommonUtils.isNonNull(messageEntities)) {
                for (MessageEntity messageEntity : messageEntities) {
                    messageEntity.isFlagStatus = allFlagged;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }


    @OnClick(R.id.tv_delete)
    public void onMTvDeleteClicked() {
        if (adapter != null) {
            // Only hands the flagged ids to the presenter. The list changes later, when the
            // presenter calls deleteMessages and the host sends the set to every page.
            Set<String> alertIdSet = adapter.getFlaggedAlertIds();
            ((MessageTabPresenter) presenter).deleteMessages(alertIdSet);
        }
    }

    @Override
    public void initWidget() {
        setupRefresh();
        setupRecyclerView();
    }


    @Override
    protected void onLazyLoad(boolean isVisible) {
        // When visible, the host is reset to normal mode and the data refreshed. Otherwise a
        // pending refresh reloads, and an existing adapter is marked dirty once and redrawn. The
        // host's title bar then follows the adapter's edit state, and with no adapter yet the
        // first load starts.
        if (isVisible) {
            host.showNormalMode();
            loadData();
        } else {
            if (pendingRefresh) loadData();

            if (adapter != null) {
                if (!adapter.isDirty()) {
                    adapter.setDirty(true);
                    adapter.notifyDataSetChanged();
                }
                if (adapter.isEditMode()) {
                    host.showEditMode();
                } else {
                    host.showNormalMode();
                }
            } else {
                loadData();
            }
        }
    }


    /**
     * Edit state is kept in the adapter. The flag-all and delete buttons are shown even before any
     * data has loaded.
     */
    public void enterEditMode() {
        if (adapter != null && !adapter.isEditMode()) {
            adapter.setEditMode(true);
            adapter.notifyDataSetChanged();
        }
        mTvDelete.setVisibility(View.VISIBLE);
        mTvFlagAll.setVisibility(View.VISIBLE);
    }


    @Override
    public void exitEditMode() {
        if (adapter != null) {
            if (adapter.isEditMode()) {
                adapter.setEditMode(false);
                adapter.notifyDataSetChanged();
            }
            List<MessageEntity> messageEntities = adapter.getData();
            // After edit mode ends, the host's delete action is enabled only when the list has
            // data.
            host.setTitleBarEnabled(CommonUtils.isNonNull(messageEntities));
        }
        mTvDelete.setVisibility(View.GONE);
        mTvFlagAll.setVisibility(View.GONE);
    }


    /**
     * Used for the first load, for pull-to-refresh, for the retry button and on lazy-load calls.
     * Paging goes through onLoadMore instead.
     */
    public void loadData() {
        ((MessageTabPresenter) presenter).refresh();
    }


    public void handleBack() {
        if (adapter != null && adapter.isEditMode()) {
            // Goes through the host rather than calling exitEditMode here, so the title bar is
            // restored together with the page.
            host.showNormalMode();
        } else {
            host.exitActivity();
        }
    }

    public void removeDeletedMessages(Set<String> alertIdSet) {
        if (adapter != null) {
            List<MessageEntity> messageEntities = adapter.getData();
            if (CommonUtils.isNonNull(messageEntities)) {
                // Removal goes through the iterator so the list can shrink while it is being
                // walked.
                for (Iterator<MessageEntity> iterator = messageEntities.iterator(); iterator.hasNext(); ) {
                    MessageEntity entity = iterator.next();
                    if (alertIdSet.contains(entity.alertId)) {
                        iterator.remove();
                    }
                }
            }


            // A list that ends up empty resets the host to normal mode instead of only being
            // redrawn.
            if (CommonUtils.isEmpty(messageEntities)) {
                host.showNormalMode();
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showDeleteEmptyHint() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ToastUtils.show(activity, desc_message_flag_delete_empty);
        }
    }

    /**
     * Replaces each loaded entry whose alertId matches one of the given entities and redraws only
     * that row. For example, with [a, b, c] and an updated b, only index 1 changes. Entities not
     * found in the list are ignored.
     */
    public void updateMessages(MessageEntity... messageEntities) {
        if (adapter != null && !CommonUtils.isEmpty(messageEntities)) {
            List<MessageEntity> messageEntityList = adapter.getData();
            if (CommonUtils.isNonNull(messageEntityList)) {
                int msgSize = messageEntityList.size();
                for (int i = 0; i < msgSize; i++) {
                    MessageEntity msg1 = messageEntityList.get(i);
                    for (MessageEntity msg2 : messageEntities) {
                        if (TextUtils.equals(msg2.alertId, msg1.alertId)) {
                            messageEntityList.set(i, msg2);
                            adapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }
        }
    }

    private void setupRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(color_02c1e1);
        // Pull-to-refresh runs loadData. onDataLoaded later uses isRefreshing to tell this reload
        // apart from a load-more page.
        mSwipeRefreshLayout.setOnRefreshListener(this::loadData);
    }

    private void setupRecyclerView() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            DividerDecoration decoration = new DividerDecoration(activity, R.drawable.item_decoration_message_list, LinearLayoutManager.VERTICAL);
            mRecyclerView.addItemDecoration(decoration);
        }
    }


    @Override
    public void resetFlagAll() {
        allFlagged = false;
        mTvFlagAll.setText(R.string.message_v2_layout_flag_all);
    }

    @Override
    public void deleteMessages(Set<String> alertIdSet) {
        if (host != null) {
            host.deleteMessages(alertIdSet);
        }
    }

    @Override
    public void onDataLoaded(List<MessageEntity> messageEntities, int currentPage, int totalPage) {
        // The adapter, its load-more view, empty view, item listener and retry listener are set up
        // only once, on the first delivery.
        if (adapter == null) {
            adapter = new MessageTabAdapter();
            adapter.setLoadMoreView(new LoadMoreView());
            adapter.openLoadAnimation(4);
            adapter.withItemClickListener((position, messageEntity) -> onItemRead(position, messageEntity)).withEmptyView(R.layout.recyclerview_empty_view_message_v2, mRecyclerView)
                    .withEmptyViewClickListener(this::onRetryClick, new int[]{R.id.bt_refresh}).bindToRecyclerView(mRecyclerView);
            adapter.setOnLoadMoreListener(this::onLoadMore, mRecyclerView);
        }

        // Non-null data clears the dirty mark. While flag-all is on, the new entities are
        // pre-flagged so they match the rest of the list.
        if (CommonUtils.isNonNull(messageEntities)) {
            adapter.setDirty(false);
            if (allFlagged) {
                for (MessageEntity entity : messageEntities) {
                    entity.isFlagStatus = true;
                }
            }
        }

        // During a pull-to-refresh the data replaces the list and the spinner stops. Otherwise it
        // is treated as a further page and appended.
        if (mSwipeRefreshLayout.isRefreshing()) {
            adapter.setNewData(messageEntities);
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            if (CommonUtils.isNonNull(messageEntities)) {
                adapter.addData(messageEntities);
            }
        }

        // For example, page 2 of 3 keeps load-more open, and page 3 of 3 ends it.
        if (currentPage < totalPage) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }

        boolean editMode = adapter.isEditMode();
        List<MessageEntity> entityList = adapter.getData();

        // A pending refresh is cleared here and forces normal mode if the page is editing or the
        // list is empty. Otherwise the title-bar action is disabled while editing, and enabled
        // only when the list has entries.
        if (pendingRefresh) {
            pendingRefresh = false;
            if (editMode || CommonUtils.isEmpty(entityList)) {
                host.showNormalMode();
            }
        } else {
            if (editMode) {
                host.setTitleBarEnabled(false);
            } else {
                host.setTitleBarEnabled(CommonUtils.isNonNull(entityList));
            }
        }
    }


    /**
     * Marks the entity read and redraws its row before any further handling. Only entries with
     * category 1 go on to the presenter's handleMessageClick.
     */
    private void onItemRead(int position, MessageEntity messageEntity) {
        if (messageEntity.readStatus != 1) {
            messageEntity.readStatus = 1;
            adapter.notifyItemChanged(position);
        }
        if (messageEntity.category == 1) {
            ((MessageTabPresenter) presenter).handleMessageClick(messageEntity);
        }
    }

    private void onRetryClick(View v) {
        ((MessageTabPresenter) presenter).refresh();
    }

    private void onLoadMore() {
        ((MessageTabPresenter) presenter).loadMore();
    }

    /**
     * The host starts VehicleAlertActivity, and its result later comes back to every page through
     * updateMessages.
     */
    @Override
    public void openMessage(MessageEntity messageEntity) {
        host.showVehicleAlert(messageEntity);
    }


    @Override
    public void onDestroyView() {
        mBinder = null;
        super.onDestroyView();
    }

    /**
     * Copies the given bundle so that adding EXTRA_KEY_TYPE leaves the caller's bundle unchanged,
     * since the activity passes the same bundle to all three pages. A null bundle is replaced with
     * a new empty one.
     */
    public static MessageTabFragment newInstance(Bundle args, int category) {
        MessageTabFragment fragment = new MessageTabFragment();
        if (args == null) {
            args = new Bundle();
        } else {
            args = new Bundle(args);
        }
        args.putInt("EXTRA_KEY_TYPE", category);
        fragment.setArguments(args);
        return fragment;
    }
}
