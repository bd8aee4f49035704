package com.sybetor.electrombile.ui.base;

import android.support.annotation.CallSuper;
import android.view.View;

import com.sybetor.electrombile.R;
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
        titleBar = (TitleBar) findViewById(R.id.title_bar);

        //2. 配置监听
        titleBar.setLeftIcon(R.drawable.ic_back).setOnTitleBarListener(this);
    }

    /***********************************************
     *                 TitleBar
     ***********************************************/

    @Override
    public void onLeftViewClick(View v) {
        // The left icon behaves exactly like the system back key.
        onBackPressed();
    }

    @Override
    protected int getTitleBarId() {
        // Same id as in initView, so fragment helpers find this title bar.
        return R.id.title_bar;
    }
}
