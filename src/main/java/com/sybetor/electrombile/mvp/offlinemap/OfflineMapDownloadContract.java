/*
 * Defines the roles of the downloaded maps page and its Dagger wiring. OfflineMapDownloadModule
 * constructs an OfflineMapDownloadPresenterImpl itself and passes it, with the view, to
 * ViewPresenterModule. The component interface OfflineMapDownloadPresenter depends on
 * ActivityComponent and binds that presenter to OfflineMapDownloadFragment.
 */
package com.sybetor.electrombile.mvp.offlinemap;

import com.sybetor.electrombile.bmap.OfflineMapData;
import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.di.component.ActivityComponent;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.base.BasePresenterContract;

import java.util.List;

import dagger.Component;
import dagger.Module;

import javax.inject.Singleton;

/**
 * The list of cities with a downloaded or downloading offline map.
 */
interface OfflineMapDownloadContract {

    interface OfflineMapDownloadView extends BaseContract.ContractView {

        /**
         * Receives the list that OfflineMapData.getDownloadedCities returns.
         */
        void showDownloadList(List<OfflineMapData.OfflineCity> cities);

        /**
         * Called right after each list is shown, so a pull to refresh always ends.
         */
        void stopRefreshing();

        void updateCities(OfflineMapData.OfflineCity... cities);
    }

    interface Presenter extends BaseContract.LifecyclePresenter {

        void loadData();

        /**
         * The shown presenter simply reruns loadData.
         */
        void refreshData();
    }

    @Module(includes = {ServiceModule.class})
    class OfflineMapDownloadModule extends BaseContract.ViewPresenterModule<OfflineMapDownloadView, Presenter> {
        public OfflineMapDownloadModule(OfflineMapDownloadView view) {
            super(view, new OfflineMapDownloadPresenterImpl());
        }
    }

    @Singleton
    @Component(dependencies = {ActivityComponent.class}, modules = {OfflineMapDownloadModule.class})
    interface OfflineMapDownloadPresenter extends BasePresenterContract.BasePresenter2<OfflineMapDownloadFragment, OfflineMapDownloadPresenterImpl> {
    }
}
