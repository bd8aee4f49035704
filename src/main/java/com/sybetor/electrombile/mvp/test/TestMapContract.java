/*
 * Declares the map test screen's contract: a view that draws markers, a presenter with no methods
 * beyond the map presenter's, and a Dagger module and component that pair them.
 * TestMapPresenterImpl calls drawMarker for each reported position.
 */
package com.sybetor.electrombile.mvp.test;

import android.support.annotation.NonNull;

import com.baidu.mapapi.model.LatLng;
import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.base.MapContract;

import dagger.Component;
import dagger.Module;

import javax.inject.Singleton;

/**
 * Map test screen: the view draws a marker wherever the presenter reports a position.
 */
interface TestMapContract {

    @Module(includes = ServiceModule.class)
    class TestMapModule extends BaseContract.ViewPresenterModule<TestMapView, TestMapPresenter> {
        public TestMapModule(TestMapView view) {
            // Each constructor call creates a new presenter, so every module instance has its own.
            super(view, new TestMapPresenterImpl());
        }
    }

    @Singleton
    @Component(modules = TestMapModule.class)
    interface TestMapComponent extends BaseContract.PresenterViewBinder<TestMapActivity, TestMapPresenterImpl> {
    }

    interface TestMapView extends MapContract.MapViewContract, BaseContract.ActivityView {

        /**
         * Called from TestMapPresenterImpl.onPositionChanged for every fix, so markers accumulate.
         */
        void drawMarker(@NonNull LatLng latlng);
    }

    interface TestMapPresenter extends MapContract.MapPresenterContract {
    }
}
