/*
 * Home page for an account with no bound vehicle; its one button hands off to the shared view's
 * showCarUnlocked.
 */
package com.sybetor.electrombile.mvp.homepage;

import butterknife.OnClick;

import com.sybetor.electrombile.R;

public class HomePageUnbindFragment extends HomePageBaseFragment {

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_homepage_unbind;
    }

    @Override
    public void initWidget() {
        // No-op
    }

    @OnClick(R.id.bt_goto_bind)
    public void onViewClicked() {
        view.showCarUnlocked();
    }

    public static HomePageUnbindFragment newInstance() {
        return new HomePageUnbindFragment();
    }
}
