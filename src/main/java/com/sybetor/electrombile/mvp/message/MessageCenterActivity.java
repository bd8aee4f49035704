/*
 * Runs the message center screen. The screen has a title bar, a tab strip and a pager holding
 * three MessageTabFragment pages, and it acts as the MessageCenterView that those pages call back
 * into. On create and on each new intent it copies the serial-number extra into the App instance.
 * The title bar's right action puts the page the pager adapter reports as primary into edit mode,
 * and showNormalMode reverses this. Back presses go through that same page so it can leave edit
 * mode before the screen closes. Deletions and results from VehicleAlertActivity are pushed to
 * every page, not only the visible one.
 */
package com.sybetor.electrombile.mvp.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import android.support.v4.view.ViewPager;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;

import android.support.design.widget.TabLayout;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.adapter.MessagePagerAdapter;
import com.sybetor.electrombile.api.entity.MessageEntity;
import com.sybetor.electrombile.app.App;
import com.sybetor.electrombile.mvp.base.BaseNoComponentActivity;
import com.sybetor.electrombile.mvp.message.center.MessageCenterView;
import com.sybetor.electrombile.mvp.vehiclealert.VehicleAlertActivity;
import com.sybetor.library.router.Router;
import com.sybetor.widget.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.Set;

public class MessageCenterActivity extends BaseNoComponentActivity implements MessageCenterView {


    @BindColor(R.color.color_02c1e1)
    int color_02c1e1;
    @BindColor(R.color.color_dddddd)
    int color_dddddd;
    @BindString(R.string.message_v2_layout_message_delete_success)
    String desc_message_delete_success;
    @BindString(R.string.message_v2_layout_flag_delete_empty)
    String desc_message_flag_delete_empty;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;


    /**
     * fragments holds the same three pages handed to pagerAdapter, in pager order. deleteMessages
     * and onActivityResult loop over it directly instead of asking the adapter.
     */
    private MessagePagerAdapter<MessageTabFragment> pagerAdapter;
    private ArrayList<MessageTabFragment> fragments;

    @Override
    public void initWidget() {
        setupTitleBar();
        setupViewPager();
    }

    private void setupTitleBar() {
        if (mTitleBar != null) {
            // The cast fixes which listener interface the method reference is turned into.
            mTitleBar.setOnRightClickListener((TitleBar.OnRightClickListener) this::onTitleBarAction);
        }
    }

    private void onTitleBarAction(View v) {
        showEditMode();
    }


    /**
     * Each page gets the launch extras plus its own category value: index 0 gets 2, index 1 gets 1
     * and index 2 gets 0. Titles are then set by index, so index 0 shows the tab_all string.
     */
    private void setupViewPager() {
        this.fragments = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();

        fragments.add(MessageTabFragment.newInstance(bundle, 2));
        fragments.add(MessageTabFragment.newInstance(bundle, 1));
        fragments.add(MessageTabFragment.newInstance(bundle, 0));

        pagerAdapter = new MessagePagerAdapter<>(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        mViewPager.setAdapter(pagerAdapter);
        // Three tabs are added before linking the pager. The titles are set only after
        // setupWithViewPager, by position, and setTabTitle skips any position that has no tab.
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.setupWithViewPager(mViewPager);

        setTabTitle(0, R.string.message_v2_layout_tab_all);
        setTabTitle(1, R.string.message_v2_layout_tab_alarm);
        setTabTitle(2, R.string.message_v2_layout_tab_notify);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only the App-wide serial number is refreshed here. getIntent still returns the first
        // intent, so the pages keep the arguments they were built with.
        String serialNumber = intent.getStringExtra("EXTRA_KEY_SERIALNUMBER");
        App.getInstance().setSerialNumber(serialNumber);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, and that null is what gets passed
        // to setSerialNumber.
        String serialNumber = intent.getStringExtra("EXTRA_KEY_SERIALNUMBER");
        App.getInstance().setSerialNumber(serialNumber);
    }

    private void setTabTitle(int position, int titleResId) {
        TabLayout.Tab tab = mTabLayout.getTabAt(position);
        if (tab != null) {
            tab.setText(titleResId);
        }
    }


    @Override
    public int getLayoutRes() {
        return R.layout.activity_message_center;
    }


    @Override
    public void showVehicleAlert(MessageEntity messageEntity) {
        // Request code 30 must match the check in onActivityResult, which uses it to pick up the
        // edited alert.
        VehicleAlertActivity.start(this, messageEntity, 30);
    }


    /**
     * Pages call this to show the right title-bar action only when their list has data, and to
     * hide it while editing.
     */
    @Override
    public void setTitleBarEnabled(boolean enabled) {
        if (mTitleBar != null) {
            mTitleBar.setRightVisible(enabled);
        }
    }

    /**
     * Restores the back icon and the delete text, then asks the primary page to leave edit mode.
     * Pages also call this to reset the screen, for example when their list becomes empty.
     */
    @Override
    public void showNormalMode() {
        if (mTitleBar != null) {
            mTitleBar
                    .setLeftIcon(R.drawable.ic_back)
                    .setRightText(R.string.common_right_text_delete);
        }
        MessageTabFragment selectedFragment = pagerAdapter.getPrimaryFragment();
        if (selectedFragment != null) {
            selectedFragment.exitEditMode();
        }
    }


    /**
     * While the primary page is editing, the right action is hidden and the left side becomes a
     * cancel label.
     */
    @Override
    public void showEditMode() {
        if (mTitleBar != null) {
            mTitleBar
                    .setRightVisible(false)
                    .setLeftText(R.string.common_right_text_cancel);
        }
        MessageTabFragment selectedFragment = pagerAdapter.getPrimaryFragment();
        if (selectedFragment != null) {
            selectedFragment.enterEditMode();
        }
    }


    /**
     * When a primary page exists, it decides what happens: it returns to normal mode if it is
     * editing, otherwise it calls exitActivity. Only when there is no primary page does the
     * activity close directly.
     */
    @Override
    public void onBackPressed() {
        MessageTabFragment selectedFragment = pagerAdapter.getPrimaryFragment();
        if (selectedFragment != null) {
            selectedFragment.handleBack();
        } else {
            exitActivity();
        }
    }


    @Override
    public void deleteMessages(Set<String> alertIdSet) {
        for (MessageTabFragment fragment : fragments) {
            fragment.removeDeletedMessages(alertIdSet);
        }
    }


    /**
     * Calls the superclass back handling directly and skips this class's onBackPressed, which
     * would route back into the page again.
     */
    @Override
    public void exitActivity() {
        super.onBackPressed();
    }

    /**
     * Only a RESULT_OK answer to request 30 is handled. The returned entity replaces entries with
     * the same alertId in every page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            if (30 == requestCode) {
                MessageEntity messageEntity = VehicleAlertActivity.obtainResult(data);
                for (MessageTabFragment fragment : fragments) {
                    fragment.updateMessages(messageEntity);
                }
            }
        }
    }

    /**
     * Starts the screen with the serial number stored under the same extra key that onCreate and
     * onNewIntent read.
     */
    public static void launch(Activity activity, String serialNumber) {
        Router.newInstance().from(activity)
                .putString("EXTRA_KEY_SERIALNUMBER", serialNumber)
                .to(MessageCenterActivity.class)
                .launch();
    }

    /**
     * Builds the same extra as launch for callers that start the screen another way. The key must
     * stay in step with the one onCreate reads.
     */
    public static Bundle buildArguments(String serialNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_KEY_SERIALNUMBER", serialNumber);
        return bundle;
    }
}
