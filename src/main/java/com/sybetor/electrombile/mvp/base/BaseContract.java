package com.sybetor.electrombile.mvp.base;

import android.content.Intent;
import android.os.Bundle;

import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.model.callback.Callback;
import com.sybetor.electrombile.model.callback.CompositeCallback;
import com.sybetor.electrombile.model.callback.ErrorAwareCallback;
import com.sybetor.library.base.IView;

import dagger.Module;
import dagger.Provides;

import java.lang.ref.WeakReference;

import io.reactivex.disposables.Disposable;

/**
 * 基类
 */

public interface BaseContract {

    /**
     * The callbacks mirror the activity lifecycle. Fragments call onCreate with an Intent built
     * from their arguments.
     */
    interface LifecyclePresenter extends ErrorAwareCallback, Callback<Disposable>, CompositeCallback {

        void onNewIntent(Intent intent);

        void onCreate(Bundle savedInstanceState, Intent intent);

        void onStart();

        void onResume();

        void onSaveState(Bundle outState);

        void onRestoreState(Bundle savedInstanceState);

        void onPause();

        void onStop();

        void onDestroy();

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    interface BaseView extends IView {

        void showLogoutDialog();
    }

    interface ContractView extends BaseView {
        ActivityView getViewContract();
    }

    interface ActivityView extends BaseView {
    }

    /**
     * Contracts are bound in onCreate. getContract may return null to skip binding.
     */
    interface PresenterViewBinder<V extends BaseView, P extends LifecyclePresenter> {
        void bindPresenter(P presenter);

        void bindView(V view);
    }

    /**
     * Holds the view weakly so the module does not keep it alive; provideView returns null once
     * it has been collected. The presenter, which callers create just for the module, is held
     * until it is injected, since nothing else holds it before then.
     */
    @Module(includes = ServiceModule.class)
    abstract class ViewPresenterModule<V extends BaseView, P extends LifecyclePresenter> {
        private final WeakReference<V> viewRef;
        private final P presenter;

        protected ViewPresenterModule(V v, P p) {
            viewRef = new WeakReference<>(v);
            presenter = p;
        }

        @Provides
        protected P providePresenter() {
            return presenter;
        }

        @Provides
        protected V provideView() {
            return viewRef.get();
        }
    }
}
