package com.sybetor.electrombile.mvp.base;

/**
 * Component types of second-generation screens. A screen builds its component from its
 * ActivityComponent in createPresenter/createComponent instead of overriding getContract; like a
 * BaseContract.PresenterViewBinder the component then injects the screen's presenter (bindView)
 * and the presenter's view and models (bindPresenter). BasePresenter is the common type of all of
 * them.
 */
public interface BasePresenterContract {

    interface BasePresenter<V extends BaseContract.BaseView, P extends BaseContract.LifecyclePresenter>
            extends BaseContract.PresenterViewBinder<V, P> {
    }

    interface BasePresenter2<V extends BaseContract.BaseView, P extends BaseContract.LifecyclePresenter>
            extends BasePresenter<V, P> {
    }

    interface BaseComponent<V extends BaseContract.BaseView, P extends BaseContract.LifecyclePresenter>
            extends BasePresenter<V, P> {
    }

    interface Component<V extends BaseContract.BaseView, P extends BaseContract.LifecyclePresenter>
            extends BaseComponent<V, P> {
    }
}
