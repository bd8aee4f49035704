// Stand-in for the Baidu map SDK marker move animation (com.baidu.mapapi.animation.Transformation).
package com.baidu.mapapi.animation;

import android.graphics.Point;

public class Transformation extends Animation {
    private final Point[] points;

    public Transformation(Point... points) {
        this.points = points;
    }
}
