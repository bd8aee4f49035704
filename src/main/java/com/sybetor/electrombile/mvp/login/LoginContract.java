/*
 * Login screen contract. It has the view interface the presenter calls back into, the presenter
 * interface the activity calls, a component that injects both, and a module that pairs a given
 * view with a new presenter.
 */
package com.sybetor.electrombile.mvp.login;

import android.support.annotation.NonNull;

import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.mvp.base.BaseContract;

import dagger.Component;
import dagger.Module;

import javax.inject.Singleton;

/**
 * 登录界面契约接口
 */
interface LoginContract {

    /**
     * 界面
     */
    interface LoginView extends BaseContract.ActivityView {
        /**
         * 设置用户名
         *
         * @param userName 用户名
         */
        void setUserName(@NonNull final String userName);

        /**
         * Shows a login failure; unlike setUserName's parameter, the message here may be null.
         */
        void showErrorMessage(final String message);

        void askPermissions();

        void onLoginSuccess();

        void showExitHint();
    }

    /**
     * presenter契约接口
     */
    interface LoginPresenter extends BaseContract.LifecyclePresenter {
        /**
         * 发起登陆
         *
         * @param userName 用户名
         * @param pwd      密码
         */
        void requestLogin(@NonNull final String userName, @NonNull final String pwd);

        /**
         * Takes the password as typed; the implementation converts it before handing it to
         * requestLogin, which expects the converted form.
         */
        void loginWithPlainPassword(@NonNull String userName, @NonNull String pwd);

        /**
         * Called on a back press; decides between showing the exit hint and exiting.
         */
        void exitApp();

        void onStoragePermissionGranted();
    }

    /**
     * Component契约接口
     */
    @Singleton
    @Component(modules = LoginModule.class)
    interface LoginComponent extends BaseContract.PresenterViewBinder<LoginActivity,LoginPresenterImpl> {

    }

    /**
     * Module
     */
    @Module(includes = ServiceModule.class)
    class LoginModule extends BaseContract.ViewPresenterModule<LoginView, LoginPresenter> {

        /**
         * Each module creates its own LoginPresenterImpl, so a new module means a new presenter.
         */
        public LoginModule(LoginView view) {
            super(view, new LoginPresenterImpl());
        }
    }
}
