/*
 * Reports from the active network's NetworkInfo whether the device is connected at all or
 * connected over Wi-Fi; both checks share one lookup helper.
 */
package com.sybetor.library.kit;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;

/**
 * Network state of the device.
 */
public final class NetWork {

    private NetWork() {
    }

    /**
     * True when some network is connected.
     */
    public static boolean isNetworkAvailable(@NonNull Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * True when the connected network is Wi-Fi.
     */
    public static boolean isWifiAvailable(@NonNull Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        // Goes through the application context, so an activity or a service context gives the same
        // manager.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service the info is null, which makes both public checks return
        // false.
        return cm != null ? cm.getActiveNetworkInfo() : null;
    }
}
