/*
 * Decides where the startup screen goes next. onCreate asks the view to check the phone-state
 * permission, and a grant tries an automatic login with cached credentials. A successful login
 * sends the view to splash. A denial, a failed login, an unauthorized reply or missing credentials
 * all send it to login. Every path checks view for null first, so callbacks that arrive without a
 * view do nothing.
 */
package com.sybetor.electrombile.mvp.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.sybetor.electrombile.bean.LoginInfo;
import com.sybetor.electrombile.model.contract.LoginLogoutContract;
import com.sybetor.electrombile.model.location.CacheManager;
import com.sybetor.electrombile.model.location.DeviceInfo;
import com.sybetor.electrombile.mvp.base.BasePresenter;
import com.sybetor.library.utils.StringUtils;

import javax.inject.Inject;

class MainPresenter extends BasePresenter<MainContract.View2>
        implements LoginLogoutContract.LoginCallback, MainContract.Presenter {

    @Inject
    LoginLogoutContract userRepository;


    @Override
    public void onUnauthorized() {
        onLoginRequired();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        if (view != null) {
            view.checkPhoneStatePermission();
        }
    }

    @Override
    public void onLoginResult(boolean result, @NonNull String message) {
        if (view != null) {
            // A true result goes to splash, and anything else falls back to login. The message is
            // not used.
            if (result) {
                view.navigateToSplash();
            } else {
                onLoginRequired();
            }
        }
    }

    @Override
    public void handlePermissionGranted() {
        if (view != null) {
            LoginInfo temp = CacheManager.getLoginInfo();
            // Automatic login needs a cached LoginInfo and StringUtils.isEmpty reporting false for
            // its username and encrypted password taken together. Otherwise the user goes straight
            // to login.
            if (temp != null && !StringUtils.isEmpty(temp.username, temp.getEncryptPwd())) {
                // The other login fields come from DeviceInfo.createLoginInfo. Only the username
                // and encrypted password are copied from the cache.
                LoginInfo params = DeviceInfo.createLoginInfo();
                params.username = temp.username;
                params.setEncryptPwd(temp.getEncryptPwd());
                // This presenter is passed as the callback, so its onLoginResult and
                // onUnauthorized handle the outcome.
                userRepository.login(params, this);
            } else {
                view.navigateToLogin();
            }
        }
    }

    @Override
    public void handlePermissionDenied() {
        onLoginRequired();
    }

    public void onLoginRequired() {
        if (view != null) {
            view.navigateToLogin();
        }
    }
}
