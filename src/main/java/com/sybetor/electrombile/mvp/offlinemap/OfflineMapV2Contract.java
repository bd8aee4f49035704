package com.sybetor.electrombile.mvp.offlinemap;

import com.sybetor.electrombile.bmap.OfflineMapData;
import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.di.component.ActivityComponent;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.base.BasePresenterContract;

import dagger.Component;
import dagger.Module;

import javax.inject.Singleton;

/**
 * The offline maps screen with its downloaded list and city list. The activity starts, pauses
 * and deletes downloads for both lists and hands every change of a city to them.
 */
interface OfflineMapV2Contract {

    interface OfflineMapV2View extends BaseContract.ActivityView {

        /**
         * Switches to the city list.
         */
        void resetSegment();

        void showNetworkError();

        /**
         * Asks whether to download the city without WiFi.
         */
        void showCityPicker(OfflineMapData.OfflineCity city);

        /**
         * A city row was tapped in one of the lists.
         */
        void addCity(OfflineMapData.OfflineCity city);

        /**
         * A city's package is to be removed.
         */
        void removeCity(OfflineMapData.OfflineCity city);

        void addCityToLists(OfflineMapData.OfflineCity city);

        void removeCityFromLists(OfflineMapData.OfflineCity city);
    }

    interface Presenter extends BaseContract.LifecyclePresenter {

        /**
         * The answer to showCityPicker: true downloads the city.
         */
        void handleCityChoice(OfflineMapData.OfflineCity city, boolean confirmed);

        void addCity(OfflineMapData.OfflineCity city);

        void removeCity(OfflineMapData.OfflineCity city);
    }

    /**
     * Each module creates its own presenter, paired with the given view.
     */
    @Module(includes = {ServiceModule.class})
    class OfflineMapV2Module extends BaseContract.ViewPresenterModule<OfflineMapV2View, Presenter> {
        public OfflineMapV2Module(OfflineMapV2View view) {
            super(view, new OfflineMapV2PresenterImpl());
        }
    }

    @Singleton
    @Component(dependencies = {ActivityComponent.class}, modules = {OfflineMapV2Module.class})
    interface OfflineMapV2Presenter extends BasePresenterContract.BasePresenter2<OfflineMapV2Activity, OfflineMapV2PresenterImpl> {
    }
}
