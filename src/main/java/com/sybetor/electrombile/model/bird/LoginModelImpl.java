/*
 * Logs the user in and out. login sends the credentials and device details with the password grant
 * and retries under DefaultRetryPolicy. Each token passes through TokenConsumer, built with this
 * model and the LoginInfo, before TokenEntityConsumer reports success. logout sends the current
 * token, reduces the response to a (success, message) pair for PairCallback and ends with
 * CompletionRunnable. Callbacks are held weakly, and the error paths also cast them to
 * LoginExpiredCallback.
 */
package com.sybetor.electrombile.model.bird;

import android.support.annotation.NonNull;
import android.util.Pair;

import com.sybetor.electrombile.api.LoginExpiredCallback;
import com.sybetor.electrombile.api.entity.TokenEntity;
import com.sybetor.electrombile.api.rx.ErrorConsumer;
import com.sybetor.electrombile.api.rx.SchedulerTransformers;
import com.sybetor.electrombile.api.rx.StatusTransformers;
import com.sybetor.electrombile.api.service.LoginApi;
import com.sybetor.electrombile.api.service.LogoutApi;
import com.sybetor.electrombile.bean.LoginInfo;
import com.sybetor.electrombile.enums.Platform;
import com.sybetor.electrombile.h.retry.DefaultRetryPolicy;
import com.sybetor.electrombile.model.location.CacheManager;
import com.sybetor.electrombile.model.contract.LoginLogoutContract;
import com.sybetor.electrombile.model.contract.LoginLogoutContract.LoginCallback;
import com.sybetor.electrombile.model.contract.LoginLogoutContract.LogoutCallback;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.library.utils.StringUtils;

import java.lang.ref.WeakReference;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 登录相关数据处理
 */
@Singleton
public final class LoginModelImpl extends BaseRepository implements LoginLogoutContract {

    @Inject
    LoginApi loginApi;
    @Inject
    LogoutApi logoutApi;
    @Inject
    UserVehicleContract tokenRepository;

    public LoginModelImpl(LoginApi loginApi, LogoutApi logoutApi, UserVehicleContract tokenRepository) {
        this.loginApi = loginApi;
        this.logoutApi = logoutApi;
        this.tokenRepository = tokenRepository;
    }

    /**
     * Order matters: the login name is written into the token entity before it is saved, so the
     * stored token carries it. Only the username and encrypted password go into a fresh LoginInfo
     * for the cache.
     */
    void saveLogin(@NonNull LoginInfo loginInfo, TokenEntity tokenEntity) throws Exception {
        final String loginName = loginInfo.username;

        tokenEntity.loginName = loginName;

        tokenRepository.saveToken(tokenEntity);

        CacheManager.saveLoginNameHistory(loginName);
        //只在成功登陆之后才缓存登录账号和密码
        LoginInfo cacheLogin = new LoginInfo();
        cacheLogin.username = loginName;
        cacheLogin.setEncryptPwd(loginInfo.getEncryptPwd());

        CacheManager.saveLoginInfo(cacheLogin);
    }

    /**
     * Stamps the logout time against the cached user name and records nothing when no user name is
     * cached.
     */
    final void onLogoutSuccess() {
        String username = CacheManager.getUserName();
        if (StringUtils.isNonNull(username)) {
            CacheManager.saveLogoutTime(username, System.currentTimeMillis());
        }
    }

    /**
     * On success the fixed logout text is shown and the server message is ignored; on failure a
     * missing message falls back to the fixed failure text. The referent must be a LogoutCallback,
     * or the cast throws.
     */
    static void notifyLogout(WeakReference reference, Pair<Boolean, String> pair) throws Exception {
        if (reference.get() != null) {
            Boolean isSuccess = pair.first;
            String message = pair.second;
            if (isSuccess) {
                ((LogoutCallback) reference.get()).onLogoutResult(true, "退出登录成功");
            } else {
                String messageDefault = StringUtils.getNonNull(message, "抱歉，退出登录失败！").toString();
                ((LogoutCallback) reference.get()).onLogoutResult(false, messageDefault);
            }
        }
    }


    /**
     * tokenEntity is not read here, because the upstream doOnNext step has already run on this
     * token.
     */
    static void notifyLogin(WeakReference reference, TokenEntity tokenEntity) throws Exception {
        if (reference.get() != null) {
            ((LoginCallback) reference.get()).onLoginResult(true, "登录成功！");
        }
    }

    @Override
    public void login(@NonNull LoginInfo loginInfo, @NonNull LoginCallback callBack) {
        // The weak reference is raw, so the callback is cast back to LoginCallback at each use.
        final WeakReference reference = new WeakReference<>(callBack);
        // retryWhen comes before doOnNext, so retries repeat only the request, and TokenConsumer
        // sees only the token that succeeds. The platform is sent as the Android enum name.
        loginApi.login("CLIENT_ID_PLACEHOLDER", "CLIENT_SECRET_PLACEHOLDER", "password", loginInfo.username, loginInfo.getEncryptPwd(), loginInfo.deviceId, loginInfo.deviceName, Platform.Android.name())
                .retryWhen(DefaultRetryPolicy.create())
                .doOnNext(TokenConsumer.create(this, loginInfo))
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(TokenEntityConsumer.create(reference), new ErrorConsumer("抱歉，登录失败请稍后再试！", (LoginExpiredCallback) reference.get()) {
                    @Override
                    public void onError(String errorMsg) {
                        if (reference.get() != null) {
                            ((LoginCallback) reference.get()).onLoginResult(false, errorMsg);
                        }
                    }
                });
    }


    @Override
    public void logout(@NonNull LogoutCallback callback) {
        final WeakReference reference = new WeakReference<>(callback);
        // The third subscribe argument, built with this model, is the onComplete action, so it
        // runs only when the stream completes without error.
        logoutApi.logout(getToken())
                .retryWhen(DefaultRetryPolicy.create())
                .map(StatusTransformers.extractStatus())
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(PairCallback.create(reference), new ErrorConsumer("抱歉，退出登录失败！", (LoginExpiredCallback) reference.get()) {
                    @Override
                    public void onError(String errorMsg) {
                        // A failed logout records no logout time, and the callback is told.
                        if (reference.get() != null) {
                            ((LogoutCallback) reference.get()).onLogoutResult(false, errorMsg);
                        }
                    }
                }, CompletionRunnable.create(this));
    }


}
