/*
 * Sends the vehicle query requests: the self-check status, last location, mileage and track. Each
 * loader builds the same RxJava chain. It calls the query API with the token from getToken,
 * unwraps the response data, retries under DefaultRetryPolicy, and switches to the main thread.
 * Then it reports to its callback with a success flag, the data or null, and a message. Callbacks
 * are held through a WeakReference, so a closed screen can be collected and its late results are
 * ignored. Every subscription is registered with its callback so the owner can dispose it.
 */
package com.sybetor.electrombile.model.bird;

import android.support.annotation.NonNull;

import com.sybetor.electrombile.api.LoginExpiredCallback;
import com.sybetor.electrombile.api.rx.BodyErrorConsumer;
import com.sybetor.electrombile.api.rx.DataTransformers;
import com.sybetor.electrombile.api.rx.SchedulerTransformers;
import com.sybetor.electrombile.api.entity.ListDataEntity;
import com.sybetor.electrombile.api.entity.VehicleCheckEntity;
import com.sybetor.electrombile.api.entity.VehicleLocationEntity;
import com.sybetor.electrombile.api.entity.VehicleMileageEntity;
import com.sybetor.electrombile.api.service.VehicleQueryApi;
import com.sybetor.electrombile.h.retry.DefaultRetryPolicy;
import com.sybetor.electrombile.model.contract.VehicleTrackContract;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 车辆信息查询操作类
 *
 */
@Singleton
public class VehicleQueryModel extends BaseRepository implements VehicleTrackContract {

    /**
     * This is a field injection target, and the public constructor also assigns it, so the class
     * can be built directly with an API instance.
     */
    @Inject
    VehicleQueryApi api;

    public VehicleQueryModel(VehicleQueryApi api) {
        this.api = api;
    }

    /**
     * 获取车辆自检信息
     */
    @Override
    public void loadVehicleCheck(@NonNull String equipmentId, final int equModel, @NonNull VehicleCheckEntityCallback callback) {
        // The weak reference keeps the in-flight request from holding the callback, and each
        // handler checks get() before use.
        final WeakReference<VehicleCheckEntityCallback> reference = new WeakReference<>(callback);
        // equModel goes to the server as its decimal string, so 2 is sent as "2". The
        // BodyErrorConsumer below gets reference.get() cast to LoginExpiredCallback once, while
        // the callback is still strongly held by the caller.
        final Disposable subscribe = api
                .getVehicleStatus(getToken(), equipmentId, String.valueOf(equModel))
                .map(DataTransformers.extractData())
                .retryWhen(DefaultRetryPolicy.create())
                .compose(SchedulerTransformers.<VehicleCheckEntity>ioToMain())
                .subscribe(new Consumer<VehicleCheckEntity>() {
                    @Override
                    public void accept(VehicleCheckEntity checkEntity) throws Exception {
                        if (reference.get() != null) {
                            // The int equModel is copied back onto the entity, so the receiver
                            // sees which model the check was requested for.
                            checkEntity.equModel = equModel;
                            reference.get().onVehicleCheckLoaded(true, checkEntity, "恭喜，获取车辆自检信息成功！");
                        }
                    }
                }, new BodyErrorConsumer("抱歉，获取车辆自检信息失败！", (LoginExpiredCallback) reference.get()) {
                    @Override
                    public void onError(String errorTip) {
                        if (reference.get() != null) {
                            // On failure the entity is null and the message is the tip supplied by
                            // BodyErrorConsumer.
                            reference.get().onVehicleCheckLoaded(false, null, errorTip);
                        }
                    }
                });
        // Adding the disposable to the callback lets its owner cancel the request, for example
        // when it is torn down.
        callback.addDisposable(subscribe);
    }

    /**
     * 获取车辆最后定位信息
     */
    @Override
    public void loadLastLocation(@NonNull String equipmentId, @NonNull LocationCallback callback) {
        // Same pattern as the self-check loader: the weak callback is re-checked in both handlers,
        // and the result is delivered on the main thread.
        final WeakReference<LocationCallback> reference = new WeakReference<>(callback);
        final Disposable subscribe = api
                .getLastLocation(getToken(), equipmentId)
                .map(DataTransformers.extractData())
                .retryWhen(DefaultRetryPolicy.create())
                .compose(SchedulerTransformers.<VehicleLocationEntity>ioToMain())
                .subscribe(new Consumer<VehicleLocationEntity>() {
                    @Override
                    public void accept(VehicleLocationEntity locationEntity) throws Exception {
                        if (reference.get() != null) {
                            // The location entity is passed on unchanged with the fixed success
                            // text.
                            reference.get().onLastLocationLoaded(true, locationEntity, "恭喜，获取车辆定位信息成功！");
                        }
                    }
                }, new BodyErrorConsumer("抱歉，获取车辆定位信息失败！", (LoginExpiredCallback) reference.get()) {
                    @Override
                    public void onError(String errorTip) {
                        if (reference.get() != null) {
                            reference.get().onLastLocationLoaded(false, null, errorTip);
                        }
                    }
                });
        // Registered with the callback so it can be disposed along with the owner's other
        // subscriptions.
        callback.addDisposable(subscribe);
    }

    /**
     * 获取车辆里程
     */
    @Override
    public void loadMileage(@NonNull String equipmentId, @NonNull MileageCallback callback) {
        final WeakReference<MileageCallback> reference = new WeakReference<>(callback);
        // The mileage request takes only the token and equipment id, and its unwrapped data is
        // delivered as is.
        final Disposable subscribe = api.getEquipmentMileage(getToken(), equipmentId)
                .map(DataTransformers.extractData())
                .retryWhen(DefaultRetryPolicy.create())
                .compose(SchedulerTransformers.<VehicleMileageEntity>ioToMain())
                .subscribe(new Consumer<VehicleMileageEntity>() {
                    @Override
                    public void accept(VehicleMileageEntity mileageEntity) throws Exception {
                        if (reference.get() != null) {
                            reference.get().onMileageLoaded(true, mileageEntity, "恭喜，获取车辆里程信息成功！");
                        }
                    }
                }, new BodyErrorConsumer("抱歉，获取车辆里程信息失败！", (LoginExpiredCallback) reference.get()) {
                    @Override
                    public void onError(String errorTip) {
                        if (reference.get() != null) {
                            // A failed or retried-out mileage request reports false with null
                            // data.
                            reference.get().onMileageLoaded(false, null, errorTip);
                        }
                    }
                });
        callback.addDisposable(subscribe);
    }

    /**
     * 获取车辆轨迹信息
     */
    @Override
    public void loadTrack(@NonNull String equipmentId, @NonNull String startDate, @NonNull String endDate,
                          @NonNull String coordinateType, @NonNull LocationListCallback callback) {
        // startDate, endDate and coordinateType are passed to getLocationList exactly as given. No
        // parsing or validation happens here.
        final WeakReference<LocationListCallback> reference = new WeakReference<>(callback);
        final Disposable subscribe = api
                .getLocationList(getToken(), equipmentId, startDate, endDate, coordinateType)
                .map(DataTransformers.<ListDataEntity<VehicleLocationEntity>>extractData())
                .retryWhen(DefaultRetryPolicy.create())
                .compose(SchedulerTransformers.<ListDataEntity<VehicleLocationEntity>>ioToMain())
                .subscribe(new Consumer<ListDataEntity<VehicleLocationEntity>>() {
                    @Override
                    public void accept(ListDataEntity<VehicleLocationEntity> locationListEntity) throws Exception {
                        if (reference.get() != null) {
                            // Only the list from the response envelope reaches the callback, not
                            // the envelope itself.
                            List<VehicleLocationEntity> vehicleList = locationListEntity.list;
                            reference.get().onTrackLoaded(true, vehicleList, "恭喜，获取车辆轨迹信息成功！");
                        }
                    }
                }, new BodyErrorConsumer("抱歉，获取车辆轨迹信息失败！", (LoginExpiredCallback) reference.get()) {
                    @Override
                    public void onError(String errorTip) {
                        if (reference.get() != null) {
                            // Failures report a null list, so the receiver must check the flag
                            // before using the data.
                            reference.get().onTrackLoaded(false, null, errorTip);
                        }
                    }
                });
        // Like the other loaders, the subscription is handed to the callback for later disposal.
        callback.addDisposable(subscribe);
    }

}
