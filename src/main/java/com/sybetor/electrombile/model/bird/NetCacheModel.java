/*
 * Stores and fetches cache entries on the server through CacheApi, reporting each outcome to a
 * view callback. Saving serializes the whole NetCacheEntity as JSON inside Observable.create and
 * maps the reply to a status pair. Loading extracts the entity and stamps it with the requested
 * key. Both chains retry with DefaultRetryPolicy, switch schedulers with ioToMain, hold the
 * callback through WeakReference and hand it the Disposable; neither sends a token.
 */
package com.sybetor.electrombile.model.bird;

import android.support.annotation.NonNull;
import android.util.Pair;

import com.sybetor.electrombile.api.HttpResultModel;
import com.sybetor.electrombile.api.LoginExpiredCallback;
import com.sybetor.electrombile.api.rx.BodyErrorConsumer;
import com.sybetor.electrombile.api.rx.DataTransformers;
import com.sybetor.electrombile.api.rx.SchedulerTransformers;
import com.sybetor.electrombile.api.rx.StatusTransformers;
import com.sybetor.electrombile.api.entity.NetCacheEntity;
import com.sybetor.electrombile.api.service.CacheApi;
import com.sybetor.electrombile.h.retry.DefaultRetryPolicy;
import com.sybetor.electrombile.model.contract.NetCacheContract;
import com.sybetor.library.retrofit.RequestBodyFactory;
import com.sybetor.library.utils.StringUtils;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import okhttp3.RequestBody;

public class NetCacheModel extends BaseRepository implements NetCacheContract {

    /**
     * Casting the callback to LoginExpiredCallback requires it to implement that interface. Both
     * outcomes go to onCacheSaved, and a collected callback means the result is dropped.
     */
    @Override
    public void saveNetCache(@NonNull NetCacheEntity cacheEntity, @NonNull NetCacheSaveCallback callback) {
        final WeakReference<NetCacheSaveCallback> viewRef = new WeakReference<>(callback);

        // Because the body is emitted inside create, each retry serializes cacheEntity again from
        // its current fields.
        callback.addDisposable(Observable.<RequestBody>create(emitter -> emitCacheEntity(cacheEntity, emitter))
                .flatMap(this::requestNetCache)
                .map(StatusTransformers.<Pair<Boolean, String>>extractStatus())
                .retryWhen(DefaultRetryPolicy.create())
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(
                        // 数据解析
                        pairStatus -> notifySaveResult(viewRef, pairStatus),
                        new BodyErrorConsumer("\u62b1\u6b49\uff0c\u5b58\u50a8\u7f13\u5b58\u4fe1\u606f\u5931\u8d25\uff01", (LoginExpiredCallback) viewRef.get()) {
                            @Override
                            public void onError(String detailMsg) {
                                if (viewRef.get() != null) {
                                    viewRef.get().onCacheSaved(false, detailMsg);
                                }
                            }
                        }));
    }

    /**
     * cacheKey and type are request parameters, with type sent as a decimal string. getCache is
     * called eagerly, so retries resubscribe that same request.
     */
    @Override
    public void loadNetCache(@NonNull String cacheKey, int type, @NonNull NetCacheLoadCallback callback) {
        final WeakReference<NetCacheLoadCallback> viewRef = new WeakReference<>(callback);
        // 执行网络请求
        callback.addDisposable(cacheApi.getCache(cacheKey, String.valueOf(type))
                .map(DataTransformers.extractData())
                .retryWhen(DefaultRetryPolicy.create())
                .compose(SchedulerTransformers.ioToMain())
                .map(entity -> attachCacheKey(cacheKey, entity))
                .subscribe(
                        // 数据解析
                        entity -> notifyCacheLoaded(viewRef, entity),
                        new BodyErrorConsumer("\u62b1\u6b49\uff0c\u83b7\u53d6\u7f13\u5b58\u4fe1\u606f\u5931\u8d25\uff01", (LoginExpiredCallback) viewRef.get()) {
                            @Override
                            public void onError(String detailMsg) {
                                if (viewRef.get() != null) {
                                    viewRef.get().onCacheLoaded(false, null, detailMsg);
                                }
                            }
                        }));
    }

    /**
     * Serializes the entire entity as the JSON body and completes after one emission, so flatMap
     * makes one putCache call per subscription.
     */
    private static void emitCacheEntity(@NonNull NetCacheEntity cacheEntity, ObservableEmitter<RequestBody> emitter) throws Exception {
        emitter.onNext(RequestBodyFactory.createJsonRequestBody(cacheEntity));
        emitter.onComplete();
    }

    /**
     * On success the fixed literal replaces the server detail. On failure the server detail is
     * kept unless it is null, which falls back to the same literal given to BodyErrorConsumer.
     * isOk is unboxed, so the first element must be non-null.
     */
    private static void notifySaveResult(WeakReference<NetCacheSaveCallback> viewRef, Pair<Boolean, String> pairStatus) throws Exception {
        if (viewRef.get() != null) {
            Boolean isOk = pairStatus.first;
            String detailMsg = pairStatus.second;
            detailMsg = isOk ?
                    "\u606d\u559c\uff0c\u5b58\u50a8\u7f13\u5b58\u4fe1\u606f\u6210\u529f\uff01" :
                    StringUtils.getNonNull(detailMsg, "\u62b1\u6b49\uff0c\u5b58\u50a8\u7f13\u5b58\u4fe1\u606f\u5931\u8d25\uff01").toString();
            viewRef.get().onCacheSaved(isOk, detailMsg);
        }
    }

    /**
     * Runs after ioToMain and outside retryWhen, so it stamps only the entity that finally
     * arrives, on the downstream thread. The entity is modified in place and the same object is
     * returned.
     */
    private static NetCacheEntity attachCacheKey(@NonNull String cacheKey, NetCacheEntity entity) throws Exception {
        entity.cacheKey = cacheKey;
        return entity;
    }

    /**
     * Success always carries a fixed literal, and the entity already holds the key set by
     * attachCacheKey.
     */
    private static void notifyCacheLoaded(WeakReference<NetCacheLoadCallback> viewRef, NetCacheEntity response) throws Exception {
        if (viewRef.get() != null) {
            viewRef.get().onCacheLoaded(true, response, "\u606d\u559c\uff0c\u83b7\u53d6\u7f13\u5b58\u4fe1\u606f\u6210\u529f\uff01");
        }
    }

    /**
     * Set by the constructor and used by both the save and the load paths.
     */
    @Inject
    CacheApi cacheApi;

    public NetCacheModel(CacheApi cacheApi) {
        this.cacheApi = cacheApi;
    }

    /**
     * Posts the body as is, with no token.
     */
    final ObservableSource<HttpResultModel<Object>> requestNetCache(RequestBody requestBody) throws Exception {
        return cacheApi.putCache(requestBody);
    }

}
