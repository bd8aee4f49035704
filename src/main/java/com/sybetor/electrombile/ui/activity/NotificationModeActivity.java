/*
 * Lets the user turn notifications on or off by toggling a stored silent-mode setting with a
 * SlideSwitch. The switch shows the inverse of silent mode, so "on" means notifications are
 * allowed. Each slide writes the setting right away, and no presenter is used.
 */
package com.sybetor.electrombile.ui.activity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.data.prefs.UserSettings;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.ui.base.BaseTitleBarActivity;
import com.sybetor.library.launcher.ActivityLauncher;
import com.sybetor.widget.SlideSwitch;

public class NotificationModeActivity extends BaseTitleBarActivity implements SlideSwitch.SlideListener {
    public static void open(@NonNull SettingsActivity activity) {
        ActivityLauncher.create().from(activity).to(NotificationModeActivity.class).launch();
    }

    @BindView(R.id.mSlideSwitch)
    SlideSwitch mSlideSwitch;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification_mode;
    }

    @Nullable
    @Override
    protected BaseContract.BaseView createPresenter() {
        // This screen has no presenter-backed view.
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitle(R.string.title_notification_switch);
        initSwitch();
    }

    private void initSwitch(){
        boolean isOpen = UserSettings.isSilentModeOpen();
        // Inverted on purpose: silent mode on shows the switch off, and silent mode off shows it
        // on.
        mSlideSwitch.setState(!isOpen);
        // The listener is attached after the initial state is set.
        mSlideSwitch.setSlideListener(this);
    }

    @Override
    public void open() {
        // Switching on disables silent mode.
        UserSettings.setSilentModeOpen(false);
    }

    @Override
    public void close() {
        // Switching off enables silent mode.
        UserSettings.setSilentModeOpen(true);
    }
}
