package com.sybetor.electrombile.mvp.base;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.sybetor.electrombile.di.component.ActivityComponent;

/**
 * Base of second-generation fragments: the component comes from createPresenter or
 * createComponent, built once from the host activity's ActivityComponent.
 */
public abstract class BaseMvpFragment extends BaseFragment {

    private BasePresenterContract.BasePresenter component;

    @Nullable
    protected BasePresenterContract.BasePresenter createPresenter(ActivityComponent activityComponent) {
        return null;
    }

    @Nullable
    protected BasePresenterContract.BasePresenter createComponent(ActivityComponent activityComponent) {
        return null;
    }

    @Override
    protected BaseContract.PresenterViewBinder getContract() {
        if (component == null) {
            ActivityComponent activityComponent = this::getActivity;
            component = createPresenter(activityComponent);
            if (component == null) {
                component = createComponent(activityComponent);
            }
        }
        return component;
    }

    /**
     * The component built for this fragment, or null before onCreate.
     */
    public BasePresenterContract.BasePresenter getPresenter() {
        return component;
    }

    public BasePresenterContract.BasePresenter getPresenterBase() {
        return component;
    }

    /**
     * The host activity when it is an ActivityView, else null.
     */
    @Override
    public BaseContract.ActivityView getViewContract() {
        FragmentActivity activity = getActivity();
        return activity instanceof BaseContract.ActivityView ? (BaseContract.ActivityView) activity : null;
    }
}
