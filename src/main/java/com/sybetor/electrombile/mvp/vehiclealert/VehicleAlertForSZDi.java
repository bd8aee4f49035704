/*
 * Adds action handling on top of the normal alert contracts. The view can show or reset its action
 * buttons and trigger lazy loading, and the presenter can confirm, cancel or hide the alert
 * actions.
 */
package com.sybetor.electrombile.mvp.vehiclealert;

import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.mvp.base.BaseContract;

import dagger.Component;
import dagger.Module;

import javax.inject.Singleton;

/**
 * 车辆报警
 */
interface VehicleAlertForSZDi {

    interface VehicleAlertSZView extends VehicleAlertNormalDi.VehicleAlertNormalView {

        void showActionButtons();

        void tryLazyLoad();

        void resetActions();
    }

    /**
     * Each module creates a new VehicleAlertForSZPresenter in its constructor and pairs it with
     * the supplied view.
     */
    @Module(includes = {ServiceModule.class})
    class VehicleAlertModule extends BaseContract.ViewPresenterModule<VehicleAlertSZView, VehicleAlertForSZDi.VehicleAlertPresenter> {
        public VehicleAlertModule(VehicleAlertSZView view) {
            super(view, new VehicleAlertForSZPresenter());
        }
    }

    interface VehicleAlertPresenter extends VehicleAlertNormalDi.VehicleAlertPresenter {

        void confirmAlert();

        void hideButtons();

        void cancelAlert();
    }

    @Singleton
    @Component(modules = {VehicleAlertModule.class})
    interface VehicleAlertComponent extends BaseContract.PresenterViewBinder<VehicleAlertForSZFragment, VehicleAlertForSZPresenter> {

    }
}
