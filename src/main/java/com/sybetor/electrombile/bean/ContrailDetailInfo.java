/*
 * Collects one track's details for display on a map. Each point added goes into an ordered list
 * and into a bounds builder, distances are summed into a running mileage total, and start and end
 * timestamps are kept as strings. Callers feed in points and mileage steps, then read back the
 * list, the total and the bounds built from the points added so far.
 */
package com.sybetor.electrombile.bean;

import android.support.annotation.NonNull;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * @description:轨迹详情实体类
 */

public class ContrailDetailInfo {

    private final List<LatLng>          latLngList            = new ArrayList<>();
    private final LatLngBounds.Builder  latLngBoundsBuilder   = new LatLngBounds.Builder();
    private       double                mileage;
    private       String                startPointDate;
    private       String                endPointDate;

    public ContrailDetailInfo() {
    }


    /**
     * Returns the live internal list, not a copy, so points added to it directly show up here but
     * never reach the bounds builder.
     */
    @NonNull
    public List<LatLng> getLatLngList() {
        return latLngList;
    }

    /**
     * Adds to the running total rather than replacing it: starting from 0, calls with 1.5 and 2.0
     * leave getMileage at 3.5.
     */
    public void addMileage(double mileage) {
        this.mileage += mileage;
    }

    /**
     * Keeps the list and the bounds in step by sending every point to both, which is why points
     * should come through here instead of through getLatLngList().
     */
    public void addLatLng(LatLng LatLng) {
        this.latLngList.add(LatLng);
        this.latLngBoundsBuilder.include(LatLng);
    }

    public void setStartPointDate(String startPointDate) {
        this.startPointDate = startPointDate;
    }

    /**
     * The bounds cover only the points passed to addLatLng before this call.
     */
    public LatLngBounds buildBounds() {
        return latLngBoundsBuilder.build();
    }

    public void setEndPointDate(String endPointDate) {
        this.endPointDate = endPointDate;
    }


    public double getMileage() {
        return mileage;
    }

    public String getStartPointDate() {
        return startPointDate;
    }

    public String getEndPointDate() {
        return endPointDate;
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ContrailDetailInfo{");
        sb.append("latLngList=").append(latLngList);
        sb.append(", LatLngBoundsBuilder=").append(latLngBoundsBuilder);
        sb.append(", mileage=").append(mileage);
        sb.append(", startPointDate='").append(startPointDate).append('\'');
        sb.append(", endPointDate='").append(endPointDate).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
