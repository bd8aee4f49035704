/*
 * Streams device location fixes from LocationManager and uploads each fix that
 * CoordinateUtils.isInChina accepts to LocationApi. buildUploadFlow filters fixes with
 * LocationValidPredicate and turns each one into a JSON RequestBody through UploadRequestFunction
 * and buildRequestBody. It then flat-maps each body into an upload through UploadBodyFunction and
 * uploadRequest, which yields one (success, message) pair per upload. startLocationUpload
 * subscribes to the flow with consumers that only log the outcome through ApiLog. The small
 * function classes in this package call back into the static or package-private methods here.
 */
package com.sybetor.electrombile.model.bird;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Pair;

import com.baidu.location.BDLocation;
import com.sybetor.electrombile.api.ApiLog;
import com.sybetor.electrombile.api.rx.StatusTransformers;
import com.sybetor.electrombile.api.entity.UploadUserEntity;
import com.sybetor.electrombile.api.service.LocationApi;
import com.sybetor.electrombile.bean.ClientInfoVO;
import com.sybetor.electrombile.map.CoordinateUtils;
import com.sybetor.electrombile.map.location2.LocationManager;
import com.sybetor.electrombile.model.contract.LocationUploadContract;
import com.sybetor.electrombile.model.location.DeviceInfo;
import com.sybetor.library.kit.AppPackageInfo;
import com.sybetor.library.retrofit.RequestBodyFactory;

import org.reactivestreams.Publisher;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;

@Singleton
public class LocationUploadRepository extends BaseRepository implements LocationUploadContract {

    @Inject
    LocationApi locationApi;

    public LocationUploadRepository(LocationApi locationApi) {
        this.locationApi = locationApi;
    }

    @Override
    public void startLocationUpload(@NonNull Context context, @NonNull String serialNumber, @NonNull String mobilePhone, int type) {
        // Results and errors are only logged. Nothing is reported back to the caller of
        // startLocationUpload.
        buildUploadFlow(context, serialNumber, mobilePhone, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UploadResultConsumer.getInstance(), UploadErrorConsumer.getInstance());
    }

    private Flowable<Pair<Boolean, String>> buildUploadFlow(@NonNull Context context, @NonNull String serialNumber, @NonNull String mobilePhone, final int type) {
        // subscribeOn(Schedulers.io()) moves the subscription to the location source and the whole
        // upstream chain onto the io scheduler. onErrorResumeNext replaces any upstream error with
        // a single (false, fixed message) pair, after which the flow completes.
        return LocationManager.getInstance().observeLocation(context)
                .filter(LocationValidPredicate.getInstance())
                .map(UploadRequestFunction.create(context, serialNumber, mobilePhone, type))
                .flatMap(UploadBodyFunction.create(this))
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(Flowable.just(new Pair<>(false, "位置上传发生了异常！")));
    }

    /**
     * Maps the API response to a (status, message) pair with StatusTransformers.extractStatus. It
     * then converts the result to a Flowable with a BUFFER strategy so that flatMap in
     * buildUploadFlow can merge it with uploads for other fixes.
     */
    final Publisher<Pair<Boolean, String>> uploadRequest(RequestBody requestBody) throws Exception {
        return locationApi.uploadLocation(requestBody)
                .map(StatusTransformers.extractStatus())
                .subscribeOn(Schedulers.io())
                .toFlowable(BackpressureStrategy.BUFFER);
    }

    /**
     * A fix is kept only when isInChina accepts its latitude and longitude. A rejected fix
     * produces no upload and no log entry.
     */
    static boolean isLocationValid(BDLocation bdLocation) throws Exception {
        return CoordinateUtils.isInChina(bdLocation.getLatitude(), bdLocation.getLongitude());
    }

    /**
     * Combines the client info from DeviceInfo.getClientInfo and the app version name with the
     * per-call serial number, phone and type, plus this fix's coordinates. It serialises the
     * entity as JSON. It runs once for every accepted fix.
     */
    static RequestBody buildRequestBody(@NonNull Context context, @NonNull String serialNumber, @NonNull String mobilePhone, int type, BDLocation bdLocation) throws Exception {
        final ClientInfoVO clientInfoVO = DeviceInfo.getClientInfo();
        final UploadUserEntity uploadUserEntity = new UploadUserEntity();
        uploadUserEntity.appSpecification = clientInfoVO.appSpecification;
        uploadUserEntity.vehicleIMEI = clientInfoVO.vehicleIMEI;
        uploadUserEntity.appVersion = AppPackageInfo.getVersionName(context);
        uploadUserEntity.serialNumber = serialNumber;
        uploadUserEntity.mobilePhone = mobilePhone;
        uploadUserEntity.type = type;
        uploadUserEntity.lat = bdLocation.getLatitude();
        uploadUserEntity.lng = bdLocation.getLongitude();
        return RequestBodyFactory.createJsonRequestBody(uploadUserEntity);
    }

    /**
     * Logs the success flag and the message. A failure substituted by onErrorResumeNext logs as
     * false with its fixed text.
     */
    static void logUploadResult(Pair<Boolean, String> booleanStringPair) throws Exception {
        ApiLog.logInfo("位置上传结果=" + booleanStringPair.first + "," + booleanStringPair.second);
    }

    /**
     * Reached only for errors that onErrorResumeNext does not absorb, such as errors raised after
     * it in the chain.
     */
    static void logUploadError(Throwable throwable) throws Exception {
        ApiLog.logError("位置上传结果=" + throwable.toString());
        throwable.printStackTrace();
    }
}
