package com.sybetor.electrombile.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.view.View;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.widget.TitleBar;

/**
 * Description: 自带{@link TitleBar}的Activity基类
 */
public abstract class BaseTitleBarActivity extends BaseActivity implements TitleBar.OnTitleBarListener {

    /**
     * Looked up by R.id.title_bar in initView, so every subclass layout must contain that view.
     */
    protected TitleBar titleBar;

    @CallSuper
    @Override
    public void initView() {
        //1. 初始化TitleBar
        // The layouts shared with the app's own screens name the bar mTitleBar.
        View bar = findViewById(R.id.title_bar);
        titleBar = (TitleBar) (bar != null ? bar : findViewById(R.id.mTitleBar));

        //2. 配置监听
        titleBar.setLeftIcon(R.drawable.ic_back).setOnTitleBarListener(this);
    }

    /**
     * The app's base sets up a screen's widgets here; the titled screens do it in initView.
     */
    @Override
    public void initWidget() {
        initView();
    }

    /**
     * The screen's presenter view; the titled screens have none.
     */
    @Nullable
    protected BaseContract.BaseView createPresenter() {
        return null;
    }

    @Nullable
    protected BaseContract.BaseView getPresenterView() {
        return createPresenter();
    }

    /***********************************************
     *                 TitleBar
     ***********************************************/

    @Override
    public void onLeftViewClick(View v) {
        // The left icon behaves exactly like the system back key.
        onBackPressed();
    }

    protected int getTitleBarId() {
        // Same id as in initView, so fragment helpers find this title bar.
        return R.id.title_bar;
    }
}
