/*
 * Base fragment that reuses its host's view helper when the host is a BaseActivity, and otherwise
 * builds a DefaultViewHelper from the given context. It also drops empty messages and routes
 * logout to the app object.
 */
package com.sybetor.electrombile.ui.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.sybetor.electrombile.app.App;
import com.sybetor.library.base.AbstractFragment;
import com.sybetor.library.base.ViewHelper;
import com.sybetor.library.helper.DefaultViewHelper;
import com.sybetor.library.util.StringUtils;

public abstract class BaseFragment extends AbstractFragment implements BaseView {

    /**
     * 宿主为{@link BaseActivity}时沿用其辅助对象，否则单独创建
     */
    @Override
    public ViewHelper createFragmentHelper(Context context) {
        FragmentActivity activity = getActivity();
        //1. 如果是匹配的类型，则沿用
        if (activity != null && activity instanceof BaseActivity) {
            // Each call asks the host for its fragment helper, so the fragment's content view
            // becomes the host's title bar view.
            return ((BaseActivity) activity).createFragmentHelper();
        }
        //2. 否则，就作适当的初始化配置，相对独立
        return new DefaultViewHelper(context);
    }

    @Override
    public void showMessage(@NonNull CharSequence message) {
        // Same empty-message filter as in BaseActivity.
        if (StringUtils.isNotEmpty(message)) {
            super.showMessage(message);
        }
    }

    /***********************************************
     *                  登出逻辑
     ***********************************************/

    @Override
    public void logout() {
        App.getInstance().logout();
    }
}
