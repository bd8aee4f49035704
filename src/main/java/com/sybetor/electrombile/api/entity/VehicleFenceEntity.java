/*
 * Describes an electronic fence for a device, in either circular or polygon form; type records
 * which form applies.
 */
package com.sybetor.electrombile.api.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class VehicleFenceEntity {
    public String fenceId;
    /**
     * Circle data arrives under the JSON key "options".
     */
    @JSONField(name = "options")
    public CircleFenceEntity circleFenceEntity;
    /**
     * Polygon vertices arrive under the JSON key "latlngs" as an array that maps onto the
     * ArrayList subclass below.
     */
    @JSONField(name = "latlngs")
    public PolygonFenceEntity polygonFenceEntity;
    //设备id
    public String serialNumber;
    //围栏类型：圆形或多边形
    public int type;

    //圆形电子围栏
    public static class CircleFenceEntity {
        public float radius;
        public double lat;
        public double lng;

        @Override
        public String toString() {
            return new StringBuffer("VehicleCircleFenceEntity{")
                    .append("radius=").append(radius)
                    .append(", lat=").append(lat)
                    .append(", lng=").append(lng)
                    .append('}').toString();
        }

    }

    //多边形电子围栏
    public static class PolygonFenceEntity extends ArrayList<Point> {
    }

    /**
     * One polygon vertex as a latitude/longitude pair.
     */
    public static class Point {
        public double lat;
        public double lng;
    }
}
