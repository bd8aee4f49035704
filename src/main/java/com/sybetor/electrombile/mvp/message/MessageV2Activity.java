/*
 * Message center screen with three pages (all, alarm and notify) in a ViewPager under a TabLayout,
 * plus title-bar and bottom actions for editing. Requests from the pages and from the delete and
 * flag-all buttons become presenter calls that use the message type of the pager's primary page.
 * Presenter results come back through the MessageViewContract methods. Switching pages cancels
 * editing, back is handed to the presenter, and a successful return from the alert detail screen
 * marks every page for reload and reloads the visible one.
 */
package com.sybetor.electrombile.mvp.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.adapter.MessagePagerAdapter;
import com.sybetor.electrombile.api.entity.MessageEntity;
import com.sybetor.electrombile.mvp.base.BaseActivity;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.vehiclealert.VehicleAlertActivity;
import com.sybetor.library.router.Router;
import com.sybetor.widget.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MessageV2Activity extends BaseActivity implements MessageContract.MessageViewContract {


    @BindColor(R.color.color_dddddd)
    int color_dddddd;

    @BindColor(R.color.color_02c1e1)
    int color_02c1e1;

    @BindString(R.string.message_v2_layout_message_delete_success)
    String desc_message_delete_success;

    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.tv_flag_all)
    TextView mTvFlagAll;


    private MessagePagerAdapter pagerAdapter;
    /**
     * Page fragments in pager order. removeMessages and onActivityResult reach every page through
     * this list, not only the visible one.
     */
    private ArrayList<MessageBaseFragment> fragments;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_message_v2;
    }

    @Override
    protected BaseContract.PresenterViewBinder getContract() {
        return hasPresenter();
    }

    @Override
    public void initWidget() {
        setupTitleBar();
        setupViewPager();
    }

    private void setupTitleBar() {
        if (mTitleBar != null) {
            mTitleBar.setTitleBarListener(this::onTitleBarClicked);
        }
    }

    void onTitleBarClicked(View view) {
        ((MessageContract.Presenter) presenter).startEditing();
    }

    private void setupViewPager() {
        fragments = new ArrayList<>();
        fragments.add(new AllMessageFragment());
        fragments.add(new AlarmMessageFragment());
        fragments.add(new NotifyMessageFragment());
        // A recreated screen's pager shows the pages restored with it, so those replace the new ones.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            for (int i = 0; i < fragments.size(); i++) {
                // Matches by exact class, so each restored fragment replaces the new page of the
                // same type.
                if (fragments.get(i).getClass() == restored.getClass()) {
                    fragments.set(i, (MessageBaseFragment) restored);
                }
            }
        }

        pagerAdapter = new MessagePagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);

        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            // Selecting any page cancels editing, so edit mode does not carry over between pages.
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                ((MessageContract.Presenter) presenter).cancelEditing();
            }

        });

        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.setupWithViewPager(mViewPager);

        // Titles are set after setupWithViewPager, which fills the tab strip from the pager
        // adapter. Positions 0 to 2 follow the order of the fragments list.
        setTabTitle(0, R.string.message_v2_layout_tab_all);
        setTabTitle(1, R.string.message_v2_layout_tab_alarm);
        setTabTitle(2, R.string.message_v2_layout_tab_notify);
    }

    private void setTabTitle(int position, @StringRes int titleRes) {
        TabLayout.Tab tabAt = mTabLayout.getTabAt(position);
        if (tabAt != null) {
            tabAt.setText(titleRes);
        }
    }

    @Override
    public void loadCurrentTab() {
        // Asks the presenter for the type of the page that getPrimaryFragment returns, for example
        // type 2 for AllMessageFragment. A null page sends nothing.
        MessageBaseFragment primaryFragment = (MessageBaseFragment) pagerAdapter.getPrimaryFragment();
        if (primaryFragment != null) {
            int messageType = primaryFragment.getMessageType();
            ((MessageContract.Presenter) presenter).loadPage(messageType);
        }
    }

    @Override
    public void showLoadError() {
        // Does the same as loadCurrentTab. MessageBaseFragment calls it for refresh and reload.
        MessageBaseFragment primaryFragment = (MessageBaseFragment) pagerAdapter.getPrimaryFragment();
        if (primaryFragment != null) {
            int messageType = primaryFragment.getMessageType();
            ((MessageContract.Presenter) presenter).loadPage(messageType);
        }
    }

    @Override
    public void hideLoading() {
        // Load-more path: calls loadNextPage instead of loadPage, for the primary page's type.
        MessageBaseFragment primaryFragment = (MessageBaseFragment) pagerAdapter.getPrimaryFragment();
        if (primaryFragment != null) {
            int messageType = primaryFragment.getMessageType();
            ((MessageContract.Presenter) presenter).loadNextPage(messageType);
        }
    }

    @Override
    public void showMessages(int messageType, List<MessageEntity> rows,
                             int total, int page) {
        // Rows go to whichever page is primary when the result arrives, and total and page are
        // passed on as its total and pageSize.
        MessageBaseFragment primaryFragment = (MessageBaseFragment) pagerAdapter.getPrimaryFragment();
        if (primaryFragment != null) {
            primaryFragment.showMessages(rows, total, page);
        }
    }


    @Override
    public void showMessageDetail(@NonNull MessageEntity entity) {
        // Request code 30 is the one that onActivityResult checks before reloading the lists.
        VehicleAlertActivity.start(this, entity, 30);
    }

    /**
     * A page calls this for a clicked category 1 message, and the presenter's updateMessage
     * handles it.
     */
    @Override
    public void showMessageUpdated(@NonNull MessageEntity entity) {
        ((MessageContract.Presenter) presenter).updateMessage(entity);
    }

    @Override
    public void removeMessages(@NonNull Set<String> messageIds) {
        // Every page drops the deleted ids, so none shows stale rows when it is switched to.
        ToastUtils.show(this, desc_message_delete_success);
        for (MessageBaseFragment fragment : fragments) {
            fragment.removeMessages(messageIds);
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        if (mTitleBar != null) {
            // Pages call this with true to show the title bar's right action and with false to
            // hide it.
            mTitleBar.showRightView(refreshing);
        }
    }

    protected MessageContract.MessageComponent hasPresenter() {
        // Each call builds a new component around this activity.
        return DaggerMessageComponent
                .builder()
                .messageModule(new MessageContract.MessageModule(this))
                .build();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from request 30 triggers a reload. The flag makes the other pages reload
        // on their next onLazyLoad(false).
        if (Activity.RESULT_OK == resultCode
                && 30 == requestCode) {
            for (MessageBaseFragment fragment : fragments) {
                fragment.setNeedsRefresh(true);
            }
            MessageBaseFragment primaryFragment = (MessageBaseFragment) pagerAdapter.getPrimaryFragment();
            if (primaryFragment != null) {
                primaryFragment.refreshData();
            }
        }
    }

    /**
     * Back does not call super. The presenter decides what happens, and hideEditMode is the method
     * that closes the screen.
     */
    @Override
    public void onBackPressed() {
        ((MessageContract.Presenter) presenter).finishEditing();
    }

    @Override
    public void showEditMode() {
        if (mTitleBar != null) {
            // While editing, the right action is hidden, the left text becomes cancel, and the
            // delete and flag-all bars appear.
            mTitleBar.showRightView(false).setLeftText(R.string.common_right_text_cancel);
        }
        mTvDelete.setVisibility(View.VISIBLE);
        mTvFlagAll.setVisibility(View.VISIBLE);
        MessageBaseFragment primaryFragment = (MessageBaseFragment) pagerAdapter.getPrimaryFragment();
        if (primaryFragment != null) {
            primaryFragment.enterEditMode();
        }
    }

    @Override
    public void setFlagAllState(boolean selectAll) {
        if (mTitleBar != null) {
            // Restores the normal title bar with the back icon and the right delete text, and
            // hides the edit bars. Only a true selectAll also takes the primary page out of edit
            // mode.
            mTitleBar.setLeftIcon(R.drawable.ic_back)
                    .showRightView(true)
                    .setRightText(R.string.common_right_text_delete);
        }
        mTvDelete.setVisibility(View.GONE);
        mTvFlagAll.setVisibility(View.GONE);
        if (selectAll) {
            MessageBaseFragment primaryFragment = (MessageBaseFragment) pagerAdapter.getPrimaryFragment();
            if (primaryFragment != null) {
                primaryFragment.exitEditMode();
            }
        }
    }

    @Override
    public void hideEditMode() {
        finish();
    }

    @OnClick(R.id.tv_delete)
    public void onMTvDeleteClicked() {
        MessageBaseFragment primaryFragment = (MessageBaseFragment) pagerAdapter.getPrimaryFragment();
        // Passes null when there is no primary page or that page has no adapter yet, and
        // deleteMessages receives that null.
        Set<String> selectedIds = primaryFragment != null ? primaryFragment.getSelectedIds() : null;
        ((MessageContract.Presenter) presenter).deleteMessages(selectedIds);
    }

    @OnClick(R.id.tv_flag_all)
    public void onMTvFlagAllClicked() {
        MessageBaseFragment primaryFragment = (MessageBaseFragment) pagerAdapter.getPrimaryFragment();
        if (primaryFragment != null) {
            // tryLazyLoad toggles select-all on the items of the primary page.
            primaryFragment.tryLazyLoad();
        }
    }

    public static Bundle buildArguments(@Nullable String key) {
        Bundle arguments = new Bundle();
        // Uses the same EXTRA_KEY name as start.
        arguments.putString("EXTRA_KEY", key);
        return arguments;
    }

    public static void start(Activity activity, @NonNull String key) {
        // Launches through Router with the key stored under EXTRA_KEY.
        Router.newInstance().from(activity)
                .putString("EXTRA_KEY", key).to(MessageV2Activity.class).launch();
    }
}
