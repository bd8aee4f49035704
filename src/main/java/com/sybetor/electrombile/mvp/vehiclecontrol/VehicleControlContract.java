/*
 * Declares the vehicle control screen's view and presenter interfaces and its dependency wiring.
 * VehicleControlModule pairs a View2 with a new VehicleControlPresenter and includes
 * ServiceModule, and VehicleControlComponent uses that module to bind VehicleControlActivity and
 * VehicleControlPresenter.
 */
package com.sybetor.electrombile.mvp.vehiclecontrol;

import android.os.IBinder;
import android.support.annotation.NonNull;

import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.enums.RemoteCommand;
import com.sybetor.electrombile.mvp.base.BaseContract;

import dagger.Component;

import javax.inject.Singleton;

/**
 * description:车辆控制界面
 */
interface VehicleControlContract {
    interface View2 extends BaseContract.ActivityView {

        void showCommandResult(RemoteCommand command, String result, boolean success);

        void showCommandProgress(final RemoteCommand command, final boolean show);

        /**
         * checked true means the control should look active and not be pressable; the activity
         * grays and disables it.
         */
        void updateControlState(final boolean checked, @NonNull final RemoteCommand command);

        /**
         * Binding to CoreService is done by the view because it needs the activity as context and
         * as the connection.
         */
        void startCoreService();

        void stopCoreService();
    }

    interface Presenter extends BaseContract.LifecyclePresenter {
        /**
         * Receives the binder from the activity's ServiceConnection.
         */
        void onServiceBound(IBinder service);

        void onCommandClick(@NonNull RemoteCommand command);
    }

    /**
     * Scoped providers live as long as one component instance.
     */
    @Singleton
    @Component(modules = VehicleControlContract.VehicleControlModule.class)
    interface VehicleControlComponent extends BaseContract.PresenterViewBinder<VehicleControlActivity, VehicleControlPresenter> {
    }

    @dagger.Module(includes = {ServiceModule.class})
    class VehicleControlModule extends BaseContract.ViewPresenterModule<VehicleControlContract.View2, VehicleControlContract.Presenter> {

        public VehicleControlModule(VehicleControlContract.View2 view) {
            // Each module instance creates its own presenter, so each built component serves
            // exactly one presenter.
            super(view, new VehicleControlPresenter());
        }
    }
}
