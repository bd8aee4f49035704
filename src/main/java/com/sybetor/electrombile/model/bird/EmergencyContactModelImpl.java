/*
 * Changes the account's emergency contact number. updateEmergencyContact emits a JSON body through
 * OtherPhoneSource and emitOtherPhoneBody, and RequestBodyMapper sends it via requestEmergency.
 * The response is reduced to a (success, message) pair and delivered through
 * EmergencyContactConsumer and notifyEmergencyResult. The callback is held only weakly, so a view
 * that is gone receives nothing.
 */
package com.sybetor.electrombile.model.bird;

import android.support.annotation.NonNull;
import android.util.Pair;

import com.alibaba.fastjson.JSONObject;
import com.sybetor.electrombile.api.LoginExpiredCallback;
import com.sybetor.electrombile.api.rx.ErrorConsumer;
import com.sybetor.electrombile.api.rx.SchedulerTransformers;
import com.sybetor.electrombile.api.rx.StatusTransformers;
import com.sybetor.electrombile.api.service.OtherPhoneApi;
import com.sybetor.electrombile.h.retry.DefaultRetryPolicy;
import com.sybetor.electrombile.model.contract.EmergencyContactContract;
import com.sybetor.electrombile.model.contract.EmergencyContactContract.EmergencyContactCallback;
import com.sybetor.library.retrofit.RequestBodyFactory;
import com.sybetor.library.utils.StringUtils;

import java.lang.ref.WeakReference;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import okhttp3.RequestBody;

/**
 * 紧急联系人Model
 */
@Singleton
public class EmergencyContactModelImpl extends BaseRepository implements EmergencyContactContract {

    @Inject
    OtherPhoneApi contactApi;

    public EmergencyContactModelImpl(OtherPhoneApi contactApi) {
        this.contactApi = contactApi;
    }

    /**
     * Called from RequestBodyMapper inside flatMap, so the token is read right before each request
     * is sent.
     */
    final ObservableSource requestEmergency(RequestBody body) throws Exception {
        return contactApi.updateOtherPhone(getToken(), body);
    }

    /**
     * Emits exactly one body, a JSON object with the single key otherPhone, and then completes, so
     * each subscription leads to one request.
     */
    static void emitOtherPhoneBody(@NonNull String phone, ObservableEmitter<RequestBody> emitter) throws Exception {
        final JSONObject requestJson = new JSONObject();
        requestJson.put("otherPhone", phone);
        emitter.onNext(RequestBodyFactory.createJsonRequestBody(requestJson));
        emitter.onComplete();
    }

    @Override
    public void updateEmergencyContact(@NonNull String phone, @NonNull EmergencyContactCallback callback) {
        final WeakReference<EmergencyContactCallback> reference = new WeakReference<>(callback);
        // retryWhen sits after the status mapping, so a retry resubscribes the whole chain, and
        // OtherPhoneSource builds the body again before the request is resent. The callback must
        // also implement LoginExpiredCallback, or the cast throws ClassCastException.
        Disposable disposable = Observable.create(OtherPhoneSource.create(phone))
                .flatMap(RequestBodyMapper.create(this))
                .map(StatusTransformers.extractStatus())
                .retryWhen(DefaultRetryPolicy.create())
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(EmergencyContactConsumer.create(reference), new ErrorConsumer("抱歉，紧急联系人变更失败！", (LoginExpiredCallback) reference.get()) {
                    @Override
                    public void onError(String errorMsg) {
                        // errorMsg comes from ErrorConsumer, which was given the fixed failure
                        // text.
                        if (reference.get() != null) {
                            reference.get().onEmergencyContactUpdated(false, errorMsg);
                        }
                    }
                });
        // Hands the subscription to the callback so that its owner can dispose of it.
        callback.addDisposable(disposable);
    }


    /**
     * pair.first is unboxed, so it must not be null. When a failure carries no usable message, the
     * fixed failure text is used instead.
     */
    static void notifyEmergencyResult(WeakReference<EmergencyContactCallback> reference, Pair<Boolean, String> pair) throws Exception {
        if (reference.get() != null) {
            Boolean isSuccess = pair.first;
            String errorMsg = pair.second;

            String message;
            if (isSuccess) {
                message = "恭喜您，紧急联系人变更成功！";
            } else {
                message = StringUtils.getNonNull(errorMsg, "抱歉，紧急联系人变更失败！").toString();
            }
            reference.get().onEmergencyContactUpdated(isSuccess, message);
        }
    }


}
