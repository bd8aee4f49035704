/*
 * Launch screen with no layout of its own that leaves all startup decisions to the splash
 * presenter and only carries out the results: opening login, opening the home page, or showing an
 * error. hasPresenter builds the component, which injects the presenter into this activity and
 * this activity into the presenter. The optional string extra set by the second start method is
 * read by the presenter when it handles the launch intent.
 */
package com.sybetor.electrombile.mvp.splash;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.homepage.HomePageV2Activity;
import com.sybetor.electrombile.mvp.login.LoginActivity;
import com.sybetor.library.router.Router;
import com.sybetor.library.utils.StringUtils;

public class SplashActivity extends BaseActivity implements SplashContract.SplashView {

    public static void start(Activity activity) {
        Router.newInstance().from(activity).to(SplashActivity.class).launch();
    }

    /**
     * The presenter reads this extra both on create and on new intent. When StringUtils.isNonNull
     * accepts it, the extra replaces the serial number sent at registration.
     */
    public static void start(Activity activity, @NonNull String type) {
        Router.newInstance().from(activity)
                .putString("EXTRA_INTENT_KEY", type)
                .to(SplashActivity.class)
                .launch();
    }

    @Override
    public int getLayoutRes() {
        return 0;
    }

    @Override
    protected BaseContract.PresenterViewBinder getContract() {
        return hasPresenter();
    }

    protected SplashContract.SplashComponent hasPresenter() {
        // A new presenter and component are built on each call, and the module holds this activity
        // as the view.
        return SplashComponentImpl.builder()
                .module(new SplashContract.SplashModule(this, new SplashPresenterImpl()))
                .build();
    }

    @Override
    public void initWidget() {

    }

    @Override
    public void navigateToLogin() {
        LoginActivity.start(SplashActivity.this);
    }

    @Override
    public void navigateToHomePage() {
        HomePageV2Activity.start(SplashActivity.this);
    }

    @Override
    public void showError(String message) {
        // The login_error string is passed to getNonNull as the fallback for a missing presenter
        // message.
        showMessage(StringUtils.getNonNull(message, getString(R.string.login_error)).toString());
    }


    @Override
    public void onRegistrationFinished() {

    }


}
