/*
 * Decides at launch whether the stored login can be reused. handleIntent builds client info from
 * device data, the optional vehicle extra and a login time, then registers through loginModel. The
 * callbacks onRegistered and onUnauthorized route the view to the home page or to login. With no
 * stored login name it goes straight to login and never registers.
 */
package com.sybetor.electrombile.mvp.splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.sybetor.electrombile.app.AppKitImpl;
import com.sybetor.electrombile.bean.ClientInfoVO;
import com.sybetor.electrombile.model.contract.ClientInfoContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.location.CacheManager;
import com.sybetor.electrombile.model.location.DeviceInfo;
import com.sybetor.electrombile.mvp.base.BasePresenter;
import com.sybetor.library.utils.StringUtils;

import javax.inject.Inject;

class SplashPresenterImpl extends BasePresenter<SplashContract.SplashView>
        implements ClientInfoContract.ClientInfoCallback, SplashContract.SplashPresenter {

    @Inject
    ClientInfoContract loginModel;
    @Inject
    UserVehicleContract sessionHolder;

    @Override
    public void onRegistered(boolean result, @NonNull String msg) {
        // A callback that arrives after the view has been cleared is dropped, so no navigation
        // happens on a dead screen.
        if (view == null) {
            return;
        }
        view.onRegistrationFinished();
        // On success the core service starts before the home page opens, and push setup runs
        // after. On failure the message is shown first, then login opens.
        if (result) {
            AppKitImpl.getInstance().startCoreService();
            view.navigateToHomePage();

            AppKitImpl.getInstance().initPush();
        } else {
            view.showError(msg);
            view.navigateToLogin();
        }
    }

    @Override
    public void onUnauthorized() {
        if (view == null) {
            return;
        }
        view.onRegistrationFinished();
        // Unlike a failed registration, an unauthorized answer shows the logout dialog instead of
        // an error message before opening login.
        view.showLogoutDialog();
        view.navigateToLogin();
    }

    @Override
    public void onNewIntent(Intent intent) {
        handleIntent(intent);
    }

    @Override
    public void onCreate(Bundle savedState, Intent intent) {
        super.onCreate(savedState, intent);
        handleIntent(intent);
    }

    /**
     * Runs on both create and new intent, so every launch registers again. An empty value from
     * getLoginName skips registration and goes straight to login.
     */
    private void handleIntent(Intent intent) {
        if (view == null) {
            return;
        }
        // The extra is null when the activity was started with the one-argument start method.
        String type = intent.getStringExtra("EXTRA_INTENT_KEY");
        String phoneNum = sessionHolder.getLoginName();
        final ClientInfoVO clientInfo = DeviceInfo.getClientInfo();
        if (StringUtils.isNonNull(type)) {
            // Mutates the object DeviceInfo returned. The extra is the vehicle to show (one switched
            // to, or the new common one); getUserInfo sends it as serialNumber.
            clientInfo.serialNumber = type;
        }
        final long now = System.currentTimeMillis();
        final long loginTime;
        if (StringUtils.isNonNull(phoneNum)) {
            //找到上一次退出的时间
            final long callLogoutTime = CacheManager.getLogoutTime(phoneNum);
            // Example: with now 1000 and a stored logout time of 900, loginTime is 900. A stored
            // time later than now is capped at now.
            loginTime = Math.min(now, callLogoutTime);
        } else {
            loginTime = now;
        }
        clientInfo.loginTime = loginTime;
        // This is the same login-name test as above. Only here does it choose between registering
        // and going to login.
        if (StringUtils.isNonNull(phoneNum)) {
            loginModel.registerClient(clientInfo, this);
        } else {
            view.navigateToLogin();
        }
    }
}
