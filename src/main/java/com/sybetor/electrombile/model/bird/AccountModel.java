/*
 * Runs the account operations as RxJava chains against AccountApi and reports each outcome to a
 * caller-supplied callback held through a WeakReference. The operations are auth code request,
 * registration, password change, password reset and phone change. The change, modify and reset
 * operations first build a JSON RequestBody: an ObservableOnSubscribe helper calls a static emit
 * method here, then a Function helper maps the body to the API call through a package-private
 * request method. Auth code and registration call AccountApi directly. Each chain applies
 * DefaultRetryPolicy, extractStatus and ioToMain, then subscribes a Consumer that forwards the
 * Pair to a static notify method, plus a BodyErrorConsumer subclass for failures.
 */
package com.sybetor.electrombile.model.bird;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.alibaba.fastjson.JSONObject;
import com.sybetor.electrombile.api.rx.BodyErrorConsumer;
import com.sybetor.electrombile.api.rx.SchedulerTransformers;
import com.sybetor.electrombile.api.rx.StatusTransformers;
import com.sybetor.electrombile.api.LoginExpiredCallback;
import com.sybetor.electrombile.api.service.AccountApi;
import com.sybetor.electrombile.h.retry.DefaultRetryPolicy;
import com.sybetor.electrombile.model.contract.AccountContract;
import com.sybetor.electrombile.model.contract.AccountContract.MobilePhoneCallback;
import com.sybetor.electrombile.model.contract.AccountContract.RegisterCallback;
import com.sybetor.electrombile.model.contract.AccountContract.ModifyPasswordCallback;
import com.sybetor.electrombile.model.contract.AccountContract.AuthCodeCallback;
import com.sybetor.electrombile.model.contract.AccountContract.ResetPasswordCallback;
import com.sybetor.electrombile.model.location.AuthCodeLimiter;
import com.sybetor.library.retrofit.RequestBodyFactory;
import com.sybetor.library.utils.StringUtils;

import java.lang.ref.WeakReference;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.RequestBody;

@Singleton
public class AccountModel extends BaseRepository implements AccountContract {
    @Inject
    AccountApi apiService;

    public AccountModel(AccountApi serviceApi) {
        this.apiService = serviceApi;
    }

    /**
     * Emits exactly one RequestBody and then completes, so the flatMap that follows issues a
     * single request per subscription. With oldPwd "a1" and password "b2", the body carries
     * oldPwd=a1 and password=b2. Exceptions from building the body propagate to
     * ModifyPasswordSubscriber.
     */
    static void emitModifyPasswordBody(@NonNull String oldPwd, @NonNull String password, io.reactivex.ObservableEmitter emitter) throws Exception {
        JSONObject json = new JSONObject();
        json.put("oldPwd", oldPwd);
        json.put("password", password);
        emitter.onNext(RequestBodyFactory.createJsonRequestBody(json));
        emitter.onComplete();
    }

    /**
     * Called from AccountModelRequestMapper inside modifyPassword's flatMap. getToken() is
     * therefore read at subscription time and again on each retry, not when modifyPassword is
     * called. The token and the body go to AccountApi.resetPassword.
     */
    final io.reactivex.ObservableSource modifyPasswordRequest(RequestBody input) throws Exception {
        return this.apiService.resetPassword(getToken(), input);
    }

    /**
     * Uses the same single-emission pattern as emitModifyPasswordBody, with three keys.
     * ChangeMobilePhoneSubscriber calls it on every subscription, so a retry rebuilds the body
     * from the same captured strings.
     */
    static void emitChangeMobilePhoneBody(@NonNull String newMobilePhone, @NonNull String oldPassword, @NonNull String authCode, io.reactivex.ObservableEmitter emitter) throws Exception {
        JSONObject json = new JSONObject();
        json.put("newMobilePhone", newMobilePhone);
        json.put("oldPassword", oldPassword);
        json.put("authCode", authCode);
        emitter.onNext(RequestBodyFactory.createJsonRequestBody(json));
        emitter.onComplete();
    }

    /**
     * Does nothing once the callback is gone. pair.first must be a non-null Boolean, or unboxing
     * throws. pair.second may be null. The referent must be an AuthCodeCallback.
     */
    static void notifyAuthCodeResult(WeakReference reference, @NonNull String mobilePhone, Pair pair) throws Exception {
        String str;
        if (reference.get() != null) {
            boolean bIsSuccess = ((Boolean) pair.first).booleanValue();
            String strErrMsg = (String) pair.second;
            if (bIsSuccess) {
                // Only a successful result records the number with AuthCodeLimiter; a failure
                // leaves AuthCodeLimiter untouched.
                AuthCodeLimiter.addLimit(mobilePhone);
                str = "恭喜您，获取验证码成功！";
            } else {
                // pair.second is handed to StringUtils.getNonNull together with the fixed failure
                // text as the alternative, so a Pair of (false, null) still produces a message for
                // the callback.
                str = StringUtils.getNonNull(strErrMsg, "抱歉，获取验证码失败！").toString();
            }
            ((AuthCodeCallback) reference.get()).onAuthCodeResult(bIsSuccess, str);
        }
    }

    /**
     * Counterpart of modifyPasswordRequest for the phone change. AccountChangeRequestMapper calls
     * it for each emitted body, reading getToken() at that moment, and it sends the token and the
     * body to AccountApi.replaceAccount.
     */
    final io.reactivex.ObservableSource changeAccountRequest(RequestBody input) throws Exception {
        return this.apiService.replaceAccount(getToken(), input);
    }

    /**
     * Same contract as notifyAuthCodeResult, except that the referent must be a ModifyPasswordCallback and
     * nothing is recorded on success.
     */
    static void notifyPasswordModified(WeakReference reference, Pair pair) throws Exception {
        String str;
        if (reference.get() != null) {
            boolean bIsSuccess = ((Boolean) pair.first).booleanValue();
            String strErrMsg = (String) pair.second;
            if (bIsSuccess) {
                str = "恭喜您，密码修改成功！";
            } else {
                str = StringUtils.getNonNull(strErrMsg, "抱歉，密码修改失败！").toString();
            }

            ((ModifyPasswordCallback) reference.get()).onPasswordModified(bIsSuccess, str);
        }
    }

    /**
     * Emits one reset body and then completes. ResetPasswordSubscriber calls it per subscription,
     * so each retry sends a rebuilt body with the same three values.
     */
    static void emitResetPasswordBody(@NonNull String mobilePhone, @NonNull String newPassword, @NonNull String authCode, io.reactivex.ObservableEmitter emitter) throws Exception {
        JSONObject json = new JSONObject();
        json.put("mobilePhone", mobilePhone);
        json.put("newPassword", newPassword);
        json.put("authCode", authCode);
        emitter.onNext(RequestBodyFactory.createJsonRequestBody(json));
        emitter.onComplete();
    }

    /**
     * Same contract as the other notify methods. The referent must be a ResetPasswordCallback.
     */
    static void notifyPasswordReset(WeakReference reference, Pair pair) throws Exception {
        String str;
        if (reference.get() != null) {
            boolean bIsSuccess = ((Boolean) pair.first).booleanValue();
            String strErrMsg = (String) pair.second;

            if (bIsSuccess) {
                str = "恭喜您，密码重置成功！";
            } else {
                str = StringUtils.getNonNull(strErrMsg, "抱歉，密码重置失败！").toString();
            }

            ((ResetPasswordCallback) reference.get()).onPasswordReset(bIsSuccess, str);
        }
    }

    /**
     * No token is passed here, unlike the modify and change requests. Only the body goes to
     * resetPasswordByAuthCode, so this request does not read getToken().
     */
    final io.reactivex.ObservableSource resetPasswordRequest(RequestBody input) throws Exception {
        return this.apiService.resetPasswordByAuthCode(input);
    }

    /**
     * Same contract as the other notify methods. The referent must be a MobilePhoneCallback.
     */
    static void notifyAccountChanged(WeakReference reference, Pair pair) throws Exception {
        String str;
        if (reference.get() != null) {
            boolean bIsSuccess = ((Boolean) pair.first).booleanValue();
            String strErrMsg = (String) pair.second;

            if (bIsSuccess) {
                str = "恭喜您，账户变更成功！";
            } else {
                str = StringUtils.getNonNull(strErrMsg, "抱歉，账户变更失败！").toString();
            }

            ((MobilePhoneCallback) reference.get()).onMobilePhoneChanged(bIsSuccess, str);
        }
    }

    /**
     * Same contract as the other notify methods. The referent must be a RegisterCallback.
     */
    static void notifyRegistered(WeakReference reference, Pair pair) throws Exception {
        String str;
        if (reference.get() != null) {
            boolean bIsSuccess = ((Boolean) pair.first).booleanValue();
            String strErrMsg = (String) pair.second;

            if (bIsSuccess) {
                str = "恭喜您，注册成功！";
            } else {
                str = StringUtils.getNonNull(strErrMsg, "抱歉，注册失败！").toString();
            }

            ((RegisterCallback) reference.get()).onRegistered(bIsSuccess, str);
        }
    }

    @Override
    public void requestAuthCode(@NonNull String mobilePhone, @NonNull String codeType, @NonNull AuthCodeCallback callBack) {
        // Reuses the four-argument auth code request with a null userMobilePhone.
        requestAuthCode(mobilePhone, codeType, null, callBack);
    }

    /**
     * The steps run as create, flatMap, retryWhen, map, compose. Because retryWhen sits after
     * flatMap, a retry resubscribes to everything above it, so the body is rebuilt and the API
     * call is made again. The value reaching subscribe must be the Pair that
     * AccountChangedConsumer casts.
     */
    @Override
    public void changeMobilePhone(@NonNull String newMobilePhone, @NonNull String oldPassword, @NonNull String authCode, @NonNull MobilePhoneCallback callBack) {
        // Held weakly so the running chain does not keep the callback reachable. Once the callback
        // is collected, both the success path and the error path drop the result.
        WeakReference<MobilePhoneCallback> reference = new WeakReference<>(callBack);

        // BodyErrorConsumer casts the callback to LoginExpiredCallback at subscribe time, so every
        // callback passed here must implement it. newMobilePhone, oldPassword and authCode go into
        // the body under the same names.
        callBack.addDisposable(io.reactivex.Observable.create(ChangeMobilePhoneSubscriber.create(newMobilePhone, oldPassword, authCode))
                .flatMap(AccountChangeRequestMapper.create(this))
                .retryWhen(DefaultRetryPolicy.create())
                .map(StatusTransformers.extractStatus())
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(AccountChangedConsumer.create(reference), new BodyErrorConsumer("抱歉，账户变更失败！", (LoginExpiredCallback) reference.get()) {
                    // Receives the failure text from BodyErrorConsumer and reports it through the
                    // same onMobilePhoneChanged used on success, with false.
                    @Override
                    public void onError(String errMessage) {
                        if (reference.get() != null) {
                            reference.get().onMobilePhoneChanged(false, errMessage);
                        }
                    }
                }));
    }

    /**
     * Same chain shape as changeMobilePhone. Here the body goes through AccountModelRequestMapper
     * to modifyPasswordRequest, and results reach notifyPasswordModified through
     * PasswordModifiedConsumer.
     */
    @Override
    public void modifyPassword(@NonNull String oldPassword, @NonNull String newPassword, @NonNull ModifyPasswordCallback callBack) {
        WeakReference<ModifyPasswordCallback> reference = new WeakReference<>(callBack);

        // Only two strings are used. oldPassword and newPassword become oldPwd and password in the
        // modify body.
        callBack.addDisposable(io.reactivex.Observable.create(ModifyPasswordSubscriber.create(oldPassword, newPassword))
                .flatMap(AccountModelRequestMapper.create(this))
                .retryWhen(DefaultRetryPolicy.create())
                .map(StatusTransformers.extractStatus())
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(PasswordModifiedConsumer.create(reference), new BodyErrorConsumer("抱歉，密码修改失败！", (LoginExpiredCallback) reference.get()) {
                    @Override
                    public void onError(String errMessage) {
                        if (reference.get() != null) {
                            reference.get().onPasswordModified(false, errMessage);
                        }
                    }
                }));
    }

    /**
     * AuthCodeConsumer receives mobilePhone, not userMobilePhone, so a success records mobilePhone
     * with AuthCodeLimiter.
     */
    @Override
    public void requestAuthCode(@NonNull String mobilePhone, @NonNull String codeType, @Nullable String userMobilePhone, @NonNull AuthCodeCallback callBack) {
        WeakReference<AuthCodeCallback> reference = new WeakReference<>(callBack);

        // There is no body-building step here. The arguments go straight to getAuthCode, and
        // userMobilePhone may be null.
        callBack.addDisposable(apiService.getAuthCode(mobilePhone, codeType, userMobilePhone)
                .retryWhen(DefaultRetryPolicy.create())
                .map(StatusTransformers.extractStatus())
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(AuthCodeConsumer.create(reference, mobilePhone), new BodyErrorConsumer("抱歉，获取验证码失败！", (LoginExpiredCallback) reference.get()) {
                    // Failures reach onAuthCodeResult with false but never touch AuthCodeLimiter,
                    // which notifyAuthCodeResult calls only on success.
                    @Override
                    public void onError(String errMessage) {
                        if (reference.get() != null) {
                            reference.get().onAuthCodeResult(false, errMessage);
                        }
                    }
                }));
    }

    /**
     * The three strings go as separate arguments to AccountApi.register, with no JSON body and no
     * token. RegisterConsumer forwards each result to notifyRegistered.
     */
    @Override
    public void register(@NonNull String mobilePhone, @NonNull String password, @NonNull String authCode, @NonNull RegisterCallback callBack) {
        WeakReference<RegisterCallback> reference = new WeakReference<>(callBack);

        // The Disposable returned by subscribe goes to the callback; AccountModel keeps no handle
        // of its own.
        callBack.addDisposable(apiService.register(mobilePhone, password, authCode)
                .retryWhen(DefaultRetryPolicy.create())
                .map(StatusTransformers.extractStatus())
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(RegisterConsumer.create(reference), new BodyErrorConsumer("抱歉，注册失败！", (LoginExpiredCallback) reference.get()) {
                    @Override
                    public void onError(String errMessage) {
                        if (reference.get() != null) {
                            reference.get().onRegistered(false, errMessage);
                        }
                    }
                }));
    }

    /**
     * Mirrors changeMobilePhone's body-then-flatMap chain, but ResetPasswordRequestMapper sends no
     * token with the request.
     */
    @Override
    public void resetPassword(@NonNull String mobilePhone, @NonNull String newPassword, @NonNull String authCode, @NonNull ResetPasswordCallback callBack) {
        WeakReference<ResetPasswordCallback> reference = new WeakReference<>(callBack);

        // mobilePhone, newPassword and authCode go into the reset body under the same names.
        callBack.addDisposable(io.reactivex.Observable.create(ResetPasswordSubscriber.create(mobilePhone, newPassword, authCode))
                .flatMap(ResetPasswordRequestMapper.create(this))
                .retryWhen(DefaultRetryPolicy.create())
                .map(StatusTransformers.extractStatus())
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(ResetPasswordConsumer.create(reference), new BodyErrorConsumer("抱歉，密码重置失败！", (LoginExpiredCallback) reference.get()) {
                    // Failure text from BodyErrorConsumer reaches onPasswordReset with false, and
                    // is dropped if the callback has been collected.
                    @Override
                    public void onError(String errMessage) {
                        if (reference.get() != null) {
                            reference.get().onPasswordReset(false, errMessage);
                        }
                    }
                }));
    }
}
