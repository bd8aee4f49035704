/*
 * Sends alert-list, per-alert status, bulk read and bulk delete requests through MessageApi and
 * reports each outcome to a view callback. Each public method builds an RxJava chain: the request
 * (with any JSON body built lazily inside Observable.create), extraction of data or a status pair,
 * retries via DefaultRetryPolicy, the ioToMain scheduler switch, and then a static notify helper.
 * Callbacks are held through WeakReference, and every delivery first checks that the referent
 * still exists. Each chain's Disposable is handed to its callback so the caller can cancel it,
 * except in deleteMessages, which reports nothing back.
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
import com.sybetor.electrombile.api.entity.ListDataEntity;
import com.sybetor.electrombile.api.service.MessageApi;
import com.sybetor.electrombile.h.retry.DefaultRetryPolicy;
import com.sybetor.electrombile.model.contract.MessageContract;
import com.sybetor.library.retrofit.RequestBodyFactory;
import com.sybetor.library.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import okhttp3.RequestBody;

@Singleton
public class AlertModel extends BaseRepository implements MessageContract {

    /**
     * Set by the constructor; every request in this class goes through it.
     */
    @Inject
    MessageApi alertApi;

    public AlertModel(MessageApi alertApi) {
        this.alertApi = alertApi;
    }

    /**
     * Page, size and isRead are sent as decimal strings. The token is read once here because
     * getAlertList is called eagerly, so retries resubscribe with that same token. On success
     * notifyAlertList receives isRead, not page, and forwards it as the second argument, the same
     * value the error path passes.
     */
    @Override
    public void loadMessages(@NonNull String nowDate, int page, int size, int isRead, @NonNull MessageListCallback callback) {
        // Held weakly so the in-flight chain does not keep the callback alive; both result paths
        // drop the result if get() returns null.
        final WeakReference<MessageListCallback> viewRef = new WeakReference<>(callback);
        // retryWhen sits after map, so a failure from either the request or extractData
        // resubscribes the whole upstream and re-issues the call; the error reaches
        // BodyErrorConsumer only once DefaultRetryPolicy gives up. The cast requires the callback
        // to also be a LoginExpiredCallback, or it throws before subscribing.
        callback.addDisposable(alertApi.getAlertList(getToken(), nowDate, String.valueOf(page), String.valueOf(size), String.valueOf(isRead))
                .map(DataTransformers.extractData())
                .retryWhen(DefaultRetryPolicy.create())
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(
                        // 数据解析
                        entity -> notifyAlertList(viewRef, isRead, entity),
                        new BodyErrorConsumer("\u62b1\u6b49\uff0c\u83b7\u53d6\u6d88\u606f\u5217\u8868\u5931\u8d25\uff01", (LoginExpiredCallback) viewRef.get()) {
                            @Override
                            public void onError(String detailMsg) {
                                if (viewRef.get() != null) {
                                    viewRef.get().onMessagesLoaded(false, isRead, null, 0, detailMsg);
                                }
                            }
                        }));
    }

    /**
     * Because the body is built inside Observable.create and the token is read inside
     * requestStatusChange, each retry rebuilds both. The status argument is passed back on success
     * and on failure so the caller can match the reply to its request.
     */
    @Override
    public void markMessageRead(@NonNull String alertId, int status, @NonNull MessageReadCallback callback) {
        final WeakReference<MessageReadCallback> viewRef = new WeakReference<>(callback);

        callback.addDisposable(Observable.<RequestBody>create(emitter -> emitStatusJson(alertId, status, emitter))
                .flatMap(this::requestStatusChange)
                .map(StatusTransformers.<Pair<Boolean, String>>extractStatus())
                .retryWhen(DefaultRetryPolicy.create())
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(
                        //数据解析
                        pairStatus -> notifyStatusResult(viewRef, status, pairStatus),
                        new BodyErrorConsumer("\u62b1\u6b49\uff0c\u6d88\u606f\u5904\u7406\u5931\u8d25\uff01", (LoginExpiredCallback) viewRef.get()) {
                            @Override
                            public void onError(String detailMsg) {
                                if (viewRef.get() != null) {
                                    viewRef.get().onMessageRead(status, false, detailMsg);
                                }
                            }
                        }));
    }

    /**
     * Puts the id and the int status under alertId and alertStatus, emits the body once and
     * completes, so flatMap issues exactly one upload per subscription.
     */
    private static void emitStatusJson(@NonNull String alertId, int status, ObservableEmitter<RequestBody> emitter) throws Exception {
        JSONObject deBookmarkJson = new JSONObject();
        deBookmarkJson.put("alertId", alertId);
        deBookmarkJson.put("alertStatus", status);

        emitter.onNext(RequestBodyFactory.createJsonRequestBody(deBookmarkJson));
        emitter.onComplete();
    }

    /**
     * getToken() runs here, once per subscription, so a retry uses whatever token is current at
     * that moment.
     */
    private ObservableSource<HttpResultModel<Object>> requestStatusChange(RequestBody bookmarkedJson) throws Exception {
        return alertApi.uploadAlert(getToken(), bookmarkedJson);
    }

    /**
     * The ternary unboxes isOk, so the pair's first element must not be null.
     */
    private static void notifyStatusResult(WeakReference<MessageReadCallback> viewRef, int status, Pair<Boolean, String> pairStatus) throws Exception {
        if (viewRef.get() != null) {
            Boolean isOk = pairStatus.first;
            String detailMsg = pairStatus.second;
            // Success uses its fixed literal and ignores the server detail. Failure keeps the
            // server detail unless it is null, in which case the same literal given to
            // BodyErrorConsumer above is used instead.
            detailMsg = isOk ?
                    "\u606d\u559c\u60a8\uff0c\u6d88\u606f\u5904\u7406\u6210\u529f\uff01" :
                    StringUtils.getNonNull(detailMsg, "\u62b1\u6b49\uff0c\u6d88\u606f\u5904\u7406\u5931\u8d25\uff01").toString();
            viewRef.get().onMessageRead(status, isOk, detailMsg);
        }
    }

    /**
     * The int parameter receives loadMessages' isRead value. The list and totalPages pass through
     * unchanged, and the raw List carries no element type here.
     */
    private static void notifyAlertList(WeakReference<MessageListCallback> viewRef, int page, ListDataEntity result) throws Exception {
        if (viewRef.get() != null) {
            List alertList = result.list;
            int totalPage = result.totalPages;
            viewRef.get().onMessagesLoaded(true, page, alertList, totalPage, "\u606d\u559c\uff0c\u83b7\u53d6\u6d88\u606f\u5217\u8868\u6210\u529f\uff01");
        }
    }

    /**
     * Posts the id set to markAlertRead through emitMarkReadIds and requestMarkAsRead.
     * ignoreElements drops the status, errorToResult turns any error left after retries into
     * completion, and no callback is told either way.
     */
    @Override
    public void deleteMessages(@NonNull Set<String> messageSet) {

        Observable.<RequestBody>create(emitter -> emitMarkReadIds(messageSet, emitter))
                .flatMap(this::requestMarkAsRead)
                .map(StatusTransformers.extractStatus())
                .retryWhen(DefaultRetryPolicy.create())
                .compose(SchedulerTransformers.ioToMain())
                .ignoreElements()
                .onErrorResumeNext(AlertModel::errorToResult)
                .subscribe();
    }

    /**
     * Reads the token once per subscription, like requestStatusChange.
     */
    final ObservableSource<HttpResultModel<Object>> requestMarkAsRead(RequestBody deleteJson) throws Exception {
        return alertApi.markAlertRead(getToken(), deleteJson);
    }

    /**
     * Posts the id set to markAlertDeleted and reports through onTagsLoaded. The same set is
     * passed back on both paths, so the caller knows which ids a result covers.
     */
    @Override
    public void queryMessageTags(@NonNull Set<String> messageSet, @NonNull MessageTagsCallback callback) {

        final WeakReference<MessageTagsCallback> viewRef = new WeakReference<>(callback);

        // As in markMessageRead, the body and the token are rebuilt for each retry.
        callback.addDisposable(Observable.<RequestBody>create(emitter -> emitDeleteIds(messageSet, emitter))
                .flatMap(this::requestDeleteAlerts)
                .map(StatusTransformers.<Pair<Boolean, String>>extractStatus())
                .retryWhen(DefaultRetryPolicy.create())
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(
                        // 数据解析
                        pairStatus -> notifyDeleteResult(viewRef, messageSet, pairStatus),
                        new BodyErrorConsumer("\u62b1\u6b49\uff0c\u6d88\u606f\u5220\u9664\u72b6\u6001\u53d8\u66f4\u5931\u8d25\uff01", (LoginExpiredCallback) viewRef.get()) {
                            @Override
                            public void onError(String detailMsg) {
                                if (viewRef.get() != null) {
                                    viewRef.get().onTagsLoaded(false, messageSet, detailMsg);
                                }
                            }
                        }));
    }

    /**
     * The Set goes under alertIds, which fastjson writes as a JSON array; an empty set still
     * produces a body and a request.
     */
    static void emitDeleteIds(@NonNull Set<String> messageSet, ObservableEmitter<RequestBody> emitter) throws Exception {
        JSONObject deleteJson = new JSONObject();
        deleteJson.put("alertIds", messageSet);
        emitter.onNext(RequestBodyFactory.createJsonRequestBody(deleteJson));
        emitter.onComplete();
    }

    /**
     * Builds the same body as emitDeleteIds; the two differ only in which endpoint their chain's
     * flatMap calls.
     */
    static void emitMarkReadIds(@NonNull Set<String> messageSet, ObservableEmitter<RequestBody> emitter) throws Exception {
        JSONObject deleteJson = new JSONObject();
        deleteJson.put("alertIds", messageSet);
        emitter.onNext(RequestBodyFactory.createJsonRequestBody(deleteJson));
        emitter.onComplete();
    }

    /**
     * Reads the token once per subscription.
     */
    private ObservableSource<HttpResultModel<Object>> requestDeleteAlerts(RequestBody bookmarkedJson) throws Exception {
        return alertApi.markAlertDeleted(getToken(), bookmarkedJson);
    }

    /**
     * Uses the same message choice as notifyStatusResult: a fixed literal on success, and on
     * failure the server detail or, when that is null, the BodyErrorConsumer literal.
     */
    private static void notifyDeleteResult(WeakReference<MessageTagsCallback> viewRef, @NonNull Set<String> messageSet, Pair<Boolean, String> pairStatus) throws Exception {
        if (viewRef.get() != null) {
            Boolean isOk = pairStatus.first;
            String detailMsg = pairStatus.second;
            detailMsg = isOk ?
                    "\u606d\u559c\u60a8\uff0c\u6d88\u606f\u5220\u9664\u72b6\u6001\u53d8\u66f4\u6210\u529f\uff01" :
                    StringUtils.getNonNull(detailMsg, "\u62b1\u6b49\uff0c\u6d88\u606f\u5220\u9664\u72b6\u6001\u53d8\u66f4\u5931\u8d25\uff01").toString();
            viewRef.get().onTagsLoaded(isOk, messageSet, detailMsg);
        }
    }

    // <editor-fold desc="内部操作">
    private static io.reactivex.CompletableSource errorToResult(Throwable throwable) throws Exception {
        // Turns every error into completion, so the bare subscribe() in deleteMessages never
        // receives an error it has no handler for. Without this, RxJava would pass such an error
        // to its global error handler.
        return io.reactivex.Completable.complete();
    }
    // </editor-fold desc="内部操作">

}
