/*
 * Base fragment that inflates its layout, binds ButterKnife to it and runs the subclass setup
 * hooks. It carries out IView by forwarding to an IUiController. The controller is made lazily
 * from the host activity and released in onDestroy. Calls made while no activity is attached are
 * dropped.
 */
package com.sybetor.library.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybetor.library.helper.DefaultViewHelper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every fragment. onCreateView inflates getLayoutRes() (or, when that is 0,
 * getLayoutId()), binds ButterKnife to the view and runs initWidget(), initView() and initViews().
 * Messages and progress go through the IUiController from getDefaultUiController(Context), made
 * on first use and unbound in onDestroy.
 */
public abstract class AbstractFragment extends Fragment implements IView {

    /**
     * Null until the first IView call with an activity attached, and null again after onDestroy.
     */
    private IUiController uiController;

    /**
     * The ButterKnife binding of the current view; subclasses may clear it.
     */
    protected Unbinder mBinder;

    /**
     * A non-zero value here wins over getLayoutId().
     */
    @LayoutRes
    public int getLayoutRes() {
        return 0;
    }

    /**
     * Used when getLayoutRes() is 0.
     */
    @LayoutRes
    public int getLayoutId() {
        return 0;
    }

    /**
     * The hooks run in the order initWidget, initView, initViews, only after a layout was inflated
     * and bound.
     */
    public void initWidget() {
    }

    public void initView() {
    }

    public void initViews() {
    }

    /**
     * By default the controller is the fragment helper.
     */
    public IUiController getDefaultUiController(Context context) {
        // The context passed in is the host activity.
        return createFragmentHelper(context);
    }

    public ViewHelper createFragmentHelper(Context context) {
        return new DefaultViewHelper(context);
    }

    @Nullable
    private IUiController getUiController() {
        if (uiController == null) {
            // With no activity, null is returned and nothing is cached, so a later call tries
            // again.
            Context context = getActivity();
            if (context == null) {
                return null;
            }
            uiController = getDefaultUiController(context);
        }
        return uiController;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutRes();
        if (layoutId == 0) {
            layoutId = getLayoutId();
        }
        if (layoutId == 0) {
            // With no layout, Fragment's own onCreateView decides the view; no binding happens and
            // none of the hooks run.
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        View view = inflater.inflate(layoutId, container, false);
        mBinder = ButterKnife.bind(this, view);
        initWidget();
        initView();
        initViews();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding dismisses the controller's dialogs and drops its context. A later IView call
        // builds a new controller if an activity is still attached.
        if (uiController != null) {
            uiController.unbindUiController();
            uiController = null;
        }
    }

    @Override
    public void showProgress() {
        IUiController controller = getUiController();
        if (controller != null) controller.showProgress();
    }

    @Override
    public void hideProgress() {
        IUiController controller = getUiController();
        if (controller != null) controller.hideProgress();
    }

    @Override
    public void showMessage(@NonNull CharSequence message) {
        IUiController controller = getUiController();
        if (controller != null) controller.showMessage(message);
    }

    @Override
    public void showResMessage(@StringRes int stringResId) {
        IUiController controller = getUiController();
        if (controller != null) controller.showResMessage(stringResId);
    }

    public void showMessageRes(@StringRes int stringResId) {
        showResMessage(stringResId);
    }
}
