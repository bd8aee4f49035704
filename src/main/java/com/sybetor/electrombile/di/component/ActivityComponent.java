package com.sybetor.electrombile.di.component;

import android.app.Activity;

/**
 * Activity-level component of a second-generation screen. BaseActivity and BaseMvpFragment make
 * one for their activity and hand it to createPresenter/createComponent, whose screen components
 * take it through their builders' activityComponent(..).
 */
public interface ActivityComponent {

    Activity activity();
}
