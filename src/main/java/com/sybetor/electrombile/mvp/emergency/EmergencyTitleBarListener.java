/*
 * Adapts the title bar's right-button tap to EmergencyActivity.onSubmitClicked, passing the tapped
 * view through; the listener keeps a strong reference to the activity.
 */
package com.sybetor.electrombile.mvp.emergency;

import android.view.View;

import com.sybetor.widget.titlebar.TitleBar;

final class EmergencyTitleBarListener implements TitleBar.OnRightClickListener {

    private final EmergencyActivity activity;

    private EmergencyTitleBarListener(EmergencyActivity activity) {
        this.activity= activity;
    }

    public static TitleBar.OnRightClickListener of(EmergencyActivity activity) {
        return new EmergencyTitleBarListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onSubmitClicked(view);
    }
}
