package com.sybetor.electrombile.mvp.offlinemap;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.sybetor.electrombile.bmap.OfflineMapData;
import com.sybetor.electrombile.map.listener.OfflineUpdateListener;
import com.sybetor.electrombile.map.offline.DownloadStatus;
import com.sybetor.electrombile.map.offline.OfflineMapManager;
import com.sybetor.electrombile.model.location.DeviceInfo;
import com.sybetor.electrombile.mvp.base.BasePresenter;
import com.sybetor.library.kit.NetWork;

/**
 * Starts, pauses and deletes city downloads for both lists, and passes the SDK's download
 * progress on to them while the screen is open.
 */
class OfflineMapV2PresenterImpl extends BasePresenter<OfflineMapV2Contract.OfflineMapV2View>
        implements OfflineMapV2Contract.Presenter, OfflineUpdateListener {

    /**
     * The manager is initialised so that its progress reaches this screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        OfflineMapManager.getInstance().init();
        OfflineMapManager.getInstance().addListener(this);
    }

    @Override
    public void onDestroy() {
        OfflineMapManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onUpdate(@NonNull MKOLUpdateElement element) {
        if (view != null) {
            view.addCityToLists(OfflineMapData.fromUpdate(element));
        }
    }

    /**
     * A downloading city is paused and a finished one deleted. Any other is downloaded: at once
     * on WiFi, after the user agrees on another network, not at all without a network.
     */
    @Override
    public void addCity(OfflineMapData.OfflineCity city) {
        if (view != null) {
            if (DownloadStatus.DOWNLOADING == city.status) {
                OfflineMapManager.getInstance().pauseDownload(city.cityKey);
                city.status = DownloadStatus.SUSPENDED;
                view.addCityToLists(city);
            } else if (DownloadStatus.FINISHED == city.status) {
                removeCity(city);
            } else {
                Context context = DeviceInfo.getContext();
                if (!NetWork.isNetworkAvailable(context)) {
                    view.showNetworkError();
                } else if (NetWork.isWifiAvailable(context)) {
                    startDownload(city);
                } else {
                    view.showCityPicker(city);
                }
            }
        }
    }

    @Override
    public void handleCityChoice(OfflineMapData.OfflineCity city, boolean confirmed) {
        if (view != null && confirmed) {
            startDownload(city);
        }
    }

    /**
     * The package is deleted and the city goes back to not downloaded.
     */
    @Override
    public void removeCity(OfflineMapData.OfflineCity city) {
        if (view != null) {
            OfflineMapData.remove(city.cityKey);
            city.status = DownloadStatus.UNDEFINED;
            city.progress = 0;
            city.hasUpdate = false;
            view.removeCityFromLists(city);
        }
    }

    /**
     * The row shows downloading at once; the SDK's progress follows through onUpdate.
     */
    private void startDownload(OfflineMapData.OfflineCity city) {
        OfflineMapManager.getInstance().startDownload(city.cityKey);
        city.status = DownloadStatus.DOWNLOADING;
        view.addCityToLists(city);
    }
}
