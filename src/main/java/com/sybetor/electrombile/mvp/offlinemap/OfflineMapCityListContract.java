/*
 * Defines the roles of the city catalogue page and its Dagger wiring. OfflineMapCityListModule
 * constructs an OfflineMapCityListPresenterImpl itself and passes it, with the view, to
 * ViewPresenterModule. The component interface OfflineMapCityListPresenter depends on
 * ActivityComponent and binds that presenter to OfflineMapCityListFragment.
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
 * The offline map catalogue: the city the user is in, the hot cities and all cities.
 */
interface OfflineMapCityListContract {

    interface OfflineMapCityListView extends BaseContract.ContractView {

        /**
         * Receives a one-element list built from the located city.
         */
        void showCurrentCities(List<OfflineMapData.OfflineCity> cities);

        void showHotCities(List<OfflineMapData.OfflineCity> cities);

        void showAllCities(List<OfflineMapData.OfflineCity> cities);

        /**
         * The presenter calls this after both a result and an error, so a pull to refresh always
         * ends.
         */
        void stopRefreshing();

        void updateCities(OfflineMapData.OfflineCity... cities);
    }

    interface Presenter extends BaseContract.LifecyclePresenter {

        void loadData();

        /**
         * In the shown presenter this simply reruns loadData.
         */
        void refreshData();
    }

    @Module(includes = {ServiceModule.class})
    class OfflineMapCityListModule extends BaseContract.ViewPresenterModule<OfflineMapCityListView, Presenter> {
        public OfflineMapCityListModule(OfflineMapCityListView view) {
            super(view, new OfflineMapCityListPresenterImpl());
        }
    }

    @Singleton
    @Component(dependencies = {ActivityComponent.class}, modules = {OfflineMapCityListModule.class})
    interface OfflineMapCityListPresenter extends BasePresenterContract.BasePresenter2<OfflineMapCityListFragment, OfflineMapCityListPresenterImpl> {
    }
}
