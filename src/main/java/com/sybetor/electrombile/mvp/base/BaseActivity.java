/*
 * Base screen for the app's MVP activities. On creation it asks for a contract object and binds
 * itself and the injected presenter into it. It then runs onPrepare, binds the title bar, applies
 * system-bar styling and builds the widgets, and finally hands the launching intent to the
 * presenter. The presenter field is filled by member injection, so each lifecycle forward first
 * checks hasPresenter, and a screen without a presenter still runs. Subclasses plug in through
 * getContract, createPresenter or createComponent, onPrepare, getKeyboardListener and
 * getContentViewId.
 */
package com.sybetor.electrombile.mvp.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.app.AppKitImpl;
import com.sybetor.electrombile.di.component.ActivityComponent;
import com.sybetor.electrombile.widget.AppDialogs;
import com.sybetor.electrombile.widget.DialogUiController;
import com.sybetor.electrombile.widget.TitleBarBinder;
import com.sybetor.library.base.AbstractAppCompatActivity;
import com.sybetor.library.base.IActivityLifecycle;
import com.sybetor.library.base.IUiController;
import com.sybetor.library.kit.Keyboard;
import com.sybetor.library.utils.DateUtils;
import com.sybetor.library.utils.StringUtils;
import com.sybetor.widget.titlebar.TitleBar;

import javax.inject.Inject;

/**
 * 基类Activity
 */

public abstract class BaseActivity<C extends BaseContract.PresenterViewBinder, P extends BaseContract.LifecyclePresenter>
        extends AbstractAppCompatActivity
        implements BaseContract.ActivityView {

    /**
     * Nullable because the binding looks this view up as optional; in a layout without this id the
     * field stays null and is passed to TitleBarBinder as it is.
     */
    @Nullable
    @BindView(R.id.mTitleBar)
    protected TitleBar mTitleBar;

    /**
     * Returning null makes attachPresenter skip binding the view and the presenter. Screens that
     * do not override it use the component from createPresenter or createComponent.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    protected C getContract() {
        // ActivityComponent is implemented as a lambda that yields this activity, so any component
        // built from it reaches the activity through that one method.
        ActivityComponent activityComponent = () -> this;
        BasePresenterContract.BasePresenter component = createPresenter(activityComponent);
        // createPresenter wins, and createComponent is asked only when it returns null. When both
        // return null the result is null and attachPresenter binds nothing; otherwise the value is
        // cast unchecked to C.
        return (C) (component != null ? component : createComponent(activityComponent));
    }

    /**
     * Second-generation screens build their component here from the activity component.
     */
    @Nullable
    protected BasePresenterContract.BasePresenter createPresenter(ActivityComponent activityComponent) {
        // The default of null lets getContract fall through to createComponent.
        return null;
    }

    @Nullable
    protected BasePresenterContract.BasePresenter createComponent(ActivityComponent activityComponent) {
        return null;
    }

    @Inject
    protected P presenter;

    /**
     * Kept so onDestroy can release the bar that initImmersionBar set up; it stays null until
     * then.
     */
    private ImmersionBar immersionBar;


    @CallSuper
    protected void onPrepare(Bundle savedInstanceState) {

    }

    private boolean hasPresenter() {
        return presenter != null;
    }

    /**
     * createImmersionBar is overridable, and init is called on whatever it returns, so an override
     * must not return null.
     */
    public void initImmersionBar() {
        TitleBarBinder.bind(this, mTitleBar);

        immersionBar = createImmersionBar();
        immersionBar.init();
    }

    /**
     * presenter is passed as it stands at this point, which is right after super.onCreate and
     * before any other setup step in onCreate.
     */
    @CallSuper
    public void attachPresenter() {
        C contract = getContract();
        if (contract != null) {
            contract.bindView(this);
            contract.bindPresenter(presenter);
        }
    }

    @NonNull
    protected ImmersionBar createImmersionBar() {
        // Defaults: content fits the system windows, the status bar is white with dark font, and
        // the navigation bar takes the app's third_black colour.
        ImmersionBar immersionBar = ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(android.R.color.white)
                .navigationBarColor(R.color.third_black)
                .statusBarDarkFont(true, 0.2F)
                .navigationBarEnable(true)
                .navigationBarWithKitkatEnable(true);

        // A keyboard listener switches the window to resize mode and reports keyboard changes;
        // without one the window pans instead. getKeyboardListener is called twice here, so an
        // override should return the same listener both times.
        if (getKeyboardListener() != null) {
            immersionBar.keyboardEnable(true)
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    .setOnKeyboardListener(getKeyboardListener());
        } else {
            immersionBar.keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        return immersionBar;
    }


    protected OnKeyboardListener getKeyboardListener() {
        return null;
    }


    @Override
    public void showLogoutDialog() {
        // The dialog's action is the shared LogoutCallback, which logs the app out through
        // AppKitImpl.
        AppDialogs.showOfflineDialog(this, LogoutCallback.getInstance());
    }


    @NonNull
    @Override
    protected IActivityLifecycle getDefaultActivityLifecycle() {
        return AppKitImpl.getInstance().getActivityLifecycle();
    }

    @Override
    protected IUiController getDefaultUiController() {
        // The anchor is looked up on each call through getContentViewId, so a subclass that
        // overrides that id moves where the controller anchors.
        return new DialogUiController(this) {
            @Override
            protected View getAnchorView() {
                return BaseActivity.this.findViewById(getContentViewId());
            }
        };
    }


    protected @IdRes
    int getContentViewId() {
        return android.R.id.content;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (hasPresenter()) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, which may already have begun finishing the activity.
        Keyboard.hideSoftInput(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        attachPresenter();
        // Logs the concrete class name with a formatted timestamp, to trace screen creation order.
        Log.d("ACTIVITY_LIFECYCLE",
                getClass().getCanonicalName() + " onCreate=" + DateUtils.getYmdhms(System.currentTimeMillis()));
        // onPrepare runs before initImmersionBar and initWidget, so views it sets up, such as a
        // map, exist when widgets are built.
        onPrepare(savedInstanceState);
        initImmersionBar();
        initWidget();
        // presenter.onCreate comes last, after widgets exist, and receives the intent that
        // launched this activity.
        if (hasPresenter()) {
            Intent intent = getIntent();
            presenter.onCreate(savedInstanceState, intent);
        }
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        super.onDestroy();
        if (hasPresenter()) {
            presenter.onDestroy();
        }

        // Null when onCreate stopped before initImmersionBar ran.
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (hasPresenter()) {
            presenter.onNewIntent(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (hasPresenter()) {
            presenter.onPause();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (hasPresenter()) {
            presenter.onRestoreState(savedInstanceState);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasPresenter()) {
            presenter.onResume();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (hasPresenter()) {
            presenter.onSaveState(outState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (hasPresenter()) {
            presenter.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (hasPresenter()) {
            presenter.onStop();
        }
    }

    @Override
    public void showMessage(@NonNull CharSequence message) {
        // Messages that StringUtils.isNonNull rejects are dropped without showing anything.
        if (StringUtils.isNonNull(message)) {
            super.showMessage(message);
        }
    }

}
