/*
 * Lets the logged-in user turn notifications on or off, storing the choice per login name through
 * CacheManager. The switch shows the inverse of the cached value, and the listeners write the
 * inverse back: closing the switch stores true and opening it stores false. Without a user model
 * the switch keeps its layout state and no listener is attached, so toggling it saves nothing.
 */
package com.sybetor.electrombile.mvp.settings;

import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.app.AppKit;
import com.sybetor.electrombile.app.AppKitImpl;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.location.CacheManager;
import com.sybetor.electrombile.mvp.base.BaseNoComponentActivity;
import com.sybetor.library.router.Router;
import com.sybetor.widget.switchbutton.SwitchButton;

public class NotificationModeActivity extends BaseNoComponentActivity implements SwitchButton.OnSlideListener {

    public static void open(@NonNull SettingsActivity context) {
        Router.newInstance().from(context).to(NotificationModeActivity.class).launch();
    }

    @BindView(R.id.mSwitchButton)
    SwitchButton mSwitchButton;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_notification_mode;
    }

    @Override
    public void initWidget() {
        final AppKit appKitImpl = AppKitImpl.getInstance();
        final UserVehicleContract userVehicleContract = appKitImpl.getUserModel();
        if (null != userVehicleContract) {
            //开关状态与缓存值相反
            final boolean isOn = CacheManager.isNotificationOn(userVehicleContract.getLoginName());
            // For example, a cached true sets the switch off, and onSwitchClosed later writes that
            // same true back.
            mSwitchButton.setSwitchState(!isOn);
            mSwitchButton.setOnSlideListener(this);
        }
    }


    @Override
    public void onSwitchClosed(View view) {
        // The user is looked up again on each toggle rather than kept from initWidget.
        final AppKit appKitImpl = AppKitImpl.getInstance();
        final UserVehicleContract userVehicleContract = appKitImpl.getUserModel();
        if (null != userVehicleContract) {
            CacheManager.saveNotificationSwitch(userVehicleContract.getLoginName(), true);
        }
    }

    @Override
    public void onSwitchOpened(View view) {
        final AppKit appKitImpl = AppKitImpl.getInstance();
        final UserVehicleContract userVehicleContract = appKitImpl.getUserModel();
        if (null != userVehicleContract) {
            CacheManager.saveNotificationSwitch(userVehicleContract.getLoginName(), false);
        }
    }


}
