package com.sybetor.electrombile.mvp.vehiclebind;

import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.base.BasePresenterContract;
import com.sybetor.electrombile.mvp.base.PresenterContract;
import com.sybetor.electrombile.mvp.base.ViewContract;

import dagger.Component;
import dagger.Module;

interface VehicleBindContract {

    /**
     * Implemented by VehicleBindActivity; its fragments reach it through VehicleBindBaseFragment.
     */
    interface VehicleBindView extends ViewContract {

        void onSerialCommitted(String serialNumber);

        void showEmptySerialError();

        void showBindResult(boolean isSuccess, String desc);

        void retryBind(boolean isSuccess);

        void returnToInput();

        void showInputFragment();

        void openScanner();

        void navigateToSplash();

        void navigateToHomePage();
    }

    interface Presenter extends PresenterContract {

        void bindVehicle(String serialNumber);

        /**
         * The result page was left: after a bind the flow moves on, after a failure it goes back
         * to the input page.
         */
        void onResultConfirmed();
    }

    /**
     * The component VehicleBindActivity builds in createPresenter.
     */
    @Component(modules = VehicleBindModule.class)
    interface VehiclePresenter extends BasePresenterContract.BasePresenter2<VehicleBindActivity, VehicleBindPresenter> {
    }

    @Module(includes = ServiceModule.class)
    class VehicleBindModule extends BaseContract.ViewPresenterModule<VehicleBindView, Presenter> {

        public VehicleBindModule(VehicleBindView view) {
            // Each module makes its own presenter.
            super(view, new VehicleBindPresenter());
        }
    }
}
