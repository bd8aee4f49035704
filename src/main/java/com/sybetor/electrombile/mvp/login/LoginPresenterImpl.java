/*
 * Login screen logic. On create or a new intent it refills the last account and asks the view to
 * request permissions. It converts typed passwords before login and passes the model's result back
 * to the view. It also handles press-back-twice-to-exit with exitPending and a delayed reset task.
 * Most entry points do nothing while the view is null.
 */
package com.sybetor.electrombile.mvp.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.sybetor.electrombile.app.AppKitImpl;
import com.sybetor.electrombile.bean.LoginInfo;
import com.sybetor.electrombile.model.contract.LoginLogoutContract;
import com.sybetor.electrombile.model.contract.LoginLogoutContract.LoginCallback;
import com.sybetor.electrombile.model.location.CacheManager;
import com.sybetor.electrombile.model.location.DeviceInfo;
import com.sybetor.electrombile.model.location.TextHelper;
import com.sybetor.electrombile.mvp.base.BasePresenter;
import com.sybetor.electrombile.mvp.login.LoginContract.LoginPresenter;
import com.sybetor.electrombile.mvp.login.LoginContract.LoginView;
import com.sybetor.library.utils.StringUtils;

import javax.inject.Inject;

/**
 * 登陆界面业务接口及实现
 */
class LoginPresenterImpl extends BasePresenter<LoginView> implements
        LoginCallback, LoginPresenter {

    @Inject
    LoginLogoutContract loginModel;

    /**
     * True between the first back press and the scheduled reset; a back press while it is true
     * exits the app.
     */
    private boolean exitPending;

    @Override
    public void onNewIntent(Intent intent) {
        //登录账号回填
        restoreSavedUserName();
        //检查并请求必要权限
        requestPermissionsOnStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent comeInData) {
        super.onCreate(savedInstanceState, comeInData);
        restoreSavedUserName();
        //检查并请求必要权限
        requestPermissionsOnStart();
    }

    private void requestPermissionsOnStart() {
        if (null != view) {
            view.askPermissions();
        }
    }

    private void restoreSavedUserName() {
        if (null != view) {
            final String loginNameHistory = CacheManager.getLoginNameHistory();
            if (StringUtils.isNonNull(loginNameHistory)) {
                //回填最后登录的用户名
                view.setUserName(loginNameHistory);
            }
        }
    }

    /**
     * Expects an already converted password; loginWithPlainPassword handles typed input. The
     * progress shown here is hidden again in onLoginResult.
     */
    @Override
    public void requestLogin(@NonNull String userName, @NonNull String pwd) {
        if (null != view) {
            view.showProgress();
            // Device details come from DeviceInfo; only the name and the password are set here.
            final LoginInfo loginInfo = DeviceInfo.createLoginInfo();
            loginInfo.username = userName;
            loginInfo.setEncryptPwd(pwd);
            // The result arrives in onLoginResult.
            loginModel.login(loginInfo, this);
        }
    }

    /**
     * If the view has gone away before the result arrives, nothing is shown.
     */
    @Override
    public void onLoginResult(boolean success, @NonNull String msg) {
        if (null != view) {
            view.hideProgress();
            if (success) {
                view.onLoginSuccess();
            } else {
                view.showErrorMessage(msg);
            }
        }
    }

    @Override
    public void loginWithPlainPassword(@NonNull String userName, @NonNull String plainPassword) {
        if (null != view) {
            // TextHelper.convert turns the typed password into the form requestLogin expects, the
            // same form the register flow returns.
            requestLogin(userName, TextHelper.convert(plainPassword));
        }
    }

    @Override
    public void exitApp() {
        if (null != view) {
            if (exitPending) {
                //退出应用程序
                AppKitImpl.getInstance().exitApplication();
            } else {
                exitPending = true;
                view.showExitHint();
                // A second press before ExitFlagResetTask runs after the 2000L delay exits the
                // app; a press after the reset only shows the hint again and reschedules the task.
                delayTaskLazy.get().scheduleTask(2000L, true,
                        ExitFlagResetTask.create(this), this);
            }
        }
    }

    /**
     * Called by ExitFlagResetTask; it touches only the flag, so no view check is needed.
     */
    final void resetExitPending() {
        this.exitPending = false;
    }

    @Override
    public void onStoragePermissionGranted() {
        if (view != null) {
            //初始化App所依赖组件
            AppKitImpl.getInstance().reinitAppComponents();
        }
    }
}
