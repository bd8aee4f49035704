package com.sybetor.widget.util;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

/**
 * Suppresses lint's API-level warnings for the whole class; sendBigText is the only place with a
 * runtime version check.
 */
@SuppressLint("NewApi")
public final class Notifier {
    /**
     * Fixed for each instance and used by every post, so a later notification replaces an earlier
     * one from the same Notifier.
     */
    private int notifyId;
    private Notification notification;
    int uniqueId = (int) SystemClock.uptimeMillis();
    private Context context;
    private NotificationManager manager;
    /**
     * Replaced by initBuilder on the big-text path and reused as is by send(), so state
     * accumulates across send() calls.
     */
    private Notification.Builder builder;

    public Notifier(Context context, int notifyId) {
        this.notifyId = notifyId;
        this.context = context;
        this.manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.builder = new Notification.Builder(context);
    }

    /**
     * Builds from whatever the builder currently holds, so buildNotification must run first.
     */
    private void show() {
        notification = builder.build();
        // Set on the built object so that tapping the notification removes it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        manager.notify(notifyId, notification);
    }

    /**
     * Starts a fresh builder so earlier settings do not carry over; the caller adds title and text
     * afterwards.
     */
    private void initBuilder(PendingIntent pendingIntent, int smallIcon, String ticker, boolean ring, boolean vibrate, boolean clearable) {
        builder = new Notification.Builder(context);
        builder.setContentIntent(pendingIntent);
        builder.setSmallIcon(smallIcon);
        builder.setTicker(ticker);
        builder.setWhen(System.currentTimeMillis());
        builder.setPriority(Notification.PRIORITY_MAX);
        //Ring, vibrate and lights
        int defaults = 0;
        // Flags combine with OR. Example: ring and vibrate true with clearable false give
        // DEFAULT_SOUND | DEFAULT_VIBRATE, which is 1 | 2 = 3.
        if(ring) {
            defaults = defaults | Notification.DEFAULT_SOUND;
        }
        if(vibrate) {
            defaults = defaults | Notification.DEFAULT_VIBRATE;
        }
        if(clearable) {
            defaults = defaults | Notification.DEFAULT_LIGHTS;
        }
        builder.setDefaults(defaults);
    }

    /**
     * Mutates the existing builder without resetting it, so options not set here stay from
     * previous calls.
     */
    private void buildNotification(PendingIntent pendingIntent, int smallIcon, String ticker, String title, String text, boolean ring, boolean vibrate, boolean clearable) {
        // Build the notification object
        builder.setContentIntent(pendingIntent);
        builder.setSmallIcon(smallIcon);
        builder.setTicker(ticker);
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setWhen(System.currentTimeMillis());
        builder.setAutoCancel(true);
        builder.setPriority(Notification.PRIORITY_MAX);
        //Ring, vibrate and lights
        int defaults = 0;
        if(ring) {
            defaults = defaults | Notification.DEFAULT_SOUND;
        }
        if(vibrate) {
            defaults = defaults | Notification.DEFAULT_VIBRATE;
        }
        if(clearable) {
            defaults = defaults | Notification.DEFAULT_LIGHTS;
        }
        builder.setDefaults(defaults);
    }

    public void send(PendingIntent pendingIntent, int smallIcon, String ticker, String title, String text, boolean ring, boolean vibrate, boolean clearable) {
        buildNotification(pendingIntent, smallIcon, ticker, title, text, ring, vibrate, clearable);
        show();
    }

    public void sendBigText(PendingIntent pendingIntent, int smallIcon, String ticker, String title, String text, boolean ring, boolean vibrate, boolean clearable) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            send(pendingIntent, smallIcon, ticker, title, text, ring, vibrate, clearable);
        } else {
            // Ring and vibrate are forced on and lights off; the caller's ring, vibrate and
            // clearable flags are not used on this path.
            initBuilder(pendingIntent, smallIcon, ticker, true, true, false);
            builder.setContentTitle(title);
            builder.setContentText(text);
            // Overrides the PRIORITY_MAX that initBuilder set.
            builder.setPriority(Notification.PRIORITY_HIGH);
            notification = new Notification.BigTextStyle(builder)
                    .bigText(text)
                    .build();
            // Posted directly rather than through show(), so the auto-cancel flag is added here as
            // well.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            manager.notify(notifyId, notification);
        }

    }

}
