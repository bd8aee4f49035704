/*
 * Base screen that runs a fixed setup when it is created. It first clears saved-state data left
 * from an abnormal end, then builds and starts an optional presenter. It then lets the subclass
 * build its views and finally styles the status and navigation bars through ImmersionBar.
 * onDestroy tears this down by destroying the presenter and the bar. The base saves
 * SavedStateManager in onSaveInstanceState and clears it when the screen is rebuilt from a Bundle,
 * and fragments hosted here borrow a view helper whose content view is the view named by
 * getTitleBarId.
 */
package com.sybetor.electrombile.ui.base;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;

import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.app.App;
import com.sybetor.electrombile.data.state.SavedStateManager;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.widget.ContentViewHelper;
import com.sybetor.library.base.AbstractAppCompatActivity;
import com.sybetor.library.base.BaseHelper;
import com.sybetor.library.base.ViewHelper;
import com.sybetor.library.helper.HelperFactory;
import com.sybetor.library.util.StringUtils;

public abstract class BaseActivity extends AbstractAppCompatActivity implements BaseView {

    /**
     * MVP模式中的Presenter角色
     */
    protected BaseContract.BaseView presenter;
    /**
     * Set by initImmersionBar during onCreate and null before that, which is why onDestroy checks
     * it.
     */
    protected ImmersionBar immersionBar;

    /**
     * 恢复由于异常终止导致丢失的<b>App状态</b>
     * <p>若需重写该方法，请确保调用以下代码：</p>
     * <p><em>{@code
     * super.restoreAppState(savedInstanceState);
     * }</em></p>
     *
     * @param savedInstanceState 异常终止时已由官方保存{@link Activity}视图状态的Bundle对象
     */
    @CallSuper
    protected void restoreAppState(@Nullable Bundle savedInstanceState) {
        //清除由于异常终止导致丢失的页面基本数据
        if (savedInstanceState != null) {
            // Only a screen rebuilt from a non-null Bundle clears the shared manager; a first
            // launch with null leaves existing data alone.
            SavedStateManager.getInstance().clear();
        }
    }

    /**
     * 创建MVP模式中的Presenter对象，不需要使用则返回null即可
     * <p>注意：该方法在{@link #onCreate(Bundle)}中且{@link #initView()}方法之前调用</p>
     *
     * @return Presenter对象
     */
    @Nullable
    protected abstract BaseContract.BaseView createPresenter();

    /**
     * 只有内容不为空时才交给父类处理
     */
    @Override
    public void showMessage(@NonNull CharSequence message) {
        // Empty messages are dropped here, so callers may pass text that could be empty without
        // checking it first.
        if (StringUtils.isNotEmpty(message)) {
            super.showMessage(message);
        }
    }

    /**
     * Subclasses return a listener to turn on ImmersionBar keyboard handling in adjust-resize
     * mode, and the default null leaves it off. initImmersionBar calls this twice, once to test
     * and once to register, so an override should return the same listener each time.
     */
    protected OnKeyboardListener getKeyboardListener() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //1. 恢复由于异常终止导致丢失的关键数据
        restoreAppState(savedInstanceState);

        //2. 创建Presenter
        presenter = createPresenter();
        // Because restoreAppState ran just before, the presenter starts after any stale saved
        // state was cleared; a null presenter is allowed and is skipped both here and in
        // onDestroy.
        if (presenter != null) {
            presenter.start();
        }

        //3. 初始化View
        initView();

        //4. 状态栏字体沉浸
        initImmersionBar();
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        // super.onDestroy runs first, then the presenter and the bar are destroyed; the null
        // checks cover a screen without a presenter and a bar that was never set up.
        super.onDestroy();
        //Presenter销毁
        if (presenter != null) {
            presenter.destroy();
        }

        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saving the shared manager here pairs with the clear in restoreAppState, which runs when
        // the screen is rebuilt from this Bundle.
        super.onSaveInstanceState(outState);
        //关键数据的手动临时保存
        SavedStateManager.getInstance().save();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the TRIM_MEMORY_MODERATE level clears the app-wide cache; other levels go only to
        // the superclass.
        if (level == TRIM_MEMORY_MODERATE) {
            App.getInstance().clearCache();
        }
    }

    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        // Colors, the dark status font and the navigation bar flags are only queued on the builder
        // and take effect at init below.
        immersionBar
                .statusBarColor(android.R.color.white)     //状态栏颜色
                .navigationBarColor(R.color.third_black)
                .statusBarDarkFont(true, 0.2f)   //状态栏字体是深色

                .navigationBarEnable(true)    //是否可以修改导航栏颜色
                .navigationBarWithKitkatEnable(true);

        if (getKeyboardListener() != null) {
            immersionBar
                    .keyboardEnable(true)
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    .setOnKeyboardListener(getKeyboardListener());
        }

        // init applies every queued setting, including keyboard handling when a listener was
        // supplied, so it must come after all setters.
        immersionBar.init();
    }

    /***********************************************
     *                  Fragment
     ***********************************************/

    /**
     * 为全局的{@link Fragment}设置基本功能
     */
    @Override
    protected ViewHelper createFragmentHelper() {
        // The anonymous helper gives fragments the view with the title bar id as their content
        // view, looked up when getContentView is called, so getTitleBarId must name a view in this
        // screen's layout.
        return new ContentViewHelper(this) {
            @Override
            protected View getContentView() {
                return findViewById(getTitleBarId());
            }
        };
    }

    /***********************************************
     *                 其他功能实现
     ***********************************************/

    /**
     * 为当前页面的视图绑定辅助的基本功能（Activity等页面级别）
     */
    @NonNull
    @Override
    protected BaseHelper createBaseHelper() {
        // Every screen takes the default helper from HelperFactory instead of building its own.
        return HelperFactory.getDefault();
    }

    /***********************************************
     *                  Others
     ***********************************************/

    @IdRes
    protected abstract int getTitleBarId();

    /***********************************************
     *                  登出逻辑
     ***********************************************/

    @Override
    public void logout() {
        // Logging out is handed to the app object, the same path BaseFragment uses.
        App.getInstance().logout();
    }
}
