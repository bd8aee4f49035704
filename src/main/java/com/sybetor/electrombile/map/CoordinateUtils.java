/*
 * Static coordinate helpers around the Baidu SDK: conversion of GPS or COMMON points through
 * CoordinateConverter, an inline polar formula for the reverse direction, a rectangular range
 * test, and distance through DistanceUtil.
 */
package com.sybetor.electrombile.map;

import android.support.annotation.NonNull;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;

public class CoordinateUtils {
    private static double semiMajorAxis = 6378245.0;
    private static double eccentricitySquared = 6.69342162296594323e-3;

    /**
     * Both points are converted from COMMON first, so callers must pass unconverted points;
     * already converted ones would be shifted again.
     */
    public static double calculateDistance(LatLng l1, LatLng l2) {
        return getDistance(convertFromCommon(l1), convertFromCommon(l2));
    }

    public static LatLng convertFromCommon(@NonNull LatLng latLng) {
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.COMMON);
        converter.coord(latLng);
        return converter.convert();
    }

    /**
     * Only a rectangle is tested: longitude in [72.004, 137.8347), latitude in [0.8293, 55.8271];
     * any point inside it returns true.
     */
    public static boolean isInChina(double latitude, double longitude) {
        return longitude >= 72.004 && longitude < 137.8347 &&
                          latitude >= 0.8293 && latitude <= 55.8271;
    }

    public static double getDistance(LatLng l1, LatLng l2) {
        return DistanceUtil.getDistance(l1, l2);
    }

    /**
     * 百度加密经纬度（BD09LL）转  国测局加密经纬度（GCJ-02）
     */
    public static LatLng bd09ToGcj02(@NonNull LatLng latLng) {
        // Removes a fixed shift, takes radius z and angle theta, nudges each by a small sine or
        // cosine term, then rebuilds latitude as z·sin and longitude as z·cos.
        double x = latLng.longitude - 0.0065;
        double y = latLng.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        return new LatLng(z * Math.sin(theta), z * Math.cos(theta));
    }

    public static LatLng convertFromGps(@NonNull LatLng latLng) {
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(latLng);
        return converter.convert();
    }
}
