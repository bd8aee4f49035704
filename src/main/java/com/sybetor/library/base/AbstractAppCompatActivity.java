package com.sybetor.library.base;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.sybetor.library.dafault.DefaultActivityLifecycle;
import com.sybetor.library.helper.DefaultViewHelper;
import com.sybetor.library.helper.HelperFactory;

import butterknife.ButterKnife;

/**
 * Base of every page. onCreate sets the content view from getLayoutRes() (or, when that is 0,
 * getLayoutId(); 0 for both means no layout), binds ButterKnife to it and runs initViews().
 * initWidget() and initView() are left to the subclass base to call at its point of onCreate.
 * Messages and progress go through the IUiController from getDefaultUiController(), made on
 * first use and unbound in onDestroy. The IActivityLifecycle from getDefaultActivityLifecycle()
 * is told of every lifecycle step.
 */
public abstract class AbstractAppCompatActivity extends AppCompatActivity implements IView {

    private IActivityLifecycle activityLifecycle;
    private IUiController uiController;

    /**
     * Layout of the page, or 0.
     */
    @LayoutRes
    public int getLayoutRes() {
        return 0;
    }

    /**
     * Layout of the page, used when getLayoutRes() is 0.
     */
    @LayoutRes
    public int getLayoutId() {
        return 0;
    }

    /**
     * Sets up the widgets; called by the subclass base once the page is ready for it.
     */
    public void initWidget() {
    }

    /**
     * Sets up the views; called by the subclass base once the page is ready for it.
     */
    public void initView() {
    }

    /**
     * Runs at the end of this class's onCreate, right after the views are bound.
     */
    public void initViews() {
    }

    protected IActivityLifecycle getDefaultActivityLifecycle() {
        return DefaultActivityLifecycle.getInstance();
    }

    /**
     * By default the controller comes from createBaseHelper().
     */
    protected IUiController getDefaultUiController() {
        return createBaseHelper().bind(this);
    }

    @NonNull
    protected BaseHelper createBaseHelper() {
        return HelperFactory.getDefault();
    }

    /**
     * The helper the fragments of this page show their messages with.
     */
    protected ViewHelper createFragmentHelper() {
        return new DefaultViewHelper(this);
    }

    @Nullable
    private IUiController getUiController() {
        if (uiController == null) {
            uiController = getDefaultUiController();
        }
        return uiController;
    }

    @CallSuper
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityLifecycle = getDefaultActivityLifecycle();
        if (activityLifecycle != null) {
            activityLifecycle.onActivityCreated(this, savedInstanceState);
        }
        int layoutId = getLayoutRes();
        if (layoutId == 0) {
            layoutId = getLayoutId();
        }
        if (layoutId != 0) {
            setContentView(layoutId);
            ButterKnife.bind(this);
        }
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (activityLifecycle != null) {
            activityLifecycle.onActivityStarted(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (activityLifecycle != null) {
            activityLifecycle.onActivityResumed(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (activityLifecycle != null) {
            activityLifecycle.onActivityPaused(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (activityLifecycle != null) {
            activityLifecycle.onActivityStopped(this);
        }
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (uiController != null) {
            uiController.unbindUiController();
            uiController = null;
        }
        if (activityLifecycle != null) {
            activityLifecycle.onActivityDestroyed(this);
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

    /**
     * A tip goes the same way as showMessage.
     */
    public void showTip(@NonNull String message) {
        showMessage(message);
    }

    public void showToast(@NonNull CharSequence message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void showToast(@StringRes int stringResId) {
        showToast(getText(stringResId));
    }

    public void toast(@StringRes int stringResId) {
        showToast(stringResId);
    }
}
