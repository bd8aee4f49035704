/*
 * Sends a command to a device over HTTP and follows it until the device answers. sendCommand turns
 * the entity into a JSON body, pairs it with a token from obtainToken and posts it. It reports the
 * post's outcome through onCommandAccepted on the main thread. If the response carries an id,
 * pollCommandResult queries the command once a second, at most 30 times, and notifyDeleteResult
 * reports the device reply or a timeout through onDeviceReply. Tokens are cached per serial number
 * in CacheManager and reused while unexpired, and failures end in notifyCommandError.
 */
package com.sybetor.electrombile.model.bird;

import android.support.annotation.NonNull;

import com.sybetor.electrombile.api.entity.BirdTcpCmdResultEntity;
import com.sybetor.electrombile.api.entity.BirdTokenEntity;
import com.sybetor.electrombile.api.service.BirdApi;
import com.sybetor.electrombile.app.AppKitImpl;
import com.sybetor.electrombile.h.retry.DefaultRetryPolicy;
import com.sybetor.electrombile.model.bean.BirdTcpCmdEntity;
import com.sybetor.electrombile.model.contract.TcpCommandContract;
import com.sybetor.electrombile.model.location.CacheManager;
import com.sybetor.library.kit.AppPackageInfo;
import com.sybetor.library.retrofit.RequestBodyFactory;
import com.sybetor.library.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;

@Singleton
public class BirdTcpCommandSender implements TcpCommandContract<BirdTcpCmdEntity> {
    @Inject
    BirdApi apiService;
    /** The device-command host: the manifest's meta-data BIRD_BASE_HTTP_URL (README, Settings). */
    private final String host = AppPackageInfo.getCurrentAppMetaData(AppKitImpl.getInstance().getApplication(), "BIRD_BASE_HTTP_URL");

    public BirdTcpCommandSender(BirdApi apiService) {
        this.apiService = apiService;
    }

    @Override
    public void sendCommand(@NonNull final String dtuSerialNumber, @NonNull String phone, @NonNull BirdTcpCmdEntity bean, @NonNull final String commandName, @NonNull TcpCommandCallback callback) {
        // The callback is held weakly, so this pipeline does not keep it alive; every notify
        // method checks it and stays silent once it has been collected.
        final WeakReference<TcpCommandCallback> reference = new WeakReference<>(callback);

        //将指令封装成请求体
        Observable.just(bean)
                .map(new Function<BirdTcpCmdEntity, RequestBody>() {
                    @Override
                    public RequestBody apply(BirdTcpCmdEntity entity) throws Exception {
                        return RequestBodyFactory.createJsonRequestBody(entity);
                    }
                })
                //获取令牌
                .zipWith(obtainToken(dtuSerialNumber, phone), new BiFunction<RequestBody, BirdTokenEntity, Observable<BirdTcpCmdResultEntity>>() {
                    @Override
                    public Observable<BirdTcpCmdResultEntity> apply(RequestBody requestBody, BirdTokenEntity birdTokenEntity) throws Exception {
                        return postTcpCommand(dtuSerialNumber, requestBody, birdTokenEntity);
                    }
                })
                .flatMap(new Function<Observable<BirdTcpCmdResultEntity>, ObservableSource<BirdTcpCmdResultEntity>>() {
                    @Override
                    public ObservableSource<BirdTcpCmdResultEntity> apply(Observable<BirdTcpCmdResultEntity> observable) throws Exception {
                        return observable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<BirdTcpCmdResultEntity>() {
                    @Override
                    public void accept(BirdTcpCmdResultEntity resultEntity) throws Exception {
                        notifyCommandResult(reference, commandName, resultEntity);
                    }
                })
                .observeOn(Schedulers.io())
                .filter(new Predicate<BirdTcpCmdResultEntity>() {
                    @Override
                    public boolean test(BirdTcpCmdResultEntity resultEntity) throws Exception {
                        return StringUtils.isNonNull(resultEntity.id);
                    }
                })
                .zipWith(obtainToken(dtuSerialNumber, phone), new BiFunction<BirdTcpCmdResultEntity, BirdTokenEntity, Observable<BirdTcpCmdResultEntity>>() {
                    @Override
                    public Observable<BirdTcpCmdResultEntity> apply(BirdTcpCmdResultEntity resultEntity, BirdTokenEntity birdTokenEntity) throws Exception {
                        return requestCommandResult(resultEntity, birdTokenEntity);
                    }
                })
                .flatMap(new Function<Observable<BirdTcpCmdResultEntity>, ObservableSource<BirdTcpCmdResultEntity>>() {
                    @Override
                    public ObservableSource<BirdTcpCmdResultEntity> apply(Observable<BirdTcpCmdResultEntity> observable) throws Exception {
                        return observable;
                    }
                })
                .retryWhen(DefaultRetryPolicy.<BirdTcpCmdResultEntity>create())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BirdTcpCmdResultEntity>() {
                    @Override
                    public void accept(BirdTcpCmdResultEntity resultEntity) throws Exception {
                        notifyDeleteResult(reference, commandName, resultEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        notifyCommandError(reference, commandName, throwable);
                    }
                });

    }


    //每次订阅时获取令牌（优先使用未过期的缓存令牌）
    private Observable<BirdTokenEntity> obtainToken(@NonNull final String dtuSerialNumber, @NonNull final String phone) {
        synchronized (this) {
            // Because of defer, this retryWhen re-runs only the cache check and token request, not
            // the command chain around it.
            return Observable
                    .defer(new Callable<ObservableSource<BirdTokenEntity>>() {
                        @Override
                        public ObservableSource<BirdTokenEntity> call() throws Exception {
                            return BirdTcpCommandSender.this.getValidToken(dtuSerialNumber, phone);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .retryWhen(DefaultRetryPolicy.<BirdTokenEntity>create());
        }
    }


    /**
     * The id is what gets polled; cid only seeds the fallback result that pollCommandResult
     * returns when nothing usable comes back.
     */
    Observable<BirdTcpCmdResultEntity> requestCommandResult(BirdTcpCmdResultEntity resultEntity, BirdTokenEntity birdTokenEntity) throws Exception {
        final String authorization = birdTokenEntity.getAuthorization();
        final String id = resultEntity.id;
        final String cid = resultEntity.cid;
        return pollCommandResult(authorization, cid, id);
    }


    private Observable<BirdTcpCmdResultEntity> pollCommandResult(final String authorization, String cid, final String id) {
        // take(30) allows ticks 0 to 29, one second apart, each querying the command once;
        // lastElement keeps the final item. Example: if the fifth query reports completion, that
        // result is returned after about 5 seconds; if none does, the last result is returned
        // after about 30 seconds and reported as no reply.
        return Observable
                .interval(1, TimeUnit.SECONDS)
                .take(30)
                .observeOn(Schedulers.io())
                .flatMap(new Function<Long, ObservableSource<BirdTcpCmdResultEntity>>() {
                    @Override
                    public ObservableSource<BirdTcpCmdResultEntity> apply(Long aLong) throws Exception {
                        return queryTcpCommand(authorization, id, aLong);
                    }
                })
                .filter(new Predicate<BirdTcpCmdResultEntity>() {
                    @Override
                    public boolean test(BirdTcpCmdResultEntity tcpCmdResultEntity) throws Exception {
                        return tcpCmdResultEntity != null;
                    }
                })
                .takeUntil(new Predicate<BirdTcpCmdResultEntity>() {
                    // takeUntil passes the first completed result and then stops; after it,
                    // defaultIfEmpty and onErrorReturnItem both supply the cid result, so a failed
                    // query reaches the caller as that result rather than as an error.
                    @Override
                    public boolean test(BirdTcpCmdResultEntity tcpCmdResultEntity) throws Exception {
                        return tcpCmdResultEntity.isDelCompleted();
                    }
                })
                .defaultIfEmpty(BirdTcpCmdResultEntity.obtainEmptyResult(cid))
                .onErrorReturnItem(BirdTcpCmdResultEntity.obtainEmptyResult(cid))
                .lastElement()
                .toObservable();
    }

    /**
     * Posts the JSON command with the token's authorization and the serial number; an id in the
     * response is what marks the command as accepted.
     */
    Observable<BirdTcpCmdResultEntity> postTcpCommand(@NonNull String dtuSerialNumber, RequestBody requestBody, BirdTokenEntity birdTokenEntity) throws Exception {
        final String authorization = birdTokenEntity.getAuthorization();
        return apiService.sendTcpCmd(host + "api/Tcpcmds", authorization, dtuSerialNumber, requestBody);
    }

    private ObservableSource<BirdTcpCmdResultEntity> queryTcpCommand(String authorization, String id, Long aLong) throws Exception {
        return apiService.getTcpCmdResult(host + "api/Tcpcmds", authorization, id);
    }


    /**
     * Hands an inner request on unchanged, for flatMap.
     */
    static <T> Observable<T> asSingle(Observable<T> observable) {
        return observable;
    }

    /**
     * Same id test as in sendCommand: only a response with an id is polled for its outcome.
     */
    static boolean isResultPresent(BirdTcpCmdResultEntity resultEntity) {
        return StringUtils.isNonNull(resultEntity.id);
    }

    //缓存令牌有效时直接使用，否则重新请求令牌并缓存
    private ObservableSource<BirdTokenEntity> getValidToken(final String dtuSerialNumber, String phone) throws Exception {
        // A cached token is reused only if its authorization passes StringUtils.isNonNull, starts
        // with lowercase "bearer" and has not expired; any other case, including no cached entry,
        // requests a new one.
        BirdTokenEntity entity = CacheManager.getBirdToken(dtuSerialNumber);
        boolean refresh = true;
        if (entity != null) {
            String authorization = entity.getAuthorization();
            if (StringUtils.isNonNull(authorization) && authorization.startsWith("bearer")) {
                // Example: createTime 1,000,000 and expiresIn 3600 give 1,000,000 + 3,596,400 =
                // 4,596,400, so from 4,596,401 on a new token is requested; multiplying by 999
                // ends validity slightly before expiresIn thousands.
                refresh = System.currentTimeMillis() > entity.getCreateTime() + entity.expiresIn * 999;
            }
        }
        if (refresh) {
            // doOnNext caches the new token before it reaches the zip in sendCommand, so a later
            // lookup for this serial can reuse it.
            return apiService
                    .requestToken(host + "Token", dtuSerialNumber, phone, "password", "single")
                    .doOnNext(new Consumer<BirdTokenEntity>() {
                        @Override
                        public void accept(BirdTokenEntity birdTokenEntity) throws Exception {
                            saveToken(dtuSerialNumber, birdTokenEntity);
                        }
                    });
        } else {
            return Observable.just(entity);
        }
    }

    /**
     * The serial is stamped on the token before CacheManager stores it, matching getBirdToken's
     * lookup by serial; a null token is not cached.
     */
    static void saveToken(@NonNull String dtuSerialNumber, BirdTokenEntity birdTokenEntity) throws Exception {
        if (birdTokenEntity != null) {
            birdTokenEntity.setSerialNumber(dtuSerialNumber);
            CacheManager.saveBirdToken(birdTokenEntity);
        }
    }

    /**
     * Errors are reported through onCommandAccepted with false and a fixed message. The throwable
     * is not inspected.
     */
    static void notifyCommandError(WeakReference reference, @NonNull String commandName, Throwable throwable) throws Exception {
        if (reference.get() != null) {
            ((TcpCommandCallback) reference.get()).onCommandAccepted(false, commandName, "发送指令出错了！");
        }
    }

    static void notifyDeleteResult(WeakReference reference, @NonNull String commandName, BirdTcpCmdResultEntity resultEntity) throws Exception {
        if (reference.get() != null) {
            final String retMsg = resultEntity.returnmsg;
            // Any result whose isDelCompleted is false, including one still pending after 30
            // polls, reports failure with a fixed text saying the device did not reply within 30
            // seconds.
            if (resultEntity.isDelCompleted()) {
                ((TcpCommandCallback) reference.get()).onDeviceReply(true, commandName, retMsg);
            } else {
                ((TcpCommandCallback) reference.get()).onDeviceReply(false, commandName, "设备30秒内无应答");
            }
        }
    }

    /**
     * Runs for every post response, before the id filter, so a rejected post is reported here as
     * not accepted and nothing follows; an accepted one is later followed by notifyDeleteResult or
     * notifyCommandError.
     */
    static void notifyCommandResult(WeakReference reference, @NonNull String commandName, BirdTcpCmdResultEntity responseBody) throws Exception {
        //最后判断发送状态,是否已经发送成功(是否存在id)
        final boolean sendStatus = StringUtils.isNonNull(responseBody.id);
        if (reference.get() != null) {
            final String retMsg = responseBody.returnmsg;
            ((TcpCommandCallback) reference.get()).onCommandAccepted(sendStatus, commandName, retMsg);
        }
    }
}
