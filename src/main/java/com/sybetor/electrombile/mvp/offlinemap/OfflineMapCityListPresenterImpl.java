/*
 * Fetches offline map information through OfflineMapManager and fills the three catalogue lists
 * when it answers. loadData is reached from onCreate and from refreshData; it shows progress and
 * passes this presenter as the VehicleListCallback. onResult or onError then hides progress and
 * ends any refresh. Each step that touches the view checks it first, so a callback arriving after
 * the view is gone does nothing.
 */
package com.sybetor.electrombile.mvp.offlinemap;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.sybetor.electrombile.bmap.OfflineMapData;
import com.sybetor.electrombile.map.listener.VehicleListCallback;
import com.sybetor.electrombile.map.offline.OfflineMapInfo;
import com.sybetor.electrombile.map.offline.OfflineMapManager;
import com.sybetor.electrombile.model.location.DeviceInfo;
import com.sybetor.electrombile.mvp.base.BasePresenter;

import java.util.Collections;
import java.util.List;

/**
 * Shows the catalogue. The current city needs a location fix, so the three lists are shown
 * together once OfflineMapManager has located the user.
 */
class OfflineMapCityListPresenterImpl extends BasePresenter<OfflineMapCityListContract.OfflineMapCityListView>
        implements OfflineMapCityListContract.Presenter, VehicleListCallback {

    /**
     * The fragment calls this once its widgets exist.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        loadData();
    }

    @Override
    public void loadData() {
        if (view != null) {
            view.showProgress();
            OfflineMapManager.getInstance().loadOfflineMapInfos(DeviceInfo.getContext(), this);
        }
    }

    @Override
    public void refreshData() {
        // A refresh repeats the full load, including the progress indicator.
        loadData();
    }

    @Override
    public void onResult(@NonNull OfflineMapInfo currentCity, boolean local, @NonNull List<OfflineMapInfo> result) {
        if (view != null) {
            view.hideProgress();
            view.stopRefreshing();
            // The current city is wrapped as a single-entry list, while the hot and full lists are
            // read from OfflineMapData rather than from result.
            view.showCurrentCities(Collections.singletonList(OfflineMapData.fromInfo(currentCity)));
            view.showHotCities(OfflineMapData.getHotCities());
            view.showAllCities(OfflineMapData.getAllCities());
        }
    }

    @Override
    public void onError(@NonNull String errorMessage) {
        if (view != null) {
            view.hideProgress();
            view.stopRefreshing();
            view.showMessage(errorMessage);
        }
    }
}
