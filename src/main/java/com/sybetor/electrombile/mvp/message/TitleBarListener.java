/*
 * The private constructor means instances come only from create. Each instance keeps a strong
 * reference to one MessageV2Activity, which stays reachable for as long as the title bar holds the
 * listener.
 */
package com.sybetor.electrombile.mvp.message;

import android.view.View;

import com.sybetor.widget.titlebar.TitleBar;

/**
 * Sends title bar actions, with the tapped view, to the activity's onTitleBarClicked(v).
 */
final class TitleBarListener implements TitleBar.ActionListener {
    private final MessageV2Activity activity;

    private TitleBarListener(MessageV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleBarAction(View v) {
        activity.onTitleBarClicked(v);
    }

    public static TitleBar.ActionListener create(MessageV2Activity activity) {
        return new TitleBarListener(activity);
    }
}
