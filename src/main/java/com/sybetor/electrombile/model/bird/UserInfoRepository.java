/*
 * Fetches the user's profile for a client and stores it in the session. registerClient builds a
 * one-shot stream: UserInfoSource emits a JSON body built by buildUserInfoRequest,
 * UserInfoFunction sends it through requestUserInfo, and extractData unwraps the UserEntity. The
 * result then passes through retry and ioToMain before UserEntityConsumer calls saveUserInfo.
 * Because retryWhen sits after the source and the flatMap, each retry rebuilds the body and
 * rereads the token. Errors go to a BodyErrorConsumer that reports false to the
 * ClientInfoCallback.
 */
package com.sybetor.electrombile.model.bird;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.sybetor.electrombile.api.HttpResultModel;
import com.sybetor.electrombile.api.rx.BodyErrorConsumer;
import com.sybetor.electrombile.api.rx.DataTransformers;
import com.sybetor.electrombile.api.rx.SchedulerTransformers;
import com.sybetor.electrombile.api.entity.UserEntity;
import com.sybetor.electrombile.api.service.OrderApi;
import com.sybetor.electrombile.bean.ClientInfoVO;
import com.sybetor.electrombile.h.retry.DefaultRetryPolicy;
import com.sybetor.electrombile.model.contract.ClientInfoContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.location.CacheManager;
import com.sybetor.library.retrofit.RequestBodyFactory;

import java.lang.ref.WeakReference;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.RequestBody;

@Singleton
public class UserInfoRepository extends BaseRepository implements ClientInfoContract {

    @Inject
    OrderApi userApi;
    @Inject
    UserVehicleContract session;

    public UserInfoRepository(OrderApi userApi, UserVehicleContract session) {
        this.userApi = userApi;
        this.session = session;
    }

    /**
     * 获取用户信息
     */
    @Override
    public void registerClient(@NonNull ClientInfoVO clientInfo, @NonNull ClientInfoCallback callback) {
        final WeakReference<ClientInfoCallback> reference = new WeakReference<>(callback);
        callback.addDisposable(
                io.reactivex.Observable.create(UserInfoSource.create(clientInfo))
                        .flatMap(UserInfoFunction.create(this))
                        .map(DataTransformers.<UserEntity>extractData())
                        .retryWhen(DefaultRetryPolicy.create())
                        .compose(SchedulerTransformers.<UserEntity>ioToMain())
                        .subscribe(UserEntityConsumer.create(this, reference),
                                new BodyErrorConsumer("抱歉，获取用户信息失败！", reference.get()) {
                                    @Override
                                    public void onError(String msg) {
                                        if (reference.get() != null) {
                                            reference.get().onRegistered(false, msg);
                                        }
                                    }
                                })
        );
    }

    final io.reactivex.ObservableSource<HttpResultModel<UserEntity>> requestUserInfo(RequestBody requestBody) throws Exception {
        // Called inside flatMap, so getToken() runs on each attempt, and any exception it throws
        // becomes a stream error handled by the error consumer.
        return userApi.getUserInfo(getToken(), requestBody);
    }

    /**
     * Runs only while the callback is still reachable; otherwise nothing is saved, not even the
     * login status. Order: take userName from the session and loginTime from the clock, mark the
     * user logged in, persist the user, then report success, so the callback is told only after
     * the user is stored.
     */
    void saveUserInfo(WeakReference<ClientInfoCallback> reference, UserEntity userEntity) throws Exception {
        if (reference.get() != null) {
            userEntity.userName = session.getLoginName();
            CacheManager.saveLoginStatus(true);
            userEntity.loginTime = System.currentTimeMillis();
            session.saveUser(userEntity);
            reference.get().onRegistered(true, "恭喜，获取用户信息成功！");
        }
    }

    /**
     * Puts serialNumber, systemType and token from the client info into a JSON object, emits it as
     * one request body and completes, so each subscription yields exactly one request. This token
     * comes from clientInfoVO, separate from the session token that requestUserInfo passes.
     */
    static void buildUserInfoRequest(@NonNull ClientInfoVO clientInfoVO, io.reactivex.ObservableEmitter<RequestBody> emitter) throws Exception {
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("serialNumber", clientInfoVO.serialNumber);
        jsonObject.put("systemType", clientInfoVO.systemType);
        jsonObject.put("token", clientInfoVO.token);
        emitter.onNext(RequestBodyFactory.createJsonRequestBody(jsonObject));
        emitter.onComplete();
    }
}
