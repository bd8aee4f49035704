/*
 * Declares module bindings for two registries, a delayed-task scheduler, the TCP command sender
 * and the vehicle check model. Including DataModule makes its bindings available wherever this
 * module is installed. Every binding carries a @Named qualifier, so an injection point must repeat
 * that exact name to receive it, and all but the RxDelayTask binding are @Singleton.
 */
package com.sybetor.electrombile.di;

import com.sybetor.electrombile.api.service.BirdApi;
import com.sybetor.electrombile.bean.VehicleCheckItemInfo;
import com.sybetor.electrombile.model.bean.BirdTcpCmdEntity;
import com.sybetor.electrombile.model.callback.CancelCallback;
import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.ScheduledTaskContract;
import com.sybetor.electrombile.model.contract.TcpCommandContract;
import com.sybetor.electrombile.model.contract.VehicleCheckContract;
import com.sybetor.electrombile.model.bird.BirdTcpCommandSender;
import com.sybetor.electrombile.model.impl.CancelableRegistry;
import com.sybetor.electrombile.model.impl.RunnableScheduler;
import com.sybetor.electrombile.model.impl.SubscriptionManager;
import com.sybetor.electrombile.model.impl.VehicleCheckModel;

import dagger.Module;
import dagger.Provides;

import java.util.List;

import javax.inject.Named;
import javax.inject.Singleton;

@Module(includes = DataModule.class)
public class CommonModule {

    @Provides
    @Singleton
    @Named("Disposable")
    DisposableRegistry<io.reactivex.disposables.Disposable> provideDisposable() {
        return new SubscriptionManager();
    }

    @Provides
    @Singleton
    @Named("Releasable")
    DisposableRegistry<CancelCallback> provideReleasable() {
        return new CancelableRegistry();
    }

    /**
     * Unscoped, unlike the other bindings here, so each injection point that asks for it receives
     * its own RunnableScheduler rather than a shared one.
     */
    @Provides
    @Named("RxDelayTask")
    ScheduledTaskContract<io.reactivex.disposables.Disposable> provideRxDelayTask() {
        return new RunnableScheduler();
    }


    @Provides
    @Singleton
    @Named("Bird")
    TcpCommandContract<BirdTcpCmdEntity> provideBirdRepository(BirdApi birdApi) {
        return new BirdTcpCommandSender(birdApi);
    }

    @Provides
    @Singleton
    @Named("ST")
    VehicleCheckContract<List<VehicleCheckItemInfo>> provideStatusRepository() {
        return new VehicleCheckModel();
    }
}
