/*
 * Helpers for vehicle display and map coordinates: a title from a vehicle record, Baidu LatLng
 * objects from a location's two coordinate pairs, and the distance in metres through Baidu's
 * DistanceUtil.
 */
package com.sybetor.electrombile.model.location;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.sybetor.electrombile.api.entity.VehicleLocationEntity;
import com.sybetor.electrombile.api.entity.VehicleRecordEntity;
import com.sybetor.library.utils.StringUtils;

/**
 * 定位帮助类
 */

public final class LocationUtils {


    /**
     * 返回全称(品牌-型号)或车牌号
     *
     * @param record 车辆详细信息
     * @return 品牌-型号
     */
    @Nullable
    public static String getVehicleTitle(@NonNull VehicleRecordEntity record) {
        String title = null;
        // For platformType 1, brand "A" and specification "B" give "A-B", but only when
        // StringUtils.isNonNull accepts both. Type 2 uses the plate number, and any other type
        // returns null.
        if (1 == record.platformType) {
            if (StringUtils.isNonNull(record.brand, record.specification)) {
                title = String.format("%1$s-%2$s", record.brand, record.specification);
            }
        } else if (2 == record.platformType) {
            title = record.plateNumber;
        }
        return title;
    }


    /**
     * 获取错位的百度坐标
     *
     * @param location 车辆定位信息
     */
    public static LatLng getOLatLng(@NonNull VehicleLocationEntity location) {
        return new LatLng(location.oLat, location.oLng);
    }

    /**
     * 获取正确的百度坐标
     *
     * @param location 车辆定位信息
     */
    public static LatLng getBLatLng(@NonNull VehicleLocationEntity location) {
        // TrackHelper uses this pair for its validity checks, for mileage and for the drawn track.
        return new LatLng(location.blat, location.bLng);
    }

    /**
     * Metres between two points given as latitude and longitude in the same coordinate system.
     */
    public static double getDistance(double latitude1, double longitude1, double latitude2, double longitude2) {
        return DistanceUtil.getDistance(new LatLng(latitude1, longitude1), new LatLng(latitude2, longitude2));
    }
}
