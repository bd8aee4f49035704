/*
 * Declares the view and presenter interfaces of the offline map screen, plus the Dagger component
 * and module that join them. The module builds the presenter itself from the view it is given and
 * also includes ServiceModule.
 */
package com.sybetor.electrombile.mvp.offlinemap;

import android.os.IBinder;
import android.support.annotation.NonNull;

import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.map.offline.OfflineMapInfo;
import com.sybetor.electrombile.mvp.base.BaseContract;

import dagger.Component;

import java.util.List;

import javax.inject.Singleton;

interface OfflineMapContract {


    @Singleton
    @Component(modules = {OfflineMapModule.class})
    interface OfflineMapComponent extends BaseContract.PresenterViewBinder<OfflineMapActivity, OfflineMapPresenterImpl> {
    }

    @dagger.Module(includes = {ServiceModule.class})
    class OfflineMapModule extends BaseContract.ViewPresenterModule<OfflineMapView, OfflineMapPresenter> {

        public OfflineMapModule(OfflineMapView view) {
            // A new presenter is built for each module, so each screen gets its own presenter
            // paired with the view passed in here.
            super(view, new OfflineMapPresenterImpl());
        }

    }

    interface OfflineMapView extends BaseContract.ActivityView {

        /**
         * 通知UI更新item内容
         *
         * @param position 对应的列表项
         */
        void notifyItemChanged(int position);

        /**
         * 显示非WiFi下载确认对话框
         */
        void showConfirmDialog(OfflineMapInfo city);

        /**
         * Receives the full list that row positions refer to in notifyItemChanged.
         */
        void showCityList(@NonNull List<OfflineMapInfo> cities);
        void bindMapService();
        void unbindMapService();
        void requestLocationPermission();
        void showNoLocationPermission();
        void showNetworkError();
        void hideRefreshing();
    }

    interface OfflineMapPresenter extends BaseContract.LifecyclePresenter {

        /**
         * Does nothing unless checked is true; the city is found again by cityId in the
         * presenter's list.
         */
        void downloadItem(boolean checked, OfflineMapInfo city);

        void loadData();

        /**
         * position indexes the list last sent to showCityList.
         */
        void toggleDownload(int position, boolean isClick);


        /**
         * Called after location permission is granted; it starts loading the offline city data.
         */
        void bindCoreService();

        void showLocationDenied();
        void onServiceBound(IBinder service);
    }

}
