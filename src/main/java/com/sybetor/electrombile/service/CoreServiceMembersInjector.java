/*
 * Assigns CoreService's two package-private Lazy fields directly, which is possible because this
 * class is in the same package. Each setter only stores the Lazy and does not call its get(), so
 * the real sender and task runner are not created here.
 */
package com.sybetor.electrombile.service;

import com.sybetor.electrombile.model.bean.BirdTcpCmdEntity;
import com.sybetor.electrombile.model.contract.ScheduledTaskContract;
import com.sybetor.electrombile.model.contract.TcpCommandContract;

import dagger.Lazy;

import io.reactivex.disposables.Disposable;

/**
 * Dagger样板代码: sets CoreService's injected members.
 */
public final class CoreServiceMembersInjector {

    private CoreServiceMembersInjector() {
    }

    public static void injectBirdSender(CoreService instance, Lazy<TcpCommandContract<BirdTcpCmdEntity>> birdSender) {
        instance.birdSender = birdSender;
    }

    public static void injectDelayTaskRunner(CoreService instance, Lazy<ScheduledTaskContract<Disposable>> delayTaskRunner) {
        instance.delayTaskRunner = delayTaskRunner;
    }
}
