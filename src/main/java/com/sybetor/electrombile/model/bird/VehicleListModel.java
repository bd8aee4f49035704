/*
 * Sends the vehicle-management requests: the vehicle list, one vehicle's record, and setting the
 * common vehicle. Each runs as an RxJava chain that calls the API with the token from getToken,
 * unwraps the response, retries under DefaultRetryPolicy, and delivers on the main thread. Each
 * callback is held only through a WeakReference, and a result is dropped if that reference has
 * been cleared. Success and failure reach the same callback method, told apart by a boolean flag
 * and a message text.
 */
package com.sybetor.electrombile.model.bird;

import android.support.annotation.NonNull;
import android.util.Pair;

import com.alibaba.fastjson.JSONObject;
import com.sybetor.electrombile.api.LoginExpiredCallback;
import com.sybetor.electrombile.api.rx.BodyErrorConsumer;
import com.sybetor.electrombile.api.rx.DataTransformers;
import com.sybetor.electrombile.api.rx.SchedulerTransformers;
import com.sybetor.electrombile.api.rx.StatusTransformers;
import com.sybetor.electrombile.api.entity.ListDataEntity;
import com.sybetor.electrombile.api.entity.VehicleEntity;
import com.sybetor.electrombile.api.entity.VehicleRecordEntity;
import com.sybetor.electrombile.api.service.VehicleManageApi;
import com.sybetor.electrombile.h.retry.DefaultRetryPolicy;
import com.sybetor.electrombile.model.contract.VehicleRecordContract;
import com.sybetor.library.retrofit.RequestBodyFactory;
import com.sybetor.library.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import okhttp3.RequestBody;

/**
 * 车辆管理和记录操作类
 *
 */
@Singleton
public class VehicleListModel extends BaseRepository implements VehicleRecordContract {

    /**
     * This is a field injection target, and the public constructor also sets it, so an instance
     * built by hand works without injection.
     */
    @Inject
    VehicleManageApi api;

    public VehicleListModel(VehicleManageApi api) {
        this.api = api;
    }

    /**
     * 获取车辆列表
     */
    @Override
    public void loadVehicles(@NonNull VehicleListCallback callback) {
        // The pending request must not keep the callback alive, so every handler re-reads get()
        // and checks for null before using it.
        final WeakReference<VehicleListCallback> reference = new WeakReference<>(callback);
        // Order matters here. The map step comes before retryWhen, so errors raised while
        // unwrapping also go through the retry policy. ioToMain comes last, so both handlers run
        // on the main thread. The BodyErrorConsumer below gets reference.get() cast to
        // LoginExpiredCallback once, at build time, while the caller still holds the callback
        // strongly.
        Disposable subscribe = api
                .getVehicleList(getToken()) //获取车辆列表数据
                .map(DataTransformers.<ListDataEntity<VehicleEntity>>extractData())
                .retryWhen(DefaultRetryPolicy.create())
                .compose(SchedulerTransformers.<ListDataEntity<VehicleEntity>>ioToMain())
                .subscribe(new Consumer<ListDataEntity<VehicleEntity>>() {
                    @Override
                    public void accept(ListDataEntity<VehicleEntity> recordEntityListDataEntity) throws Exception {
                        // If the callback has been collected by the time the response arrives, the
                        // result is silently discarded.
                        if (reference.get() != null) {
                            List<VehicleEntity> recordEntityList = recordEntityListDataEntity.list;
                            // Only the list field of the response envelope is handed on, always
                            // with a true flag and the fixed success text.
                            reference.get().onVehiclesLoaded(true, recordEntityList, "恭喜，获取车辆列表成功！");
                        }
                    }
                }, new BodyErrorConsumer("抱歉，获取车辆列表失败！", (LoginExpiredCallback) reference.get()) {
                    @Override
                    public void onError(String errorTip) {
                        // Failures always report a null list, with the tip text that
                        // BodyErrorConsumer supplies.
                        if (reference.get() != null) {
                            reference.get().onVehiclesLoaded(false, null, errorTip);
                        }
                    }
                });
        // Registers the subscription with the callback, so the owner can dispose it and stop
        // delivery.
        callback.addDisposable(subscribe);
    }

    /**
     * 获取车辆档案
     */
    @Override
    public void loadRecord(@NonNull final String serialNumber, @NonNull RecordCallback callback) {
        final WeakReference<RecordCallback> reference = new WeakReference<>(callback);
        api
                .getVehicleRecord(getToken(), serialNumber)
                .map(DataTransformers.<VehicleRecordEntity>extractData())
                .retryWhen(DefaultRetryPolicy.create())
                .compose(SchedulerTransformers.<VehicleRecordEntity>ioToMain())
                .subscribe(new Consumer<VehicleRecordEntity>() {
                    @Override
                    public void accept(VehicleRecordEntity recordEntity) throws Exception {
                        if (reference.get() != null) {
                            // The response is tagged with the serial number it was requested for,
                            // so the receiver gets both together on the record.
                            recordEntity.serialNumber = serialNumber;
                            reference.get().onRecordLoaded(true, recordEntity, "恭喜，获取车辆档案成功！");
                        }
                    }
                }, new BodyErrorConsumer("抱歉，获取车辆档案失败！", (LoginExpiredCallback) reference.get()) {
                    @Override
                    public void onError(String errorTip) {
                        if (reference.get() != null) {
                            // On failure the record is null and only the tip text is delivered.
                            reference.get().onRecordLoaded(false, null, errorTip);
                        }
                    }
                });
    }

    /**
     * 用户操作车辆：将某车辆设置为常用车辆
     */
    @Override
    public void operateVehicle(@NonNull String serialNumber, @NonNull final VehicleOperateCallback callback) {
        final WeakReference<VehicleOperateCallback> reference = new WeakReference<>(callback);
        // The request body is JSON carrying the serial number under equipmentId; for serial "A1"
        // it is {"equipmentId":"A1"}.
        final JSONObject param = new JSONObject();
        param.put("equipmentId", serialNumber);
        final RequestBody requestBody = RequestBodyFactory.createJsonRequestBody(param);

        // extractStatus turns the response into a (success, message) pair rather than a data
        // object. Because of that, the accept handler must cover a false status as well as a
        // thrown error.
        api
                .updateCommonVehicle(getToken(), requestBody)
                .map(StatusTransformers.extractStatus())
                .retryWhen(DefaultRetryPolicy.create())
                .compose(SchedulerTransformers.<Pair<Boolean, String>>ioToMain())
                .subscribe(new Consumer<Pair<Boolean, String>>() {
                    @Override
                    public void accept(Pair<Boolean, String> statusPair) throws Exception {
                        if (reference.get() != null) {
                            // A true status always gets the fixed success text. A false status
                            // uses the server message from the pair's second element, passed
                            // through StringUtils.getNonNull together with the failure text.
                            final boolean success = statusPair.first;
                            final String message = success ? "恭喜您，更新常用车辆成功！"
                                    : StringUtils.getNonNull(statusPair.second, "抱歉，更新常用车辆失败！").toString();
                            reference.get().onOperateResult(success, message);
                        }
                    }
                }, new BodyErrorConsumer("抱歉，更新常用车辆失败！", (LoginExpiredCallback) reference.get()) {
                    @Override
                    public void onError(String errorTip) {
                        if (reference.get() != null) {
                            // Transport or body errors report false with the tip text from
                            // BodyErrorConsumer.
                            reference.get().onOperateResult(false, errorTip);
                        }
                    }
                });
    }
}
