/*
 * Declares the vehicle-binding MVP contract. BindView lists the steps and results a presenter can
 * show on screen, and Presenter takes either a serial number or a bind status. The Dagger
 * component and module connect BindActivity with BindPresenter. BindModule carries the view and
 * presenter instances it is built with, and it includes ServiceModule for the rest of the graph.
 */
package com.sybetor.electrombile.mvp.vehiclebind;

import android.support.annotation.Nullable;

import com.sybetor.electrombile.api.entity.BindStatusEntity;
import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.base.PresenterContract;
import com.sybetor.electrombile.mvp.base.ViewContract;

import dagger.Component;
import dagger.Module;

import javax.inject.Singleton;

interface BindContract {

    interface BindView extends ViewContract {

        void submitSerialNumber(String serialNumber);

        void showValidateStep(BindStatusEntity bindStatus);

        void showInputStep();

        void showScanStep();

        void submitBindStatus(BindStatusEntity bindStatus);

        void showSerialNumberEmpty();

        void showBindResult(boolean successful, String message);

        void jumpToValidate(BindStatusEntity bindStatus);

        void onBindSuccess();

        void showAuthCodeLimit(int authCodeLimitLeft);
    }

    interface Presenter extends PresenterContract {

        void submitSerialNumber(@Nullable String serialNumber);

        void checkBindStatus(BindStatusEntity bindStatus);
    }

    /**
     * With Singleton scope, each scoped binding is created once per component instance, not once
     * per injection.
     */
    @Singleton
    @Component(modules = {BindModule.class})
    interface BindComponent extends BaseContract.PresenterViewBinder<BindActivity, BindPresenter> {

    }

    @Module(includes = ServiceModule.class)
    class BindModule extends BaseContract.ViewPresenterModule<BindView, Presenter> {
        /**
         * Both instances are handed to the base module, which the generated component reads
         * through BaseViewFactory and BasePresenterFactory.
         */
        public BindModule(BindView view, Presenter presenter) {
            super(view, presenter);
        }
    }
}
