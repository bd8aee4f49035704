/*
 * Shows the user guide layout under the inherited title bar, with the guide title set and no
 * presenter view.
 */
package com.sybetor.electrombile.ui.activity;

import android.support.annotation.Nullable;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.ui.base.BaseTitleBarActivity;

public class UserGuideActivity extends BaseTitleBarActivity {


    @Nullable
    @Override
    protected BaseContract.BaseView getPresenterView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_guide;
    }

    @Override
    public void initView() {
        // The base initView runs first, then the title is set on the inherited titleBar.
        super.initView();

        titleBar.setTitle(R.string.title_user_guide);
    }
}
