// Stand-in for the Baidu map SDK marker (com.baidu.mapapi.map.Marker).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    LatLng position;
    BitmapDescriptor icon;
    boolean draggable;
    boolean perspective;
    Point fixedScreenPosition;
    MarkerOptions.MarkerAnimateType animateType;
    private Animation animation;

    Marker() {
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setAnimation(Animation animation) {
        if (this.animation != null && this.animation != animation) {
            this.animation.cancel();
        }
        this.animation = animation;
    }

    public void startAnimation() {
        if (animation != null) {
            // The marker's position stays as it is while this runs, unlike the SDK, where a
            // Transformation moves the marker along its points.
            animation.start();
        }
    }

    public void cancelAnimation() {
        if (animation != null) {
            animation.cancel();
        }
    }
}
