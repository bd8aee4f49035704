/*
 * Shows one switch that turns notifications on or off for the signed-in account and saves each
 * change to CacheManager under the login name. The switch shows the opposite of the stored flag,
 * so it is checked when notifications are stored as off. Changes are saved straight away, and the
 * screen has no save step.
 */
package com.sybetor.electrombile.mvp.settings;

import android.view.View;

import butterknife.BindView;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.app.App;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.location.CacheManager;
import com.sybetor.electrombile.mvp.base.BaseNoComponentActivity;
import com.sybetor.library.router.Router;
import com.sybetor.widget.switchbutton.SwitchButton;

/**
 * Lets the user switch notifications for the signed-in account, stored per username in
 * CacheManager.
 */
public class NotifyModeActivity extends BaseNoComponentActivity {

    @BindView(R.id.mSwitchButton)
    SwitchButton mSwitchButton;

    @Override
    public void initWidget() {
        UserVehicleContract account = App.getInstance().getAccount();
        // With no signed-in account the switch keeps its layout default and gets no listener, so
        // toggling it saves nothing.
        if (null != account) {
            String username = account.getLoginName();
            boolean isOpen = CacheManager.isNotificationOn(username);
            // Passing the negated flag means a stored true leaves the switch unchecked.
            mSwitchButton.setSwitchState(!isOpen);
            // The login name is captured in the listener, so later toggles are saved under the
            // account that was signed in when the widget was set up.
            mSwitchButton.setOnSwitchStateChangeListener((view, isChecked) -> saveNotificationSwitch(username, view, isChecked));
        }
    }

    private static void saveNotificationSwitch(String username, View view, boolean isChecked) {
        // Writes the inverse of the switch state, matching the inversion on read, so a checked
        // switch stores false.
        CacheManager.saveNotificationSwitch(username, !isChecked);
    }

    public static void start(SettingsActivity activity) {
        Router.newInstance()
                .from(activity)
                .to(NotifyModeActivity.class)
                .launch();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_notification_mode;
    }
}
