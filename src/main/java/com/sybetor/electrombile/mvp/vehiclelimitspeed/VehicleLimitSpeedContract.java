/*
 * Declares the limit-speed screen's view and presenter interfaces together with its Dagger module
 * and component. The module is built from a view and constructs a new presenter each time, so
 * every component instance gets its own presenter. The component is Singleton-scoped, which is why
 * the generated component caches its providers with DoubleCheck.
 */
package com.sybetor.electrombile.mvp.vehiclelimitspeed;

import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.mvp.base.BaseContract;

import dagger.Component;
import dagger.Module;

import javax.inject.Singleton;

interface VehicleLimitSpeedContract {

    interface View2 extends BaseContract.ActivityView {

        void showSpeed(int currentSpeed);

        /**
         * Receives whether saving the limit to the server cache succeeded.
         */
        void showSyncResult(boolean serviceCached);

        void showFailure();

        void showSuccess();
    }

    interface Presenter extends BaseContract.LifecyclePresenter {

        /**
         * 设置限速
         * @param speed  限速百分比
         */
        void setLimitSpeed(int speed);
    }

    /**
     * Also includes ServiceModule's bindings.
     */
    @Module(includes = ServiceModule.class)
    class VehicleLimitSpeedModule extends BaseContract.ViewPresenterModule<View2, Presenter> {

        public VehicleLimitSpeedModule(View2 view) {
            super(view, new VehicleLimitSpeedPresenter());
        }
    }


    /**
     * The Singleton scope applies per component instance, and the activity builds a new one on
     * each hasPresenter call.
     */
    @Singleton
    @Component(modules = VehicleLimitSpeedModule.class)
    interface VehicleLimitSpeedComponent extends BaseContract.PresenterViewBinder<VehicleLimitSpeedActivity, VehicleLimitSpeedPresenter> {

    }
}
