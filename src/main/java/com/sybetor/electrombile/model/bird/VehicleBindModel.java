/*
 * Binds, unbinds, transfers and queries the binding of a vehicle's device through VehicleBindApi,
 * passing BaseRepository's getToken() with each request. Each public method builds a request,
 * retries it under DefaultRetryPolicy, reduces the reply with StatusTransformers or
 * DataTransformers and moves delivery to the main thread. It hands the Disposable to the
 * callback's addDisposable. Results reach the callback through a weak reference and are dropped
 * once it has been collected. bindVehicle and transferVehicle build their JSON bodies at
 * subscription time and share subscribeBindResult; errors go through BodyErrorConsumer with a
 * fixed fallback text.
 */
package com.sybetor.electrombile.model.bird;

import android.support.annotation.NonNull;
import android.util.Pair;

import com.alibaba.fastjson.JSONObject;
import com.sybetor.electrombile.api.HttpResultModel;
import com.sybetor.electrombile.api.LoginExpiredCallback;
import com.sybetor.electrombile.api.rx.BodyErrorConsumer;
import com.sybetor.electrombile.api.rx.DataTransformers;
import com.sybetor.electrombile.api.rx.SchedulerTransformers;
import com.sybetor.electrombile.api.rx.StatusTransformers;
import com.sybetor.electrombile.api.entity.BindStatusEntity;
import com.sybetor.electrombile.api.entity.VehicleEntity;
import com.sybetor.electrombile.api.service.VehicleBindApi;
import com.sybetor.electrombile.h.retry.DefaultRetryPolicy;
import com.sybetor.electrombile.model.contract.VehicleBindContract;
import com.sybetor.library.retrofit.RequestBodyFactory;
import com.sybetor.library.utils.StringUtils;

import java.lang.ref.WeakReference;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import okhttp3.RequestBody;

@Singleton
public class VehicleBindModel extends BaseRepository implements VehicleBindContract {
    @Inject
    VehicleBindApi apiService;

    public VehicleBindModel(VehicleBindApi apiService) {
        this.apiService = apiService;
    }


    @Override
    public void unbindVehicle(@NonNull VehicleEntity vehicleEntity, @NonNull UnbindVehicleCallback callback) {
        final WeakReference<UnbindVehicleCallback> reference = new WeakReference<>(callback);
        // Starting from just and flatMap makes a retry run buildUnbindRequest again, reading
        // getToken() anew; extractStatus comes after retryWhen, so only request failures are
        // retried, and it yields a pair of success flag and server message.
        callback.addDisposable(Observable.
                just(vehicleEntity)
                .flatMap(new Function<VehicleEntity, ObservableSource<HttpResultModel<Object>>>() {
                    @Override
                    public ObservableSource<HttpResultModel<Object>> apply(VehicleEntity entity) throws Exception {
                        return buildUnbindRequest(entity);
                    }
                })
                .retryWhen(DefaultRetryPolicy.<HttpResultModel<Object>>create())
                .map(StatusTransformers.<Object>extractStatus())
                .compose(SchedulerTransformers.<Pair<Boolean, String>>ioToMain())
                .subscribe(new Consumer<Pair<Boolean, String>>() {
                    @Override
                    public void accept(Pair<Boolean, String> result) throws Exception {
                        if (reference.get() != null) {
                            final Boolean bindStatus = result.first;
                            final String responseMsg = result.second;
                            final String retMsg;
                            if (bindStatus) {
                                retMsg = "恭喜您，设备解绑成功！";
                            } else {
                                // The server message is shown when StringUtils.getNonNull accepts
                                // it, otherwise the fixed text saying the unbind failed.
                                retMsg = StringUtils.getNonNull(responseMsg, "抱歉，设备解绑失败！").toString();
                            }
                            reference.get().onUnbindResult(bindStatus, retMsg);
                        }
                    }
                }, new BodyErrorConsumer("抱歉，设备解绑失败！", (LoginExpiredCallback) reference.get()) {
                    // The callback was read and cast to LoginExpiredCallback once, when this
                    // consumer was built; here the weak reference is checked again before
                    // reporting.
                    @Override
                    public void onError(String errorMessage) {
                        if (reference.get() != null) {
                            reference.get().onUnbindResult(false, errorMessage);
                        }
                    }
                }));

    }


    /**
     * Sends the vehicle's serial number, record id, user id and equipment id together with the
     * current token.
     */
    private ObservableSource<HttpResultModel<Object>> buildUnbindRequest(@NonNull VehicleEntity entity) throws Exception {
        return apiService.unbindEquipment(getToken(), entity.serialNumber, entity.id, entity.userId, entity.equipmentId);
    }


    @Override
    public void bindVehicle(@NonNull final String serialNumber, @NonNull BindVehicleCallback callback) {
        // The body holds only encryptSerialNumber; both it and the token read in
        // sendAuthorizedRequest are produced per subscription.
        final Observable<HttpResultModel<Object>> observable = Observable
                .create(new ObservableOnSubscribe<RequestBody>() {
                    @Override
                    public void subscribe(ObservableEmitter<RequestBody> emitter) throws Exception {
                        final JSONObject postBody = new JSONObject();
                        postBody.put("encryptSerialNumber", serialNumber);
                        emitter.onNext(RequestBodyFactory.createJsonRequestBody(postBody));
                        emitter.onComplete();
                    }
                })
                .flatMap(new Function<RequestBody, ObservableSource<HttpResultModel<Object>>>() {
                    @Override
                    public ObservableSource<HttpResultModel<Object>> apply(RequestBody requestBody) throws Exception {
                        return sendAuthorizedRequest(requestBody);
                    }
                });
        // The result is reported through the shared pipeline as onBindResult.
        subscribeBindResult(observable, callback);
    }


    /**
     * Used by transferVehicle; it makes the same bindEquipment call as sendAuthorizedRequest, so a
     * transfer differs from a bind only by the mobilePhone and authCode fields in the body.
     */
    private ObservableSource<HttpResultModel<Object>> buildAuthorizedRequest(RequestBody requestBody) throws Exception {
        return apiService.bindEquipment(getToken(), requestBody);
    }

    final ObservableSource<HttpResultModel<Object>> sendAuthorizedRequest(RequestBody requestBody) throws Exception {
        return apiService.bindEquipment(getToken(), requestBody);
    }

    @Override
    public void queryBindStatus(@NonNull final String serialNumber, @NonNull BindStatusCallback callback) {
        final WeakReference<BindStatusCallback> reference = new WeakReference<>(callback);
        // getBindStatus is called once here with the token read now, so a retry resubscribes that
        // same request with the same token; extractData sits before retryWhen, so an error it
        // raises is retried like a request failure.
        callback.addDisposable(apiService.getBindStatus(getToken(), serialNumber)
                .map(DataTransformers.<BindStatusEntity>extractData())
                .retryWhen(DefaultRetryPolicy.<HttpResultModel<BindStatusEntity>>create())
                .compose(SchedulerTransformers.<BindStatusEntity>ioToMain())
                .subscribe(new Consumer<BindStatusEntity>() {
                    @Override
                    public void accept(BindStatusEntity statusEntity) throws Exception {
                        if (reference.get() != null) {
                            // The reply entity is stamped with the queried serial number before it
                            // is handed to the callback.
                            statusEntity.encryptSerialNumber = serialNumber;
                            reference.get().onBindStatusResult(true, statusEntity, "获取设备绑定状态成功");
                        }
                    }
                }, new BodyErrorConsumer("抱歉，获取设备绑定状态失败！", (LoginExpiredCallback) reference.get()) {
                    @Override
                    public void onError(String errorMessage) {
                        if (reference.get() != null) {
                            // Failure reports a null entity together with the error message.
                            reference.get().onBindStatusResult(false, null, errorMessage);
                        }
                    }
                }));
    }


    @Override
    public void transferVehicle(@NonNull final String serialNumber, @NonNull final String mobilePhone, @NonNull final String authCode, @NonNull BindVehicleCallback callback) {
        // Built lazily, the same way as in bindVehicle, so the serial, phone and code body is
        // rebuilt on each retry.
        final Observable<HttpResultModel<Object>> observable = Observable
                .create(new ObservableOnSubscribe<RequestBody>() {
                    @Override
                    public void subscribe(ObservableEmitter<RequestBody> emitter) throws Exception {
                        final JSONObject postBody = new JSONObject();
                        postBody.put("encryptSerialNumber", serialNumber);
                        postBody.put("mobilePhone", mobilePhone);
                        postBody.put("authCode", authCode);
                        emitter.onNext(RequestBodyFactory.createJsonRequestBody(postBody));
                        emitter.onComplete();
                    }
                })
                .flatMap(new Function<RequestBody, ObservableSource<HttpResultModel<Object>>>() {
                    @Override
                    public ObservableSource<HttpResultModel<Object>> apply(RequestBody requestBody) throws Exception {
                        return buildAuthorizedRequest(requestBody);
                    }
                });
        subscribeBindResult(observable, callback);
    }


    /**
     * Pipeline shared by bindVehicle and transferVehicle. Both report through onBindResult
     * with the same success and fallback texts.
     */
    private void subscribeBindResult(@NonNull Observable<HttpResultModel<Object>> observable, @NonNull BindVehicleCallback callback) {
        final WeakReference<BindVehicleCallback> reference = new WeakReference<>(callback);
        // retryWhen wraps the whole observable handed in, so each retry re-runs its
        // Observable.create; extractStatus comes after it and its errors are not retried.
        callback.addDisposable(observable
                .retryWhen(DefaultRetryPolicy.<HttpResultModel<Object>>create())
                .map(StatusTransformers.<Object>extractStatus())
                .compose(SchedulerTransformers.<Pair<Boolean, String>>ioToMain())
                .subscribe(new Consumer<Pair<Boolean, String>>() {
                    @Override
                    public void accept(Pair<Boolean, String> result) throws Exception {
                        if (reference.get() != null) {
                            final Boolean bindStatus = result.first;
                            final String responseMsg = result.second;
                            final String retMsg;
                            // Example: a pair (true, any message) gives the fixed success text;
                            // (false, server message) shows that message when
                            // StringUtils.getNonNull accepts it, otherwise the fixed bind-failure
                            // text.
                            if (bindStatus) {
                                retMsg = "恭喜您，设备绑定成功！";
                            } else {
                                retMsg = StringUtils.getNonNull(responseMsg, "抱歉，设备绑定失败！").toString();
                            }
                            reference.get().onBindResult(bindStatus, retMsg);
                        }
                    }
                }, new BodyErrorConsumer("抱歉，设备绑定失败！", (LoginExpiredCallback) reference.get()) {
                    @Override
                    public void onError(String errorMessage) {
                        if (reference.get() != null) {
                            reference.get().onBindResult(false, errorMessage);
                        }
                    }
                }));
    }


}
