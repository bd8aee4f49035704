package com.sybetor.electrombile.mvp.offlinemap;

import android.content.Intent;
import android.os.Bundle;

import com.sybetor.electrombile.bmap.OfflineMapData;
import com.sybetor.electrombile.mvp.base.BasePresenter;

/**
 * Lists the cities that have a download record. The list is read when the page opens, on a
 * pull to refresh and each time the page is shown again.
 */
class OfflineMapDownloadPresenterImpl extends BasePresenter<OfflineMapDownloadContract.OfflineMapDownloadView>
        implements OfflineMapDownloadContract.Presenter {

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
            view.showDownloadList(OfflineMapData.getDownloadedCities());
            view.stopRefreshing();
        }
    }

    @Override
    public void refreshData() {
        loadData();
    }
}
