/*
 * Base presenter that receives, by field injection, its view, a lazily created vehicle data
 * source, a disposable registry and a scheduled-task helper, and then reacts to the host's
 * lifecycle callbacks. Subscriptions passed to addDisposable or onResult go into one registry.
 * onDestroy drops the view reference and then clears that registry. The error callbacks touch the
 * view only while it is still attached, so errors that arrive after onDestroy do nothing.
 */
package com.sybetor.electrombile.mvp.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CallSuper;

import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.ScheduledTaskContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;

import io.reactivex.disposables.Disposable;

import dagger.Lazy;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * <p>
 * MVP--Presenter基类
 *
 * @param <V> 基类View
 */

public abstract class BasePresenter<V extends BaseContract.BaseView> implements BaseContract.LifecyclePresenter {

    @Inject
    protected V view;
    @Inject
    protected Lazy<UserVehicleContract> dataManagerLazy;
    @Inject
    @Named("Disposable")
    protected Lazy<DisposableRegistry<Disposable>> disposableLazy;
    @Inject
    @Named("RxDelayTask")
    protected Lazy<ScheduledTaskContract<Disposable>> delayTaskLazy;

    @Override
    public void addDisposable(Disposable disposable) {
        // The field is a Lazy, so the registry is obtained on the first add or on onDestroy, not
        // at injection time.
        disposableLazy.get().add(disposable);
    }

    /**
     * Handles of scheduled tasks (delayTaskLazy) arrive here and are tracked the same way.
     */
    @Override
    public void onResult(Disposable disposable) {
        addDisposable(disposable);
    }

    /**
     * 授权失败
     */
    @Override
    public void onUnauthorized() {
        // The view is null after onDestroy, and this check keeps a late authorization failure away
        // from a destroyed screen.
        if (view != null) {
            view.hideProgress();
            view.showLogoutDialog();
        }
    }

    @Override
    public void showError(String message) {
        if (view != null) {
            view.hideProgress();
            view.showMessage(message);
        }
    }

    @Override
    @CallSuper
    public void onCreate(Bundle payload, Intent intent) {
    }

    @Override
    @CallSuper
    public void onRestoreState(Bundle payload) {
    }

    @Override
    public void onSaveState(Bundle payload) {
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    @CallSuper
    public void onDestroy() {
        // Once the view is null, showError and onUnauthorized do nothing. clear() then empties the
        // registry that addDisposable filled.
        view = null;
        disposableLazy.get().clear();
    }

    @Override
    public void onNewIntent(Intent payload) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent payload) {

    }
}
