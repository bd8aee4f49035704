package com.sybetor.electrombile.mvp.message;

import android.view.View;

import com.sybetor.widget.titlebar.TitleBar;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Sends title bar actions, with the tapped view, to the activity's onTitleRightClick(v).
 */
final class TitleBarListener implements TitleBar.ActionListener {
    private final MessageV2Activity activity;

    private TitleBarListener(MessageV2Activity activity) {
        this.activity = activity;
    }

    @Override
    @LambdaForm$Hidden
    public void onTitleBarAction(View v) {
        activity.onTitleRightClick(v);
    }

    public static TitleBar.ActionListener create(MessageV2Activity activity) {
        return new TitleBarListener(activity);
    }
}
