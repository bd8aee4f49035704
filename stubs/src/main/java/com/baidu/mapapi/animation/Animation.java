// Stand-in for the Baidu map SDK marker animation (com.baidu.mapapi.animation.Animation). Nothing
// moves on screen; the listener gets start, repeat and end on the main thread at the set duration.
package com.baidu.mapapi.animation;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.Interpolator;

public abstract class Animation {
    public enum RepeatMode {
        RESTART, REVERSE
    }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel();

        void onAnimationRepeat();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long duration;
    private Interpolator interpolator;
    private RepeatMode repeatMode = RepeatMode.RESTART;
    private int repeatCount;
    private AnimationListener listener;
    private int cyclesLeft;
    private boolean running;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setRepeatMode(RepeatMode repeatMode) {
        this.repeatMode = repeatMode;
    }

    /** Number of extra cycles after the first one. */
    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    /** Called by Marker.startAnimation; restarts a running animation. */
    public void start() {
        handler.removeCallbacks(cycle);
        running = true;
        cyclesLeft = repeatCount;
        if (listener != null) {
            listener.onAnimationStart();
        }
        handler.postDelayed(cycle, duration);
    }

    /** Called by Marker.cancelAnimation; does nothing when not running. */
    public void cancel() {
        if (running) {
            running = false;
            handler.removeCallbacks(cycle);
            if (listener != null) {
                listener.onAnimationCancel();
            }
        }
    }

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            if (cyclesLeft > 0) {
                cyclesLeft--;
                if (listener != null) {
                    listener.onAnimationRepeat();
                }
                handler.postDelayed(this, duration);
            } else {
                running = false;
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        }
    };
}
