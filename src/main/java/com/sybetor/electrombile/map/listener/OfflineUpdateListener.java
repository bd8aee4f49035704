/*
 * Notified with an MKOLUpdateElement for each offline map update.
 */
package com.sybetor.electrombile.map.listener;

import android.support.annotation.NonNull;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;

public interface OfflineUpdateListener {
    void onUpdate(@NonNull MKOLUpdateElement element);
}
