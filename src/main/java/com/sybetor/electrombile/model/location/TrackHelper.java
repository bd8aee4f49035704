/*
 * Turns a list of vehicle locations into one ContrailDetailInfo off the main thread. loadTrack
 * runs buildTrackFlow on the io scheduler: ValidPointFilter drops points outside China,
 * TrackScanFunction stamps each point with its distance from the previous one, and TrackCollector
 * folds the points into the container from TrackInfoSupplier. The result, or a fixed error hint,
 * returns on the Android main thread through consumers that hold the callback only weakly.
 */
package com.sybetor.electrombile.model.location;

import io.reactivex.Observable;

import android.support.annotation.NonNull;

import com.baidu.mapapi.model.LatLng;
import com.sybetor.electrombile.api.entity.VehicleLocationEntity;
import com.sybetor.electrombile.bean.ContrailDetailInfo;
import com.sybetor.electrombile.map.CoordinateUtils;
import com.sybetor.library.utils.CommonUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 轨迹数据处理器
 */
public final class TrackHelper {

    /**
     * 构建轨迹生成流
     *
     * @param source 轨迹数据源
     * @return 转换结果
     */
    private static Observable<ContrailDetailInfo> buildTrackFlow(@NonNull List<VehicleLocationEntity> source) {
        return Observable.fromIterable(source)
                .filter(ValidPointFilter.getInstance())
                .scan(TrackScanFunction.getInstance())
                .collect(TrackInfoSupplier.getInstance(), TrackCollector.getInstance())
                .toObservable();
    }

    static VehicleLocationEntity accumulateMileage(VehicleLocationEntity pre, VehicleLocationEntity cur) throws Exception {
        // Scan passes the previously emitted point as pre. For points A, B and C, B.mile becomes
        // d(A,B) and C.mile becomes d(B,C), while A passes through unchanged. The source entities
        // are changed in place.
        cur.mile = CoordinateUtils.getDistance(LocationUtils.getBLatLng(pre), LocationUtils.getBLatLng(cur));
        return cur;
    }

    static void fillTrackPoint(ContrailDetailInfo contrail, VehicleLocationEntity loc) throws Exception {
        // The start date is set only for the first point added, while the end date is overwritten
        // on every point and so ends as the last point's date.
        if (CommonUtils.isEmpty(contrail.getLatLngList())) {
            contrail.setStartPointDate(loc.utcDate);
        }
        contrail.addLatLng(LocationUtils.getBLatLng(loc));
        contrail.addMileage(loc.mile);

        contrail.setEndPointDate(loc.utcDate);
    }


    static void deliverTrack(WeakReference reference, ContrailDetailInfo detail) throws Exception {
        // A callback that has already been garbage-collected silently receives nothing.
        if (null != reference.get()) {
            ((TrackCallback) reference.get()).onTrackReady(detail);
        }
    }

    static void deliverError(WeakReference reference, Throwable throwable) throws Exception {
        // The throwable is not passed on; the callback always gets the same fixed hint text.
        if (null != reference.get()) {
            ((TrackCallback) reference.get()).onTrackError("\u62b1\u6b49\uff0c\u8f68\u8ff9\u5904\u7406\u5931\u8d25\u4e86\uff01");
        }
    }

    static boolean isValidLocation(VehicleLocationEntity location) throws Exception {
        LatLng latLng = LocationUtils.getBLatLng(location);
        return CoordinateUtils.isInChina(latLng.latitude, latLng.longitude);
    }


    /**
     * 根据给定的轨迹点绘制简单的轨迹
     * <p>
     * 仅处理坐标有效的点，并根据有效点填充行驶里程和起止时间
     *
     * @param source   轨迹数据源
     * @param callback 轨迹数据处理结果回调
     */
    public static void loadTrack(@NonNull List<VehicleLocationEntity> source, @NonNull TrackCallback callback) {
        WeakReference<TrackCallback> weakReference = new WeakReference<>(callback);
        buildTrackFlow(source)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(TrackSuccessConsumer.create(weakReference), TrackErrorConsumer.create(weakReference));
    }

    /**
     * 轨迹数据处理结果回调接口
     * <p>
     * 注意：该接口使用了弱引用处理。
     */
    public interface TrackCallback {
        void onTrackReady(@NonNull ContrailDetailInfo info);

        void onTrackError(@NonNull String hintMsg);
    }
}
